package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class ReferMeta implements Serializable {

	String user;
	String content;
	String itemId;
	boolean inspection;
	String title;

	public String getUser() {
		return user;
	}

	public String getContent() {
		return content;
	}

	public String getItemId() {
		return itemId;
	}

	public boolean isInspection() {
		return inspection;
	}

	public String getTitle() {
		return title;
	}
}
