/*
 * Collapses the outer ret status and the inner Data result into one code and message for HttpTask:
 * the inner code when ret is 200, 200 when Data is absent, and -1 for any other ret.
 */
package com.app.model;

import android.text.TextUtils;

import com.http.okhttp.HttpTask;

/**
 * App网络请求返回的数据结构
 */

public class HttpResponse implements HttpTask.IHttpResponse {

	private int ret;
	private String msg;
	private Data data;
	private String dataMsg;
	@Override
	public int getCode() {
		if(ret == 200) {//服务器顺利返回
			if (data != null) {//处理的业务逻辑有返回结果
				if(data.getCode() == 0){
					return 0;
				}else{
					dataMsg = data.getMsg();
					return data.getCode();
				}
			} else {
				return ret;
			}
		}else{
			return -1;
		}
	}

	@Override
	public String getMessage() {
		return TextUtils.isEmpty(dataMsg) ? msg : dataMsg;
	}

	public static class Data{
		private int code;
		private String msg;

		public int getCode() {
			return code;
		}

		public String getMsg() {
			return msg;
		}
	}
}
