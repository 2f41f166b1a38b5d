/*
 * Caches one paged list of the user's member-card order items fetched through the API facade, with
 * changes to it guarded by a read-write lock. loadNew reuses the cached list when it has entries
 * and otherwise fetches with a remote-first policy. loadMore appends the following pages using the
 * list's next cursor. orderJoinMember empties the cached items before sending the join request,
 * while orderRemoveMember drops the matching item only after the server reports success. Callers
 * read the cache through getData.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class MyMemberCardManager {

	final ApiFacade api;
	/**
	 * Cached list plus its next-page cursor; null until the first load, and replaced only by a
	 * non-null fetch result.
	 */
	OrderItemMetas data;
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	public MyMemberCardManager(ApiFacade api) {
		this.api = api;
	}

	public void clear() {

		// Empties the item list in place instead of nulling the field, so the object and its
		// cursor survive and the next loadNew sees size 0 and refetches.
		rwLocker.writeLock().lock();
		if (data != null && data.size() > 0) {
			data.getItems().clear();
		}
		rwLocker.writeLock().unlock();
	}

	public OrderItemMetas loadNew() throws HttpException, ApiException,
			IOException, NetworkException {
		// A non-empty cache returns at once with no request; a null or empty cache falls through
		// to a remote-first fetch.
		if (data != null && data.size() > 0) {
			return data;
		}
		return loadNew(FetchPolicy.REMOTE_FIRST);
	}

	private OrderItemMetas loadNew(FetchPolicy policy) throws HttpException,
			ApiException, IOException, NetworkException {

		// The network wait happens before the write lock is taken, so other writers are not
		// blocked during the request.
		OrderItemMetas result = api.myMemberCards(policy, null);
		try {
			rwLocker.writeLock().lock();
			// A null result leaves the previous cache in place, but the null is still returned to
			// the caller.
			if (result != null) {
				data = result;
			}
		} finally {
			rwLocker.writeLock().unlock();
		}
		return result;
	}

	public ActionMessage orderJoinMember(String itemId) throws HttpException,
			ApiException {
		// 清理缓存会员卡信息
		clear();
		return api.orderJoinMember(itemId);
	}

	public ActionMessage orderRemoveMember(String itemId)
			throws HttpException, ApiException {

		ActionMessage result = api.orderRemoveMember(itemId);

		try {
			rwLocker.writeLock().lock();
			// The cache is pruned only when the server answered with code 0 and something is
			// cached.
			if (result != null && result.getCode() == 0 && data != null
					&& data.size() > 0) {
				List<OrderItemMeta> items = data.getItems();
				for (OrderItemMeta i : items) {
					if (i.getItemId().equals(itemId)) {
						// The break right after removal means the for-each iterator is never
						// advanced over the changed list.
						items.remove(i);
						break;
					}
				}
			}
		} finally {
			rwLocker.writeLock().unlock();
		}

		return result;
	}

	public OrderItemMetas getData() {
		return data;
	}

	public int loadMore() throws HttpException, ApiException, IOException,
			NetworkException {

		int loadmore = 0;

		// With nothing cached, the first page is loaded and its size reported; for example, a
		// first page of 10 cards returns 10.
		if (data == null) {
			OrderItemMetas result = loadNew();
			loadmore = result != null ? result.size() : 0;
		} else if (data.getLongNext() > 0) {
			OrderItemMetas result = api.myMemberCards(FetchPolicy.REMOTE_ONLY, data.getNext());

			if (result != null && result.size() >= 0) {
				try {
					rwLocker.writeLock().lock();
					if (data != null) {
						data.getItems().addAll(result.getItems());
						// Adopting the new page's cursor is what lets the following loadMore
						// continue from there.
						data.setNext(result.getNext());
					}
					loadmore = result.size();
					return loadmore;
				} catch (Exception e) {
				} finally {
					rwLocker.writeLock().unlock();
				}
			}
		}
		return loadmore;
	}

}
