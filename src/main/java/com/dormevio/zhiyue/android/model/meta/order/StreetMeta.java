/*
 * Holds the data for a street page: column clips, order products, raw headlines and their built
 * form, a next-page cursor, a sell flag and app counters. Every field is set and read through
 * accessors with no defaults, so any list may be null. getLongNext parses the cursor the same way
 * as the other paged metas.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.HeadLineBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.List;

public class StreetMeta {

	List<ClipMeta> columns;
	List<OrderProductMeta> products;
	List<HeadLineBvo> hl;
	/**
	 * Filled only through setHeadlineBuilded; nothing in this class derives it from hl.
	 */
	List<HeadLine> headlineBuilded;
	String next;
	boolean isSell;
	AppCounts counts;
	
	public StreetMeta() {
		
	}
	
	public List<ClipMeta> getColumns() {
		return columns;
	}
	public void setColumns(List<ClipMeta> columns) {
		this.columns = columns;
	}
	public List<OrderProductMeta> getProducts() {
		return products;
	}
	public void setProducts(List<OrderProductMeta> products) {
		this.products = products;
	}
	public List<HeadLineBvo> getHl() {
		return hl;
	}
	public void setHl(List<HeadLineBvo> hl) {
		this.hl = hl;
	}
	public List<HeadLine> getHeadlineBuilded() {
		return headlineBuilded;
	}
	public void setHeadlineBuilded(List<HeadLine> headlineBuilded) {
		this.headlineBuilded = headlineBuilded;
	}
	public String getNext() {
		return next;
	}
	public void setNext(String next) {
		this.next = next;
	}
	
	public long getLongNext() {
		// Returns -1 for a null or unparseable cursor, so "x" gives -1 and "15" gives 15; no
		// NumberFormatException escapes.
		long next = -1;
		try {
			if (this.next != null) {
				next = Long.valueOf(this.next);
			}
		} catch (NumberFormatException e) {
		}
		return next;
	}
	
	
	public void filter() {
	}


	public boolean isSell() {
		return isSell;
	}


	public void setIsSell(boolean isSell) {
		this.isSell = isSell;
	}


	public AppCounts getCounts() {
		return counts;
	}


	public void setCounts(AppCounts counts) {
		this.counts = counts;
	}
	
	
	
}
