/*
 * Holds one page of withdraw records with its total and next cursor. getLongNext gives -1 when
 * next is null or not a number, and clear empties the list in place. size and get need a non-null
 * list, which the no-argument constructor does not provide.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.ArrayList;
import java.util.List;

public class OrderWithdrawMetas {
	String total;
	String next;

	List<OrderWithdrawMeta> items;

	public OrderWithdrawMetas() {
	}

	public OrderWithdrawMetas(List<OrderWithdrawMeta> items) {
		this.items = items == null ? new ArrayList<OrderWithdrawMeta>(0)
				: items;
	}

	public int size() {
		return items.size();
	}

	public OrderWithdrawMeta get(int i) {
		return items.get(i);
	}

	public List<OrderWithdrawMeta> getItems() {
		return items;
	}

	public String getTotal() {
		return total;
	}

	public String getNext() {
		return next;
	}

	public long getLongNext() {
		long result = -1;
		try {
			result = Long.valueOf(next);
		} catch (NumberFormatException e) {
		}
		return result;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public void clear() {
		if (items != null && items.size() > 0) {
			items.clear();
		}
	}

}
