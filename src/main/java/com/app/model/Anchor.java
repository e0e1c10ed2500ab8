/*
 * Holds one anchor row for data-bound list views, whose follow state pushes changes to observers
 * when set. ResponseList splits a parsed list reply into a top-three part and the rest for
 * display.
 */
package com.app.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.util.List;

public class Anchor extends BaseObservable {
	private String id;
	private String mid;
	private String merchid;//商家
	private String nickname;
	private String avatar;
	private String ranknum;
	private String hotnum;
	private String is_sub;//是否已关注

	public String getId() {
		return id;
	}

	public String getMerchid() {
		return merchid;
	}

	public String getMid() {
		return mid;
	}

	/**昵称*/
	@Bindable
	public String getNickname() {
		return nickname;
	}

	/**主播头像*/
	@Bindable
	public String getAvatar() {
		return avatar;
	}

	@Bindable
	public String getRanknum() {
		return ranknum;
	}

	@Bindable
	public String getHotnum() {
		return hotnum;
	}
	@Bindable
	public String getIs_sub() {
		return is_sub;
	}
	public void setIs_sub(String is_sub) {
		// The new value is stored before observers are notified under id 6, so a re-read of
		// getIs_sub sees it.
		this.is_sub = is_sub;
		notifyPropertyChanged(6);//关注
	}

	public static class ResponseList extends BaseResponse<BaseData<InfoList>> {
		public InfoList[] splitTop3() {//拆分
			// Slot 0 gets the first part and slot 1 the remainder; a slot with nothing stays null,
			// so 0 items give {null, null} and 3 give {original, null}.
			InfoList[] lists = new InfoList[2];
			int listSize = getListSize();
			if(listSize > 0) {
				InfoList original = getData().getInfo();
				// With 5 items, slot 0 gets items 0 to 2 and slot 1 gets items 3 to 4, both as
				// subList views backed by the original list.
				if(listSize > 3) {
					List<Anchor> list = original.getList();
					InfoList third = new InfoList();
					third.setList(list.subList(0, 3));
					lists[0] = third;
					InfoList more = new InfoList();
					more.setList(list.subList(3, listSize));
					lists[1] = more;
				} else {
					lists[0] = original;
				}
			}
			return lists;
		}
	}

	public static class InfoList extends BaseInfoList<Anchor> {
		//ListView item 是否含标题栏
		private boolean mShowTitle = true;

		public boolean isShowTitle() {
			return mShowTitle;
		}

		public void setShowTitle(boolean mShowTitle) {
			this.mShowTitle = mShowTitle;
		}

	}
}
