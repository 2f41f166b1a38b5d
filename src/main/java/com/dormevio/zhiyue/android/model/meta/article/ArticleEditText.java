/*
 * Read-only serializable draft of an article's text, title, image ids and contact.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.model.meta.user.Contact;
import java.util.List;
import java.io.Serializable;

public class ArticleEditText implements Serializable {

	String text;
	String title;
	/**
	 * Typed as Object, so the elements are whatever the parser produces.
	 */
	List<Object> imageIds;
	Contact contact;

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public List<Object> getImageIds() {
		return imageIds;
	}

	public Contact getContact() {
		return contact;
	}
}
