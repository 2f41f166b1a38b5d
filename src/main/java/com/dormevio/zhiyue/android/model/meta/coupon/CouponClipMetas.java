/*
 * Holds one page of coupon items together with headline entries, shop entries, a total and a next
 * cursor for paging. filter() removes items whose end time has passed. genHeadline() pairs each
 * headline with the item that has the same clip item id and takes that item out of the plain list.
 * Both methods change the same items list, so size() and get() only see what is left after them.
 * hasMore() reads the next cursor as a number.
 */
package com.dormevio.zhiyue.android.model.meta.coupon;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CouponClipMetas {
	String total;
	String next;

	List<CouponItemMeta> items;
	List<HeadLine> headlines;
	List<OrderItemMeta> shops;

	public CouponClipMetas() {

	}

	public CouponClipMetas(List<CouponItemMeta> items) {
		// A null list is replaced by an empty one, so size() and get() always have a list to read
		// after this constructor.
		this.items = items == null ? new ArrayList<CouponItemMeta>(0) : items;
	}

	public int size() {
		return items.size();
	}

	public CouponItemMeta get(int i) {
		return items.get(i);
	}

	/**
	 * Scans the list from the start and returns the first item whose clip item id matches,
	 * compared through StringUtils.equals. Returns null when items is null or no item matches.
	 */
	private CouponItemMeta findCouponItemMeta(String itemId) {
		if (items != null) {
			for (CouponItemMeta item : items) {
				if (StringUtils.equals(item.getClipItemId(), itemId))
					return item;
			}
		}
		return null;
	}

	public void filter() {
		if (items != null) {
			for (Iterator<CouponItemMeta> it = items.iterator(); it.hasNext();) {
				CouponItemMeta item = it.next();
				// Items with no end time are kept. Removal goes through the iterator, so the list
				// can shrink while the loop runs.
				if (item.getTo() != null && DateUtils.isExpired(item.getTo()))
					it.remove();
			}
		}
	}

	/**
	 * 将headline对应的item删除，并将headline对应的位置与atom关联
	 */
	public void genHeadline() {
		if (headlines != null) {
			for (Iterator<HeadLine> it = headlines.iterator(); it.hasNext();) {
				HeadLine headline = it.next();
				CouponItemMeta item = findCouponItemMeta(headline.getItemId());
				// A matched item becomes the headline's atom and is removed from items, so it only
				// shows as a headline. A headline with no matching item is dropped through its
				// iterator, which keeps the headlines list valid during the loop.
				if (item != null) {
					headline.setAtom(item.toCardMetaAtom());
					items.remove(item);
				} else {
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

	public List<CouponItemMeta> getItems() {
		return items;
	}

	public List<HeadLine> getHeadlines() {
		return headlines;
	}

	public List<OrderItemMeta> getShops() {
		return shops;
	}

	public long getLongNext() {
		long l = -1;
		try {
			// A null or non-numeric next throws NumberFormatException, which is swallowed, so the
			// method returns -1.
			l = Long.valueOf(next);
		} catch (NumberFormatException e) {
		}
		return l;
	}

	public boolean hasMore() {
		// More pages exist only when next parses to a positive number. For example, "20" gives
		// true, while "0", "-1" or "abc" give false.
		return next != null && getLongNext() > 0;
	}

	public void setNext(String next) {
		this.next = next;
	}
}
