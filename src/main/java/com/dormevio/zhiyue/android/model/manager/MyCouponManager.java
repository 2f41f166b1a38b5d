/*
 * Caches pages of the user's coupons in a list indexed by an integer slot, guarded by a read-write
 * lock, and fetches pages through ApiFacade. loadNew returns a cached non-empty page, or fetches
 * one and stores it in the slot. loadMore uses the stored page's next cursor to fetch the
 * following page and appends its items to that page in place. Claiming or removing a coupon calls
 * the API first, then edits the matching cached slot and saves it back through saveMyCoupons.
 * Exceptions inside the locked cache updates are swallowed, so API results are still returned when
 * the cache is not updated.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * <p/>
 * 我的黄页
 * 
 */
public class MyCouponManager {

	/**
	 * Every writer (load, append, claim, remove, clear) takes the write lock; getItems takes the
	 * read lock.
	 */
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	/**
	 * Slot i holds the cached pages for list index i; a new slot is appended by add(index, ...)
	 * and an existing slot is replaced by set(index, ...).
	 */
	List<CouponItemMetas> data = new ArrayList<CouponItemMetas>(0);

	final ApiFacade api;

	public MyCouponManager(ApiFacade api) {
		this.api = api;
	}

	public void clear() {
		rwLocker.writeLock().lock();
		data.clear();
		rwLocker.writeLock().unlock();
	}

	public void clear(int index) {
		rwLocker.writeLock().lock();
		if (index > 0 && index < data.size()) {
			data.remove(index);
		}

		rwLocker.writeLock().unlock();
	}

	public CouponItemMetas loadNew(int index) throws HttpException,
			ApiException, IOException, NetworkException {
		checkSize(index);

		CouponItemMetas metas = getItems(index);
		// An empty cached page counts as missing, so it is fetched again with REMOTE_FIRST rather
		// than returned.
		if (metas == null || metas.size() <= 0) {
			metas = loadNew(FetchPolicy.REMOTE_FIRST, index);
		}
		return metas;
	}

	public CouponItemMetas loadNew(FetchPolicy policy, int index)
			throws HttpException, ApiException, IOException, NetworkException {
		// The network call runs before the lock is taken, so readers are not blocked while it is
		// in flight.
		CouponItemMetas metas = api.loadMyCoupons(policy, index, null);

		try {
			rwLocker.writeLock().lock();
			// Only a non-empty page is cached: an index below size replaces that slot, and an
			// index equal to size appends a new slot.
			if (metas != null && metas.size() > 0 && index >= 0) {
				if (index < data.size()) {
					data.set(index, metas);
				} else {
					data.add(index, metas);
				}
			}
		} catch (Throwable e) {
			// caching failures are ignored; the fetched page is still returned
		} finally {
			rwLocker.writeLock().unlock();
		}

		return metas;
	}

	public int loadMore(int index) throws HttpException, ApiException,
			IOException, NetworkException {
		checkSize(index);

		int count = 0;
		CouponItemMetas metas = getItems(index);
		// With nothing cached for the slot, the first page is loaded instead and its item count is
		// returned.
		if (metas == null) {
			metas = loadNew(index);
			count = (metas != null) ? metas.size() : 0;
		} else {
			// next指下一页索引,如果next < 0 则说明没有下一页了 直接返回
			if (metas.getLongNext() > 0) {
				// The stored page's next cursor is passed as the third argument, and the page is
				// fetched REMOTE_ONLY; a cursor of 0 or below skips the request and returns 0.
				metas = api.loadMyCoupons(FetchPolicy.REMOTE_ONLY, index,
						metas.getNext());
				if (metas != null && metas.size() >= 0) {
					try {

						rwLocker.writeLock().lock();
						// The new items go into the cached page object itself and its cursor is
						// advanced, so getItems(index) then sees every page loaded so far; the
						// returned count is only the new page's size.
						CouponItemMetas olditem = data.get(index);
						if (olditem != null) {
							olditem.getItems().addAll(metas.getItems());
							olditem.setNext(metas.getNext());
						}
						count = metas.size();
					} catch (Exception e) {
					} finally {
						rwLocker.writeLock().unlock();
					}
				}
			}
		}
		return count;
	}

	public CouponItemMetas getItems(int index) {
		try {
			rwLocker.readLock().lock();
			if (index >= 0 && index < data.size()) {
				return data.get(index);
			}

			return null;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Replaces data with a copy whose capacity covers index; the size, and so which slots exist,
	 * is unchanged, and no lock is taken.
	 */
	private void checkSize(int index) {
		if (index >= data.size()) {

			List<CouponItemMetas> newData = new ArrayList<CouponItemMetas>(
					index + 1);
			newData.addAll(data);
			data = newData;
		}
	}

	/**
	 * 领取黄页
	 */
	public CouponItemMeta getCouponForCustomer(String userId, String couponId,
			String activityId) throws HttpException, ApiException,
			IOException, NetworkException {

		CouponItemMeta couponItemMeta = api.getCouponForCustomer(userId,
				couponId, activityId);

		try {
			rwLocker.writeLock().lock();
			// The claimed coupon's status is used as the slot index, e.g. status 1 adds it to slot
			// 1 when at least two slots exist; any exception here, including from a null result,
			// is swallowed.
			int index = couponItemMeta.getStatus();
			if (index >= 0 && index < data.size()) {
				CouponItemMetas metas = data.get(index);
				if (metas != null) {
					metas.getItems().add(couponItemMeta);
				}
				// The slot is saved while the write lock is held, so getItems callers wait until
				// the save returns.
				api.saveMyCoupons(couponItemMeta.getStatus(),metas);
			}
		} catch (Throwable e) {
			// caching failures are ignored; the result is still returned
		} finally {
			rwLocker.writeLock().unlock();
		}
		return couponItemMeta;
	}

	/**
	 * 删除对应列表中的元素
	 */
	public CouponItemMeta removeCouponForCustomer(String cid, int metaIndex)
			throws HttpException, ApiException, IOException, NetworkException {
		CouponItemMeta couponItemMeta = api.removeCouponForCustomer(cid);

		try {
			rwLocker.writeLock().lock();
			if (metaIndex >= 0 && metaIndex < data.size()) {
				CouponItemMetas mmetas = data.get(metaIndex);
				List<CouponItemMeta> metas = mmetas.getItems();
				Iterator<CouponItemMeta> iter = metas.iterator();
				while (iter.hasNext()) {
					// Null entries are skipped and only the first item whose getNum equals cid is
					// removed; the slot is saved even when nothing matched.
					CouponItemMeta meta = iter.next();

					if (meta == null)
						continue;

					if (meta.getNum().equals(cid)) {
						iter.remove();
						break;
					}
				}
				api.saveMyCoupons(metaIndex, mmetas);
			}
		} catch (Throwable e) {
			// caching failures are ignored; the result is still returned
		} finally {
			rwLocker.writeLock().unlock();
		}
		return couponItemMeta;
	}
}
