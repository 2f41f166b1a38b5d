package com.dormevio.zhiyue.android.model.meta.chatting;

import java.io.Serializable;

public class DiscoverUser implements Serializable {

	String addr;
	String avatar;
	String name;
	String title;
	String content;
	String bigcityAreaName;
	String userId;

	public String getAddr() {
		return addr;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getBigcityAreaName() {
		return bigcityAreaName;
	}

	public String getUserId() {
		return userId;
	}
}
