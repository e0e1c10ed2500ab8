/*
 * Single poster URL, with a Response type for the BaseData-wrapped reply.
 */
package com.app.model;

public class Poster {
	private String url;

	public String getUrl() {
		return url;
	}

	public static class Response extends BaseResponse<BaseData<Poster>> {}
}
