/*
 * Caches each clip's product list in memory and keeps it in step with product writes made through
 * the API. Loads fill the shared map from the first page, and later pages are appended to the
 * cached list. Create, remove, pin and online calls change the cached list only after the server
 * answers with code 0. Unpinning and taking products offline drop the clip's whole entry, so the
 * next load refetches it. Reads and changes of the map go through rwLocker, while commitment info
 * has its own map and lock. Clip lists, share info and notice calls go straight to the API.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OrderProductManager {
	ApiFacade api;
	/**
	 * Guards data. getItems takes its read lock, and callers take the write lock around changes to
	 * a cached list and around putItems.
	 */
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	/**
	 * A separate lock for assrueData, so commitment lookups do not wait on product list updates.
	 */
	ReentrantReadWriteLock rwAssrueLocker = new ReentrantReadWriteLock();
	/**
	 * Maps a clip id to the first page of products plus any appended pages. The other-group loads
	 * use a user id as the key instead.
	 */
	final Map<String, OrderProductMetas> data = new TreeMap<String, OrderProductMetas>();
	/**
	 * Maps a shop id to the commitment info map returned by the API.
	 */
	final Map<String, Map<String, String>> assrueData = new HashMap<String, Map<String, String>>();

	public OrderProductManager(ApiFacade api) {
		this.api = api;
	}

	// 创建商品
	public OrderProductMeta createProduct(String pid, String clipId,
			String name, String desc, String price, String oriPrice,
			String image, int quantity, int prizeMode, String postage,
			int status, int itemMode, int virtualShip, String customShip,
			String notice, String shipchk, int type, String coupons,
			int virtualFlag) throws HttpException, ApiException {

		// The server call comes first and the cache is touched only on code 0, so a failed create
		// leaves the cached list unchanged.
		OrderProductMeta result = api.createProduct(pid, clipId, name, desc, price,
				oriPrice, image, quantity, prizeMode, postage, status,
				itemMode, virtualShip, customShip, notice, shipchk, type,
				coupons, virtualFlag);

		if (result != null && result.getCode() == 0) {
			// Only a clip that is already cached is patched. With no entry, the product shows up
			// when loadNew next fetches from the server.
			OrderProductMetas metas = getItems(clipId);
			if (metas != null) {
				try {
					rwLocker.writeLock().lock();

					// A blank pid means a new product, which addNewItem appends. Otherwise the
					// returned product replaces the cached one through updateItem.
					if (StringUtils.isBlank(pid)) {
						metas.addNewItem(result);
					} else {
						metas.updateItem(result);
					}

				} finally {
					rwLocker.writeLock().unlock();
				}
			}
		}

		return result;
	}

	// 删除商品
	public ActionMessage productRemove(String pid, String clipId)
			throws HttpException, ApiException {
		// removeItem runs only after a code 0 reply, so a failed request leaves the product
		// cached.
		ActionMessage msg = api.removeProduct(pid);
		if (msg != null && msg.getCode() == 0) {
			OrderProductMetas metas = getItems(clipId);
			if (metas != null) {
				try {
					rwLocker.writeLock().lock();
					metas.removeItem(pid);
				} finally {
					rwLocker.writeLock().unlock();
				}
			}
		}
		return msg;

	}

	// 批量删除
	public ActionMessage productBatchRemove(Map<String, String> params,
			String ids) throws HttpException, ApiException {
		ActionMessage msg = api.batchRemoveProducts(ids);
		if (msg != null && msg.getCode() == 0) {
			// params maps each product id to the clip it belongs to, while ids is what the API
			// receives. Each affected clip's cached list then loses that product.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String key = entry.getKey();
				String clipId = entry.getValue();
				OrderProductMetas metas = getItems(clipId);
				if (metas != null) {
					try {
						rwLocker.writeLock().lock();
						metas.removeItem(key);
					} finally {
						rwLocker.writeLock().unlock();
					}
				}
			}

		}
		return msg;
	}

	// 批量置顶
	public ActionMessage productBatchPin(Map<String, String> params,
			String ids, boolean isPin) throws HttpException, ApiException {
		ActionMessage msg = api.batchPinProducts(ids, isPin);
		if (msg != null && msg.getCode() == 0) {

			for (Map.Entry<String, String> entry : params.entrySet()) {
				String key = entry.getKey();
				String clipId = entry.getValue();
				// Pinning is applied to the cached list with pinItem. Unpinning drops the whole
				// clip entry, so the clip's order comes from the server on the next load.
				if (isPin) {
					OrderProductMetas metas = getItems(clipId);
					if (metas != null) {
						try {
							rwLocker.writeLock().lock();
							metas.pinItem(key);
						} finally {
							rwLocker.writeLock().unlock();
						}
					}
				} else {
					clear(clipId);
				}
			}

		}
		return msg;
	}

	// 置顶
	public ActionMessage productPin(String clipId, String pid, boolean isPin)
			throws HttpException, ApiException {
		ActionMessage msg = api.pinProduct(pid, isPin);
		if (msg != null && msg.getCode() == 0) {
			// Same rule as the batch form: pinItem on pin, and a dropped clip entry on unpin.
			if (isPin) {
				OrderProductMetas metas = getItems(clipId);
				if (metas != null) {
					try {
						rwLocker.writeLock().lock();
						metas.pinItem(pid);
					} finally {
						rwLocker.writeLock().unlock();
					}
				}
			} else {
				clear(clipId);
			}
		}

		return msg;
	}

	// 批量上下架
	public ActionMessage productBatchOnline(Map<String, String> params,
			String ids, boolean isON) throws HttpException, ApiException {
		ActionMessage msg = api.batchOnlineProducts(ids, isON);
		if (msg != null && msg.getCode() == 0) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String key = entry.getKey();
				String clipId = entry.getValue();
				// When isON is true, each cached product is updated through offItem. When it is
				// false, the clip entry is dropped and reloaded later.
				if (isON) {
					OrderProductMetas metas = getItems(clipId);
					if (metas != null) {
						try {
							rwLocker.writeLock().lock();
							metas.offItem(key);
						} finally {
							rwLocker.writeLock().unlock();
						}
					}

				} else {
					clear(clipId);
				}
			}

		}
		return msg;
	}

	public ProductListClipsMeta productListClips(String clipId,
			boolean hasProduct) throws HttpException, ApiException {
		return api.productListClips(clipId, hasProduct);
	}

	public ActionMessage productApplyClip(String pid, String clipId)
			throws HttpException, ApiException {
		return api.productApplyClip(pid, clipId);
	}

	public List<ClipMeta> loadProductClips() throws HttpException, ApiException {
		return api.loadProductClips();
	}

	public OrderProductMeta productInfo(String pid) throws HttpException,
			ApiException {
		// Product details are not cached. The client start and end times are recomputed on each
		// fetched copy.
		OrderProductMeta product = api.productInfo(pid);
		if (product != null) {
			product.reFreshClientStartTime();
			product.reFreshClientEndTime();
		}
		return product;
	}

	public Map<String, String> getCommitmentInfo(String shopId)
			throws HttpException, ApiException {
		// An empty cached map counts as a miss, like null, so it triggers a fresh request.
		Map<String, String> pmetas = getAssrueItems(shopId);
		if (pmetas == null || pmetas.size() <= 0) {
			pmetas = this.api.getCommitmentInfo(shopId);
			// putAssrueItems takes no lock itself, so this write lock is what guards assrueData. A
			// null or empty reply is not cached.
			try {
				rwAssrueLocker.writeLock().lock();
				if (pmetas != null && pmetas.size() > 0) {
					putAssrueItems(shopId, pmetas);
				}
			} catch (Throwable e) {
				// 写缓存出错时仍返回已获取的数据
				rwAssrueLocker.writeLock().unlock();
				return pmetas;
			}
			rwAssrueLocker.writeLock().unlock();
		}
		return pmetas;
	}

	public ShareInfoMeta getShareInfo(String pid) throws HttpException,
			ApiException {
		return api.getShareInfo(pid);
	}

	public ActionMessage productRequestNotice(String pid, int onlineNotify)
			throws HttpException, ApiException {
		return api.productRequestNotice(pid, onlineNotify);
	}

	public ActionMessage productReceiveNotice(String mid)
			throws HttpException, ApiException {
		return api.productReceiveNotice(mid);

	}

	/**
	 * 清缓存
	 */
	public void clear() {
		// Drops every clip and user entry at once.
		data.clear();
	}

	public void clear(String clipId) {
		rwLocker.writeLock().lock();
		// A blank clipId leaves the map untouched.
		if (!StringUtils.isBlank(clipId)) {
			data.remove(clipId);
		}
		rwLocker.writeLock().unlock();

	}

	/**
	 * 加载新的一页
	 */
	public OrderProductMetas loadNew(String userId, String clipId,
			boolean desc, String name, String categoryId, String startDate,
			String endDate, String status) throws HttpException, ApiException {
		// Returns the cached list when it has items. Otherwise it fetches from cursor "0", the
		// first page, and caches the result under clipId only when it is not empty.
		OrderProductMetas metas = getItems(clipId);
		if (metas == null || metas.size() <= 0) {
			// 获取
			metas = api.loadProducts(userId, clipId, desc, "0", name, categoryId,
					startDate, endDate, status);

			try {
				rwLocker.writeLock().lock();
				if (metas != null && metas.size() > 0) {
					putItems(clipId, metas);
				}
			} catch (Throwable e) {
				// 写缓存出错时仍返回已获取的数据
				rwLocker.writeLock().unlock();
				return metas;
			}
			rwLocker.writeLock().unlock();

		}
		return metas;
	}

	/**
	 * 加载新的一页
	 */
	public OrderProductMetas loadOtherGrouopNew(String userId, String clipId,
			boolean desc, String name, String categoryId, String startDate,
			String endDate, String status) throws HttpException, ApiException {
		// Works like loadNew but is keyed by userId, so a user's list lives in the same map as the
		// clip lists and clear(userId) drops it.
		OrderProductMetas metas = getItems(userId);
		if (metas == null || metas.size() <= 0) {
			// 获取
			metas = api.loadProducts(userId, clipId, desc, "0", name, categoryId,
					startDate, endDate, status);
			try {
				rwLocker.writeLock().lock();
				if (metas != null && metas.size() > 0) {
					putItems(userId, metas);
				}
			} catch (Throwable e) {
				// 写缓存出错时仍返回已获取的数据
				rwLocker.writeLock().unlock();
				return metas;
			}
			rwLocker.writeLock().unlock();

		}
		return metas;
	}

	/**
	 * Returns the live cached object rather than a copy, so callers see later appends. A blank
	 * clipId gives null without a map lookup.
	 */
	public OrderProductMetas getItems(String clipId) {
		try {
			rwLocker.readLock().lock();
			if (StringUtils.isBlank(clipId)) {
				return null;
			} else {
				return data.get(clipId);
			}
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public Map<String, String> getAssrueItems(String shopId) {
		try {
			rwAssrueLocker.readLock().lock();
			if (StringUtils.isBlank(shopId)) {
				return null;
			} else {
				return assrueData.get(shopId);
			}
		} finally {
			rwAssrueLocker.readLock().unlock();
		}
	}

	/**
	 * Takes no lock; callers must hold rwAssrueLocker's write lock, as getCommitmentInfo does.
	 */
	public void putAssrueItems(String shopId, Map<String, String> metas) {
		if (!StringUtils.isBlank(shopId)) {
			assrueData.put(shopId, metas);
		}
	}

	/**
	 * Takes no lock; callers must hold rwLocker's write lock. A blank key is ignored.
	 */
	public void putItems(String clipId, OrderProductMetas metas) {
		if (!StringUtils.isBlank(clipId)) {
			data.put(clipId, metas);
		}
	}

	/**
	 * 加载下一页
	 */
	public int loadMore(String userId, String clipId, boolean desc,
			String name, String categoryId, String startDate, String endDate,
			String status) throws HttpException, ApiException {
		OrderProductMetas metas = getItems(clipId);
		// With no cached list, this falls back to loading the first page.
		if (metas == null) {
			loadNew(userId, clipId, desc, name, categoryId, startDate, endDate,
					status);
			return metas != null ? metas.size() : 0;
		} else if (metas.getLongNext() <= 0) {
			return 0;
		}
		// The request runs without a lock, so other threads can read or replace the cache
		// meanwhile. The cursor comes from the list read above. Example: 20 cached items with next
		// "20" ask for the page after "20". A reply of 15 items with next "35" leaves 35 cached
		// items and next "35", and 15 is returned.
		OrderProductMetas moreMetas = api.loadProducts(userId, clipId, desc,
				metas.getNext(), name, categoryId, startDate, endDate, status);

		try {
			rwLocker.writeLock().lock();
			// getItems takes the read lock, which a thread that already holds the write lock may
			// acquire, so this re-read sees the entry as it stands now.
			OrderProductMetas cachedMetas = getItems(clipId);
			// A page is merged into the same cached list its cursor came from if it has items or
			// still carries a next cursor, so the cursor advances even past an empty page.
			if (cachedMetas == metas && moreMetas != null
					&& (moreMetas.size() > 0 || StringUtils.isNotBlank(moreMetas
							.getNext()))) {

				cachedMetas.getItems().addAll(moreMetas.getItems());
				cachedMetas.setNext(moreMetas.getNext());
			}
			// The count is the size of the fetched page, even when that page was not merged into
			// the cache.
			return moreMetas != null ? moreMetas.size() : 0;

		} finally {
			rwLocker.writeLock().unlock();
		}

	}

	/**
	 * 加载下一页
	 */
	public int loadOtherGroupMore(String userId, String clipId, boolean desc,
			String name, String categoryId, String startDate, String endDate,
			String status) throws HttpException, ApiException {
		// Pages the user-keyed list the same way as loadMore, with the cursor taken from the entry
		// cached under userId.
		OrderProductMetas metas = getItems(userId);
		if (metas == null) {
			loadOtherGrouopNew(userId, clipId, desc, name, categoryId,
					startDate, endDate, status);
			return metas != null ? metas.size() : 0;
		} else if (metas.getLongNext() <= 0) {
			return 0;
		}
		OrderProductMetas moreMetas = api.loadProducts(userId, clipId, desc,
				metas.getNext(), name, categoryId, startDate, endDate, status);

		try {
			rwLocker.writeLock().lock();
			OrderProductMetas cachedMetas = getItems(userId);
			if (moreMetas != null
					&& (moreMetas.size() > 0 || StringUtils.isNotBlank(moreMetas
							.getNext()))) {

				cachedMetas.getItems().addAll(moreMetas.getItems());
				cachedMetas.setNext(moreMetas.getNext());
			}
			return moreMetas != null ? moreMetas.size() : 0;

		} finally {
			rwLocker.writeLock().unlock();
		}

	}
}
