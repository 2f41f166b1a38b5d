/*
 * Keeps one category's item list and each item's like status, loading pages through ApiFacade and
 * copying fetched statuses into a status map that the constructor receives from outside. getStatus
 * looks first in that outside map, then in the local statusMap, and only then fetches. getNew,
 * getNewRemote and getMore replace or extend the list and refresh statusMap from the ids it holds.
 * Those four methods hold locker while they work; addLiked, addUnliked and updateItem do not take
 * it.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.ApiSource;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

public class SpItemsManager {
	final static String		TAG			= "SpItemsManager";
	/**
	 * The two status values written into both maps; Liked and Unliked are the only values this
	 * class writes itself.
	 */
	final public static String	Liked	= "1";
	final public static String	Unliked	= "0";

	Object				locker;
	final ApiFacade		api;
	final String		catId;
	/**
	 * Chooses the fetch policy in getNew: false reuses the in-memory list or the local cache, true
	 * fetches remote first and runs the callback.
	 */
	final boolean		expired;
	SpItemList			list;
	/**
	 * Received from the constructor and written by addLiked, addUnliked and the remote loads, so
	 * it must be non-null for those calls.
	 */
	Map<String, String>	statusAllMap;
	Map<String, String>	statusMap;
	final ItemsCallback	callback;

	public SpItemsManager(ApiFacade api,
			String catId, boolean expired, Map<String, String> statusAllMap,
			ItemsCallback callback) {
		this.locker = new Object();
		this.api = api;
		this.catId = catId;
		this.expired = expired;
		this.statusAllMap = statusAllMap;
		this.callback = callback;
	}

	public SpItemList getList() {
		return list;
	}

	/**
	 * Lookup order is the outside map, then statusMap, then a local-first fetch for this one id.
	 * For example, if statusAllMap maps "a" to "1", "1" is returned at once and also copied into
	 * statusMap when that map exists. Blank values in the outside map are passed over.
	 */
	public String getStatus(String itemId) throws NetworkException, IOException, GetClipFailedException, ApiException, HttpException {
		synchronized (locker) {
			if (statusAllMap != null) {
				String result = statusAllMap.get(itemId);
				if (StringUtils.isNotBlank(result)) {
					if (statusMap != null) {
						statusMap.put(itemId, result);
					}
					return result;
				}
			}
			if (statusMap == null || statusMap.get(itemId) == null) {
				ArrayList<String> ids = new ArrayList<String>();
				ids.add(itemId);
				Map<String, String> statusMapTemp = api.fetchItemStatuses(FetchPolicy.LOCAL_FIRST, itemId, ids);
				// A null fetch gives Unliked without caching anything, so the next call for the
				// same id fetches again.
				if (statusMapTemp == null) {
					return Unliked;
				}
				if (statusMap == null) {
					statusMap = statusMapTemp;
				} else {
					statusMap.putAll(statusMapTemp);
				}
			}
			// Can still be null when the fetched map has no entry for itemId.
			return statusMap.get(itemId);
		}
	}

	/**
	 * Wraps the single result of getStatus in a new one-entry map.
	 */
	public Map<String, String> getStatusMap(String itemId) throws NetworkException, IOException, GetClipFailedException,
			ApiException, HttpException {
		String temp = getStatus(itemId);
		Map<String, String> map = new HashMap<String, String>();
		map.put(itemId, temp);
		return map;
	}

	public void addLiked(String itemId) throws JsonSerializeException, IOException {
		// statusMap is saved only once a load has created it; the outside map is updated in every
		// case.
		if (statusMap != null) {
			statusMap.put(itemId, Liked);
			api.saveItemStatuses(catId, statusMap);
		}
		statusAllMap.put(itemId, Liked);
	}

	public void addUnliked(String itemId) throws JsonSerializeException, IOException {
		if (statusMap != null) {
			statusMap.put(itemId, Unliked);
			api.saveItemStatuses(catId, statusMap);
		}
		statusAllMap.put(itemId, Unliked);
	}

	public SpItemList getNew(ApiSource source) throws NetworkException, IOException, GetClipFailedException, ApiException, HttpException {
		synchronized (locker) {
			// Without expiry, a non-empty list in memory is returned as is; otherwise the first
			// page is read local first. Statuses are fetched only for a non-empty list, and the
			// callback runs only on the expired path.
			if (!expired) {
				if (list != null && list.size() > 0) {
					return list;
				}
				list = api.fetchSpItems(FetchPolicy.LOCAL_FIRST, source, catId, "0");
				if (list != null && list.size() > 0) {
					statusMap = api.fetchItemStatuses(FetchPolicy.LOCAL_FIRST, this.catId, list.getIds());
				}
			} else {
				list = api.fetchSpItems(FetchPolicy.REMOTE_FIRST, source, catId, "0");
				if (list != null && list.size() > 0) {
					statusMap = api.fetchItemStatuses(FetchPolicy.REMOTE_FIRST, this.catId, list.getIds());
					if (statusMap != null) {
						statusAllMap.putAll(statusMap);
					}
				}
				if (callback != null) {
					callback.onGetNew(catId, expired);
				}
			}
			return list;
		}
	}

	public SpItemList getNewRemote(ApiSource source) throws NetworkException, IOException, GetClipFailedException, ApiException, HttpException {
		synchronized (locker) {
			list = api.fetchSpItems(FetchPolicy.REMOTE_FIRST, source, catId, "0");
			if (list != null && list.size() > 0) {
				statusMap = api.fetchItemStatuses(FetchPolicy.REMOTE_FIRST, this.catId, list.getIds());
				if (statusMap != null) {
					statusAllMap.putAll(statusMap);
				}
			}
			if (callback != null) {
				callback.onGetNew(catId, expired);
			}
			return list;
		}
	}

	/**
	 * Returns -1 when the next marker is "-1", 0 for a missing page, and otherwise the number of
	 * items in the new page. The first call with no list loads page "0" and returns its size
	 * without fetching statuses.
	 */
	public int getMore(ApiSource source) throws NetworkException, IOException, GetClipFailedException, ApiException, HttpException {
		synchronized (locker) {
			if (list == null) {
				// A null result here counts as an empty page.
				list = api.fetchSpItems(FetchPolicy.REMOTE_FIRST, source, catId, "0");
				return list == null ? 0 : list.size();
			}
			if ("-1".equals(list.getNext())) {
				return -1;
			}
			SpItemList result = api.fetchSpItems(FetchPolicy.REMOTE_ONLY, source, catId, list.getNext());
			if (result == null || result.getItems() == null) {
				return 0;
			}
			// The new page is appended and its next marker kept; statuses are then fetched again
			// for every id in the whole list, not just the new page.
			list.getItems().addAll(result.getItems());
			list.setNext(result.getNext());
			if (list != null && list.size() > 0) {
				statusMap = api.fetchItemStatuses(FetchPolicy.REMOTE_FIRST, this.catId, list.getIds());
				if (statusMap != null) {
					statusAllMap.putAll(statusMap);
				}
			}
			return result.size();
		}
	}

	/**
	 * Replaces the first item whose id matches and saves the whole list; nothing is saved when no
	 * item matches.
	 */
	public void updateItem(SpItem item) throws JsonSerializeException, IOException {
		if (item == null || list == null || list.size() <= 0) {
			return;
		}
		for (SpItem e : list.getItems()) {
			if (e != null && e.getId().equals(item.getId())) {
				int index = list.getItems().indexOf(e);
				list.getItems().set(index, item);
				api.saveSpItems(catId, list);
				break;
			}
		}
	}

	public static interface ItemsCallback {
		public void onGetNew(String catId, boolean expired);
	}
}
