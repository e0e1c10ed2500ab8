/*
 * Response nests a single PraiseInfo in BaseData inside a BaseResponse.
 */
package com.app.model;

public class PraiseInfo {

	public static class Response extends BaseResponse<BaseData<PraiseInfo>> {}
}
