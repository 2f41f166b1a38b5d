/*
 * Keeps one paged list of order likes for a group and forwards like and unlike calls to the API.
 * loadNew replaces the cached list with the page at cursor "0". loadMore falls back to loadNew
 * when it has no old list. Otherwise it fetches the page after oldData's cursor and appends it to
 * the cached list, not to oldData. clear empties the cached items but keeps the list object and
 * its cursor.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * 图文订单列表
 *
 */

public class OrderLikeManager {

	final ApiFacade api;
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	OrderItemMetas data;

	public OrderLikeManager(ApiFacade api) {
		super();
		this.api = api;
	}

	public void clear() {
		rwLocker.writeLock().lock(); // 写锁保护
		if (data != null) {
			if (data.getItems() != null) {
				data.getItems().clear();
			}
		}

		rwLocker.writeLock().unlock(); // 释放写锁
	}

	public OrderItemMetas getData() {
		return data;
	}

	/** 新动态 */
	public OrderItemMetas loadNew(String groupId) throws HttpException,
			ApiException {
		try {
			rwLocker.writeLock().lock(); // 写锁保护
			data = api.loadOrderLikes("0", groupId);
			return data;
		} finally {
			rwLocker.writeLock().unlock(); // 释放写锁
		}

	}

	/** 更多动态 */
	public int loadMore(OrderItemMetas oldData, String groupId)
			throws HttpException, ApiException {
		// Count of items fetched by this call; it stays 0 when oldData's next cursor is not
		// positive and no request is made.
		int l = 0;
		if (oldData == null) {
			loadNew(groupId);
			if (data != null) {
				l = data.size();
			}
		} else {

			if (oldData.getLongNext() > 0l) {

				// The network call runs before the lock is taken, so the write lock is held only
				// while merging.
				OrderItemMetas more = api.loadOrderLikes(oldData.getNext(), groupId);

				try {
					rwLocker.writeLock().lock(); // 写锁保护

					if (more != null && data != null) {

						// A page is merged if it has items or a non-blank next cursor. For
						// example, an empty page with a blank cursor leaves data unchanged.
						if (more.size() > 0
								|| StringUtils.isNotBlank(more.getNext())) {
							data.getItems().addAll(more.getItems());
							data.setNext(more.getNext());
						}
					}

					// The count comes from the fetched page even when nothing was merged because
					// the cached list is null.
					if (more != null)
						l = more.size();

				} finally {
					rwLocker.writeLock().unlock(); // 释放写锁
				}
			}
		}

		return l;
	}

	public ActionMessage orderLike(String orderId) throws HttpException,
            ApiException {
		return api.orderLike(orderId);
	}

	public ActionMessage orderUnlike(String orderId) throws HttpException,
            ApiException {
		return api.orderUnlike(orderId);
	}
}
