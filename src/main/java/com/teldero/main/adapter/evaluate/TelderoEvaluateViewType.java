/*
 * Integer view-type ids shared by the evaluation adapters; each must stay distinct, since the
 * adapters switch on them to pick holders.
 */
package com.teldero.main.adapter.evaluate;

public class TelderoEvaluateViewType {

	public static final int VT_EMPTY = 1;//无数据
	public static final int VT_LOAD = 2;//加载更多
	public static final int VT_EVALUATE = 3;//评价

	public static final int VT_EVALUATE_CONTENT = 4;//评价图文

	public static final int VT_EVALUATE_COMMENT_TAGS = 5;//评价标签组
	public static final int VT_EVALUATE_COMMENT_TAG = 6;//评价标签
}
