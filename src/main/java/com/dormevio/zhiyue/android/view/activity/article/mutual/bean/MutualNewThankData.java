/*
 * Serializable page holder with plain accessors: items are the MutualNewThankItem rows that
 * ThankAdapter binds, and next is kept as a string cursor, not a number.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of thanks; next is the cursor of the following page, "-1" at the end.
 */
public class MutualNewThankData implements Serializable {

	private List<MutualNewThankItem> items;
	private String next;

	public List<MutualNewThankItem> getItems() {
		return items;
	}
	public void setItems(List<MutualNewThankItem> items) {
		this.items = items;
	}
	public String getNext() {
		return next;
	}
	public void setNext(String next) {
		this.next = next;
	}
}
