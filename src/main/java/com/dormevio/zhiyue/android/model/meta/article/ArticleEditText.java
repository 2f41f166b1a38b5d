package com.dormevio.zhiyue.android.model.meta.article;

import java.util.List;
import java.io.Serializable;

public class ArticleEditText implements Serializable {

	String text;
	String title;
	List<Object> imageIds;
	String contact;

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public List<Object> getImageIds() {
		return imageIds;
	}

	public String getContact() {
		return contact;
	}
}
