/*
 * Read-only holder of a link's URL, title, image, numeric type and description. With no
 * constructor or setters, only same-package code or reflection fills the fields.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

public class ItemLink implements Serializable {

	String linkUrl;
	String linkTitle;
	String linkImg;
	int linkType;
	String linkDesc;

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getLinkTitle() {
		return linkTitle;
	}

	public String getLinkImg() {
		return linkImg;
	}

	public int getLinkType() {
		return linkType;
	}

	public String getLinkDesc() {
		return linkDesc;
	}
}
