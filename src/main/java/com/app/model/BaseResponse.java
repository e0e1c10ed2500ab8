/*
 * Wraps a typed data payload and can report its list length.
 */
package com.app.model;

public abstract class BaseResponse<D> {

	private D data;

	public D getData() {
		return data;
	}

	/**
	 * Returns 0 unless data is a BaseData whose info is a BaseInfoList.
	 */
	public int getListSize() {
		if(data != null && data instanceof BaseData) {
			Object info = ((BaseData) data).getInfo();
			if(info != null && info instanceof BaseInfoList) {
				return ((BaseInfoList) info).getListSize();
			}
		}
		return 0;
	}
}
