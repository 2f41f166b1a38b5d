/*
 * Holds one page of order products along with headline entries, a total and a string cursor for
 * the next page, and can filter the product list in place. The list-taking constructor substitutes
 * an empty list for null. The no-arg constructor leaves items null until something else fills the
 * field. filter and groupFilter remove entries through the list's iterator, so they change the
 * same list that getItems returns. The cursor is parsed on demand by getLongNext, and hasMore
 * relies on it to decide whether another page exists.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.HeadLineBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductClipMetas {
	public enum OrderType {
		DEFAULT, RATE, SELL_VOLUME, LBS, MAX
	};

	List<OrderProductMeta> items;
	List<HeadLineBvo> headline;
	List<HeadLine> headlineBuilded;
	String total;
	String next;
	String nextStatus;

	public ProductClipMetas() {
	}

	public ProductClipMetas(List<OrderProductMeta> items) {
		this.items = items != null ? items : new ArrayList<OrderProductMeta>(0);
	}

	/**
	 * Requires items to be non-null; after the no-arg constructor this throws NullPointerException
	 * until items is filled.
	 */
	public int size() {
		return items.size();
	}

	public OrderProductMeta get(int i) {
		return items.get(i);
	}

	/**
	 * Linear search comparing ids with StringUtils.equals; returns the first match, or null when
	 * nothing matches or items is null.
	 */
	private OrderProductMeta findOrderProductMeta(String itemId) {
		if (items != null) {
			for (OrderProductMeta meta : items) {
				if (StringUtils.equals(meta.getItemId(), itemId)) {
					return meta;
				}
			}
		}
		return null;
	}

	public void filter() {
		if (items != null) {
			Iterator<OrderProductMeta> it = items.iterator();
			while (it.hasNext()) {
				OrderProductMeta meta = it.next();
				// Keeps only items whose type is 0, 1 or 2, so a type-3 item is dropped; removing
				// through the iterator avoids ConcurrentModificationException.
				if (meta.getType() != 2 && meta.getType() != 1 && meta.getType() != 0) {
					it.remove();
				}
			}
		}
	}

	public void groupFilter() {
		if (items != null) {
			Iterator<OrderProductMeta> it = items.iterator();
			while (it.hasNext()) {
				OrderProductMeta meta = it.next();
				// An item survives only if it is a group product whose group status is 1 or 2; a
				// group product with status 0 is removed by the else branch.
				if (!meta.getProductTypeGroup()) {
					it.remove();
				} else if (meta.getGroupStatus() != 1 && meta.getGroupStatus() != 2) {
					it.remove();
				}
			}
		}
	}

	public String getTotal() {
		return total;
	}

	public String getNext() {
		return next;
	}

	public List<OrderProductMeta> getItems() {
		return items;
	}

	public List<HeadLineBvo> getHeadline() {
		return headline;
	}

	public List<HeadLine> getHeadlineBuilded() {
		return headlineBuilded;
	}

	public void setHeadlineBuilded(List<HeadLine> headlineBuilded) {
		this.headlineBuilded = headlineBuilded;
	}

	public long getLongNext() {
		// -1 means no cursor: a null or unparseable next such as "abc" yields -1, while "20"
		// yields 20.
		long next = -1;
		try {
			if (this.next != null) {
				next = Long.valueOf(this.next);
			}
		} catch (NumberFormatException e) {
		}
		return next;
	}

	public boolean hasMore() {
		// A cursor of 0 still counts as more pages here because the test is >= 0, unlike
		// ProductReviewMetas, which needs > 0.
		return next != null && getLongNext() >= 0;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public String getOrderType(OrderType orderType) {
		// Maps the sort order to a request code: RATE gives "1", SELL_VOLUME "2", LBS "3", and
		// DEFAULT, MAX or null all fall through to "0".
		return orderType == OrderType.RATE ? "1" : orderType == OrderType.SELL_VOLUME ? "2"
				: orderType == OrderType.LBS ? "3" : "0";
	}

	public String getNextStatus() {
		return nextStatus;
	}

	public void setNextStatus(String nextStatus) {
		this.nextStatus = nextStatus;
	}
}
