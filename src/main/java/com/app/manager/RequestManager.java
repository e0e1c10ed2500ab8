/*
 * Gives callers one shared holder for the video, live, common and same-city request objects. The
 * holder is built on the first getInstance call, and its constructor creates all four at once, so
 * each getter returns the same object every time.
 */
package com.app.manager;

import com.app.request.ICommonRequest;
import com.app.request.ILiveRequest;
import com.app.request.ISameCityRequest;
import com.app.request.IVideoRequest;
import com.app.request.impl.CommonRequest;
import com.app.request.impl.LiveRequest;
import com.app.request.impl.SameCityRequest;
import com.app.request.impl.VideoRequest;

public class RequestManager {

	private IVideoRequest mVideoRequest;
	private ILiveRequest mLiveRequest;
	private ICommonRequest mCommonRequest;
	private ISameCityRequest mSameCityRequest;

	private static RequestManager sInst;

	private RequestManager() {
		this.mVideoRequest = new VideoRequest();
		this.mLiveRequest = new LiveRequest();
		this.mCommonRequest = new CommonRequest();
		this.mSameCityRequest=new SameCityRequest();
	}

	/**
	 * The lock is taken only while sInst is unset, and the second check inside it stops two racing
	 * threads from both constructing.
	 */
	public static RequestManager getInstance() {
		if (sInst == null) {
			synchronized (RequestManager.class) {
				if (sInst == null) {
					sInst = new RequestManager();
				}
			}
		}
		return sInst;
	}

	public IVideoRequest getVideoRequest() {
		return mVideoRequest;
	}

	public ILiveRequest getLiveRequest() {
		return mLiveRequest;
	}

	public ICommonRequest getCommonRequest() {
		return mCommonRequest;
	}

	public ISameCityRequest getSameCityRequest() {
		return mSameCityRequest;
	}
}
