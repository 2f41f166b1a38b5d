/*
 * Read-only serializable details about an article's creator plus a tip text, with no setters or
 * constructors.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class ArticleCreatorInfo implements Serializable {

	String phone;
	String name;
	String address;
	String tip;

	public String getPhone() {
		return phone;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getTip() {
		return tip;
	}
}
