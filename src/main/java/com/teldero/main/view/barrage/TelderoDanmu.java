package com.teldero.main.view.barrage;

/**
 * Plain holder for one gift message. TelderoDanmuView copies these fields into a row view, and
 * zhiboid is what gets passed on when that row is tapped.
 */
public class TelderoDanmu {

	private String zhiboid;
	private String nickname;
	private String avatar;
	private String zhubo;
	private String giftname;
	private String giftcount;

	public String getZhiboid() {
		return zhiboid;
	}

	public void setZhiboid(String zhiboid) {
		this.zhiboid = zhiboid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getZhubo() {
		return zhubo;
	}

	public void setZhubo(String zhubo) {
		this.zhubo = zhubo;
	}

	public String getGiftname() {
		return giftname;
	}

	public void setGiftname(String giftname) {
		this.giftname = giftname;
	}

	public String getGiftcount() {
		return giftcount;
	}

	public void setGiftcount(String giftcount) {
		this.giftcount = giftcount;
	}
	
}
