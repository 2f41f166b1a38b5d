/*
 * Caches shop item lists per shop and sort order, and copies the server's data string from each
 * load into the current user's settings. loadNew fills an entry from the first page. loadMore
 * appends later pages under the write lock, using the cursor of the list the caller passes in.
 * Reads and writes of data go through rwLocker.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OrderShopsManager {
	final ApiFacade api;
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	/**
	 * The key is the shop id alone or shopId + "_" + sortType. For example, shop "12" sorted by
	 * "price" is stored under "12_price".
	 */
	final Map<String, OrderItemMetas> data = new TreeMap<String, OrderItemMetas>();
	final UserSettings userSettings;
	final UserManager userManager;

	public OrderShopsManager(ApiFacade api, UserManager userManager,
			UserSettings userSettings) {
		this.api = api;
		this.userSettings = userSettings;
		this.userManager = userManager;
	}

	/**
	 * 清缓存
	 */
	public void clear(String shopId, String sortType) {
		rwLocker.writeLock().lock();
		// A blank shopId leaves the cache untouched, and a blank sortType targets the unsorted
		// entry.
		if (!StringUtils.isBlank(shopId)) {
			if (StringUtils.isBlank(sortType)) {
				data.remove(shopId);
			} else {
				data.remove(shopId + "_" + sortType);
			}
		}
		rwLocker.writeLock().unlock();

	}

	/**
	 * 加载新的一页
	 */
	public OrderItemMetas loadNew(String shopId, String sortType, String itemName)
			throws HttpException, ApiException {
		OrderItemMetas metas = getItems(shopId, sortType);
		if (metas == null || metas.size() <= 0) {
			// 获取
			metas = api.loadShopItems(shopId, sortType, "0", itemName);

			try {
				rwLocker.writeLock().lock();
				metas.filter();
				if (metas != null && metas.size() > 0) {
					putItems(shopId, sortType, metas);
				}
				// The reply's data string is saved for the logged-in user only when it is
				// non-blank and differs from the stored value, so settings are not rewritten on
				// every load.
				if (userManager.getUser() != null && StringUtils.isNotBlank(metas.getData())) {
					if (!StringUtils.equals(
							userSettings.getShopData(userManager.getUser()
									.getId()), metas.getData())) {
						userSettings.setShopData(
								userManager.getUser().getId(),
								metas.getData());
					}
				}
			} catch (Throwable e) {
				// 处理出错时仍返回已获取的数据
				rwLocker.writeLock().unlock();
				return metas;
			}
			rwLocker.writeLock().unlock();

		}
		return metas;
	}

	public OrderItemMetas getItems(String shopId, String sortType) {
		try {
			rwLocker.readLock().lock();
			if (StringUtils.isBlank(shopId)) {
				return null;
			} else if (StringUtils.isBlank(sortType)) {
				return data.get(shopId);
			} else {
				return data.get(shopId + "_" + sortType);
			}
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Takes no lock; callers hold the write lock, as loadNew and loadMore do.
	 */
	public void putItems(String shopId, String sortType, OrderItemMetas metas) {
		if (!StringUtils.isBlank(shopId)) {
			if (StringUtils.isBlank(sortType)) {
				data.put(shopId, metas);
			} else {
				data.put(shopId + "_" + sortType, metas);
			}

		}
	}

	/**
	 * 加载下一页
	 */
	public int loadMore(String shopId, String sortType,
			OrderItemMetas previousOrderItemMetas, String itemName)
			throws HttpException, ApiException {
		OrderItemMetas metas = getItems(shopId, sortType);

		if (metas == null && previousOrderItemMetas == null) {
			loadNew(shopId, sortType, itemName);
			return metas != null ? metas.size() : 0;
		} else if (previousOrderItemMetas.getLongNext() <= 0) {
			return 0;
		}

		// The cursor comes from previousOrderItemMetas rather than the cache, so paging still
		// works after clear has removed the entry.
		OrderItemMetas moreMetas = api.loadShopItems(shopId, sortType,
				previousOrderItemMetas.getNext(), itemName);

		try {
			rwLocker.writeLock().lock();
			moreMetas.filter();
			OrderItemMetas cachedMetas = getItems(shopId, sortType);
			// If the entry was cleared during the request, the caller's list is put back as the
			// cache before the page is appended to it.
			if (cachedMetas == null) {
				cachedMetas = previousOrderItemMetas;
				putItems(shopId, sortType, cachedMetas);
			}
			if (moreMetas != null
					&& (moreMetas.size() > 0 || StringUtils.isNotBlank(moreMetas
							.getNext()))) {

				cachedMetas.getItems().addAll(moreMetas.getItems());
				cachedMetas.setNext(moreMetas.getNext());
			}
			
			if (userManager.getUser() != null &&
					StringUtils.isNotBlank(cachedMetas.getData())) {
				if (!StringUtils.equals(
						userSettings.getShopData(userManager.getUser()
								.getId()), cachedMetas.getData())) {
					userSettings.setShopData(
							userManager.getUser().getId(),
							cachedMetas.getData());
				}
			}
			// Returns the size of the fetched page after filtering, not the cached total.
			return moreMetas != null ? moreMetas.size() : 0;

		} finally {
			rwLocker.writeLock().unlock();
		}

	}
}
