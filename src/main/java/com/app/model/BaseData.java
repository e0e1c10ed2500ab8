/*
 * Generic envelope for a status code, a message and a typed info payload from a response body.
 */
package com.app.model;

import java.io.Serializable;

public class BaseData<Info> implements Serializable {
	private int code;
	private String msg;
	private Info info;

	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}

	public Info getInfo() {
		return info;
	}
}
