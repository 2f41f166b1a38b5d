/*
 * Holds one page of products with its total and next cursor, and edits the list in place so pinned
 * products stay at the front. addItem puts a product at index 0, addNewItem inserts it after the
 * pinned ones, and pinItem and offItem move a matching product to the front. After the no-argument
 * constructor items is null until setItems is called; the list constructor swaps null for an empty
 * list. size and get need a non-null list, while the editing methods do nothing on null.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderProductMetas {
	String total;
	String next;

	List<OrderProductMeta> items;

	public OrderProductMetas() {
	}

	public OrderProductMetas(List<OrderProductMeta> items) {
		this.items = items == null ? new ArrayList<OrderProductMeta>(0)
				: items;
	}

	public int size() {
		return items.size();
	}

	public OrderProductMeta get(int i) {
		return items.get(i);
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

	/**
	 * Parses next as a long cursor, so "20" gives 20; null or non-numeric text gives -1.
	 */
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

	public List<OrderProductMeta> getItems() {
		return items;
	}

	public void setItems(List<OrderProductMeta> items) {
		this.items = items;
	}

	/**
	 * Removes only the first product whose id matches. The break right after remove is needed,
	 * because continuing a for-each over a standard list after removing from it throws
	 * ConcurrentModificationException.
	 */
	public void removeItem(String productId) {
		if (items != null && items.size() > 0) {
			for (OrderProductMeta product : items) {
				if (StringUtils.equals(productId, product.getId())) {
					items.remove(product);
					break;
				}
			}
		}
	}

	public void updateItem(OrderProductMeta product) {
		if (items != null && items.size() > 0) {
			for (OrderProductMeta item : items) {
				if (StringUtils.equals(product.getId(), item.getId())) {
					int index = items.indexOf(item);
					items.set(index, product);
					break;
				}
			}
		}
	}

	public void addItem(OrderProductMeta product) {
		if (items != null) {
			items.add(0, product);
		}
	}

	/**
	 * Counts pinned products and inserts at that index, so with [pinned, pinned, normal] the new
	 * product lands at index 2. This is just after the pinned block only while the pinned products
	 * sit at the front.
	 */
	public void addNewItem(OrderProductMeta product) {
		if (items != null) {
			int pinCount = 0;
			for (OrderProductMeta product2 : items) {
				if (product2.isProductPin()){
					pinCount++;
				}
			}
			items.add(pinCount, product);
		}
	}

	public void pinItem(String productId) {
		if (items != null && items.size() > 0) {
			for (OrderProductMeta product : items) {
				if (StringUtils.equals(productId, product.getId())) {
					product.setPin("1");
					items.remove(product);
					addItem(product);
					break;
				}
			}
		}
	}

	public void offItem(String productId) {
		if (items != null && items.size() > 0) {
			for (OrderProductMeta product : items) {
				if (StringUtils.equals(productId, product.getId())) {
					product.setStatus(NumberUtils.removeFlag(
							product.getStatus(),
							OrderProductMeta.PRODUCT_STATUS_OFFLINE_FLAG));
					items.remove(product);
					addItem(product);
					break;
				}
			}
		}
	}
}
