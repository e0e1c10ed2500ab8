package com.app.model;

import com.teldero.main.entity.base.TelderoBaseInfoList;

/**
 * The com.app.model name of TelderoBaseInfoList, with the size accessor the com.app.model beans use.
 */
public class BaseInfoList<T> extends TelderoBaseInfoList<T> {

	public int getListSize() {
		return size();
	}
}
