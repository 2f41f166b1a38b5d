package com.dormevio.zhiyue.android.model.meta.second_hands;

import java.util.List;
import java.io.Serializable;

public class SecondHandsListItems implements Serializable {

	List<Object> articles;
	String next;
	List<Object> params;

	public List<Object> getArticles() {
		return articles;
	}

	public String getNext() {
		return next;
	}

	public List<Object> getParams() {
		return params;
	}

	// TODO variable next
}
