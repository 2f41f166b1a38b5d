/*
 * Holds a page of product reviews with a total and a string cursor for the next page. Only the
 * list-taking constructor replaces a null list with an empty one, and setItems stores whatever it
 * receives. size, get and remove all delegate to items and need it to be non-null.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.ArrayList;
import java.util.List;

public class ProductReviewMetas {
	
	List<ProductReviewMeta> items;
	String total;
	String next;

	public ProductReviewMetas() {
	}

	public ProductReviewMetas(List<ProductReviewMeta> items) {
		this.items = items != null ? items : new ArrayList<ProductReviewMeta>(0);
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

	public void setNext(String next) {
		this.next = next;
	}

	public List<ProductReviewMeta> getItems() {
		return items;
	}

	public void setItems(List<ProductReviewMeta> items) {
		this.items = items;
	}

	public int size() {
		return items.size();
	}

	public ProductReviewMeta get(int i) {
		return items.get(i);
	}

	public boolean remove(ProductReviewMeta orderProductMeta) {
		// Delegates to List.remove(Object), which matches by equals and removes only the first
		// equal entry.
		return items.remove(orderProductMeta);
	}

	public long getLongNext() {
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
		// Needs a cursor strictly above 0, so "0", a negative number or an unparseable string all
		// mean there is no further page.
		return next != null && getLongNext() > 0;
	}

}
