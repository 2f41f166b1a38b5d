/*
 * A paged list of coupon items with a total count and a next cursor. hasMore() reports another
 * page only when next parses to a positive number.
 */
package com.dormevio.zhiyue.android.model.meta.coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponItemMetas {
	String total;
	String next;
	List<CouponItemMeta> items;

	public CouponItemMetas() {

	}

	public CouponItemMetas(List<CouponItemMeta> items) {
		// A null argument becomes an empty list, so size() and get() work on a list built here.
		this.items = items == null ? new ArrayList<CouponItemMeta>(0) : items;
	}

	public int size() {
		return items.size();
	}

	public CouponItemMeta get(int i) {
		return items.get(i);
	}

	public List<CouponItemMeta> getItems() {
		return items;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getNext() {
		return next;
	}

	public long getLongNext() {
		long l = -1;
		try {
			// Any value that cannot be parsed, including null, leaves l at -1, and hasMore() then
			// returns false.
			l = Long.valueOf(next);
		} catch (NumberFormatException e) {
		}
		return l;
	}

	public boolean hasMore() {
		return next != null && getLongNext() > 0;
	}

	public void setNext(String next) {
		this.next = next;
	}
}
