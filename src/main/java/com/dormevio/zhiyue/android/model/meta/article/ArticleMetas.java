/*
 * Holds one page of article results: a text cursor next, a total, and two lists; hasMore decides
 * from next whether another page follows.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

import java.util.List;

public class ArticleMetas {
	String next;
	String total;
	List<ArticleBvo> items;

	List<Article> list;

	/**
	 * Counts list, not items; a null list throws NullPointerException.
	 */
	public int size() {
		return list.size();
	}

	/**
	 * Parses next as a long and gives -1 when it is null or not numeric: "20" gives 20, "abc"
	 * gives -1.
	 */
	public long getLongNext() {
		long nextLong = -1;
		try {
			nextLong = Long.valueOf(next);
		} catch (NumberFormatException e) {
		}
		return nextLong;
	}

	public String getNext() {
		return next;
	}

	public List<ArticleBvo> getItems() {
		return items;
	}

	public void setNext(String next) {
		this.next = next;
	}

	/**
	 * True only for a non-null next that parses to 0 or more; "-1" and "abc" both give false.
	 */
	public boolean hasMore() {
		return (this.next != null) && (getLongNext() >= 0);
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setItems(List<ArticleBvo> items) {
		this.items = items;
	}

	public List<Article> getList() {
		return list;
	}

	public void setList(List<Article> list) {
		this.list = list;
	}
}
