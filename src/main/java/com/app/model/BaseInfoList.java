package com.app.model;

import java.util.List;

public class BaseInfoList<T> {
	private List<T> list;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public int getListSize() {
		return list == null ? 0 : list.size();
	}
}
