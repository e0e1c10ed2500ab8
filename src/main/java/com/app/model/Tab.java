/*
 * Tab lists travel as a BaseInfoList, wrapped in BaseData and BaseResponse.
 */
package com.app.model;

public class Tab {

	public static class ResponseList extends BaseResponse<BaseData<InfoList>> {}

	public static class InfoList extends BaseInfoList<Tab> {}
}
