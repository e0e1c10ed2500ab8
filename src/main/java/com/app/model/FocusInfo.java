/*
 * Response nests a single FocusInfo in BaseData inside a BaseResponse.
 */
package com.app.model;

public class FocusInfo {

	public static class Response extends BaseResponse<BaseData<FocusInfo>> {}
}
