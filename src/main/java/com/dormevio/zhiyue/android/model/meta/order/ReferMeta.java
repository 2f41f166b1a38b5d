/*
 * Read-only record of a VoUserMe user, content text, an item id, a title and an inspection flag
 * read through isInspection.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import java.io.Serializable;

public class ReferMeta implements Serializable {

	VoUserMe user;
	String content;
	String itemId;
	boolean inspection;
	String title;

	public VoUserMe getUser() {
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
