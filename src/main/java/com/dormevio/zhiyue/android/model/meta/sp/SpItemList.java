/*
 * Holds a list of SpItem entries with the total and next values kept as strings.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.ArrayList;
import java.util.List;

public class SpItemList {
	String total;
	String next;
	List<SpItem> items;

	/**
	 * Leaves items null, so size, get and clear throw until setItems is called; only getIds checks
	 * for null.
	 */
	public SpItemList() {
	}

	/**
	 * Copies total and next and adds the other list's items into a fresh list, so the lists are
	 * separate but the SpItem objects are shared.
	 */
	public static SpItemList clone(SpItemList other) {
		SpItemList o = new SpItemList(null);
		o.total = other.total;
		o.next = other.next;
		o.items.addAll(other.items);
		return o;
	}

	public void clear() {
		total = null;
		next = null;
		items.clear();
	}

	public SpItemList(List<SpItem> items) {
		// A null argument becomes an empty list; a non-null list is kept as the same object, not
		// copied.
		this.items = (items == null) ? new ArrayList<SpItem>(0) : items;
	}

	public int size() {
		return items.size();
	}

	public List<String> getIds() {
		// Null entries are skipped, so the result can be shorter than size().
		List<String> ids = new ArrayList<String>((items == null) ? 0 : size());
		if (items != null) {
			for (SpItem item : items) {
				if (item != null) {
					ids.add(item.getId());
				}
			}
		}
		return ids;
	}

	public SpItem get(int index) {
		return items.get(index);
	}

	public String getTotal() {
		return total;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public List<SpItem> getItems() {
		return items;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setItems(List<SpItem> items) {
		this.items = items;
	}

}
