/*
 * Serializable holder for a small-video settings reply: time limits, a URL, membership and
 * merchant flags kept as strings, and a list of categories that each pair a title with a mark.
 * Response binds it into the shared BaseData wrapper.
 */
package com.app.model;

import java.io.Serializable;
import java.util.List;

public class SmallVideoPermission implements Serializable {
	private String leasttime;
	private String longtime;
	private String url;
	private String isvip;
	private String goodcount;
	private String iscitymerch;
	private String citymerchid;
	private String isget;
	/**
	 * May be null until set; getCateListSize treats null as empty.
	 */
	private List<Cate> cateList;

	public String getLeasttime() {
		return leasttime;
	}
	public void setLeasttime(String leasttime) {
		this.leasttime = leasttime;
	}
	public String getLongtime() {
		return longtime;
	}
	public void setLongtime(String longtime) {
		this.longtime = longtime;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getIsvip() {
		return isvip;
	}
	public void setIsvip(String isvip) {
		this.isvip = isvip;
	}
	public String getGoodcount() {
		return goodcount;
	}
	public void setGoodcount(String goodcount) {
		this.goodcount = goodcount;
	}

	public String getIscitymerch() {
		return iscitymerch;
	}

	public void setIscitymerch(String iscitymerch) {
		this.iscitymerch = iscitymerch;
	}

	public String getCitymerchid() {
		return citymerchid;
	}

	public void setCitymerchid(String citymerchid) {
		this.citymerchid = citymerchid;
	}

	public String getIsget() {
		return isget;
	}

	public void setIsget(String isget) {
		this.isget = isget;
	}

	public List<Cate> getCateList() {
		return cateList;
	}

	public void setCateList(List<Cate> cateList) {
		this.cateList = cateList;
	}

	/**
	 * Returns 0 for a null list, so callers can size views without a null check.
	 */
	public int getCateListSize() {
		return cateList == null ? 0 : cateList.size();
	}

	public static class Response extends BaseResponse<BaseData<SmallVideoPermission>> {}

	/**
	 * Must be serializable too, because serializing the outer object also writes each element of
	 * cateList.
	 */
	public static class Cate implements Serializable{
		private String title;
		private String mark;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getMark() {
			return mark;
		}

		public void setMark(String mark) {
			this.mark = mark;
		}
	}
}
