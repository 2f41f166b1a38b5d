/*
 * Keeps one user's paged order list fetched through the API and guards the held list with a
 * read-write lock. loadNew fetches the first page from cursor "0" and replaces the held list.
 * loadMore either does that first load or fetches the page at the held cursor and appends it.
 * getItems returns the held object itself, and clear empties its items in place.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class UserOrderManager {

	final ApiFacade api;
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	OrderItemMetas data;

	public UserOrderManager(ApiFacade api) {
		this.api = api;
	}

	public void clear() {
		rwLocker.writeLock().lock();
		// The object and its next cursor stay, so data is not null afterwards and a later loadMore
		// takes the paging branch rather than reloading.
		if (data != null && data.getItems() != null)
			data.getItems().clear();
		rwLocker.writeLock().unlock();
	}

	public OrderItemMetas getItems() {
		try {
			rwLocker.readLock().lock();
			return this.data;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public OrderItemMetas loadNew(String userId, String sessionId) throws HttpException, ApiException {
		try {
			rwLocker.writeLock().lock();

			this.data = api.loadOrderItems(userId, "0", sessionId);
			return data;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public int loadMore(String userId, String sessionId) throws HttpException, ApiException {
		if (this.data == null) {
			loadNew(userId, sessionId);
			// Reports the size of the freshly loaded first page, or 0 if the API returned null.
			return this.data == null ? 0 : this.data.size();
		} else {
			// A cursor of 0 or below means nothing is fetched and 0 is returned.
			if (this.data.getLongNext() > 0) {
				// The network call runs before the write lock is taken; only the merge below holds
				// it.
				OrderItemMetas subData = api.loadOrderItems(userId, this.data.getNext(), sessionId);
				try {
					rwLocker.writeLock().lock();
					// A page is merged only if it has items or a non-blank next cursor; e.g. an
					// empty page with a blank cursor leaves the list and cursor as they were. The
					// return is the page size either way, e.g. 10 for a ten-item page.
					if (subData != null && this.data != null
							&& (subData.size() > 0 || StringUtils.isNotBlank(subData.getNext()))) {
						this.data.getItems().addAll(subData.getItems());
						this.data.setNext(subData.getNext());
					}
					return subData == null ? 0 : subData.size();
				} finally {
					rwLocker.writeLock().unlock();
				}
			}
			return 0;
		}
	}

}
