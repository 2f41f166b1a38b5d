/*
 * Keeps the user's list of liked items and runs like and unlike calls through ApiFacade. When the
 * server returns code 0, the item is added to or removed from the local list, the list is saved,
 * the shared status map from SpItemManagers is marked, and, when a category id is given, that
 * category's SpItemsManager is updated too. getNew and getNewRemote replace the list with a clone
 * of the fetched one; getMore appends pages after the held next marker.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpException;

public class SpLikedManager {
	final static String		TAG	= "SpLikedManager";

	Object					locker;
	final ApiFacade			api;
	SpItemList				list;
	Map<String, String>		statusAllMap;
	/**
	 * Supplies the shared status map at construction and, through grab, the per-category manager
	 * to update after a like or unlike.
	 */
	SpItemManagers			managers;

	public SpLikedManager(ApiFacade api, SpItemManagers managers) {
		this.locker = new Object();
		this.api = api;
		this.managers = managers;
		this.statusAllMap = managers.getStatusAllMap();
	}

	/**
	 * Empties the held list but keeps the object, so add still inserts into it afterwards.
	 */
	public void clear() {
		if (list != null) {
			list.clear();
		}
	}

	public void add(SpItem item) {
		synchronized (locker) {
			if (list != null) {
				// Inserted at index 0, so the most recent like comes first; nothing happens before
				// a list is loaded.
				list.getItems().add(0, item);
			}
		}
	}

	public boolean remove(String itemId) {
		synchronized (locker) {
			if (list == null) {
				return false;
			}
			
			for (Iterator<SpItem> iterator = list.getItems().iterator(); iterator.hasNext();) {
				if (StringUtils.equals(iterator.next().getId(), itemId)) {
					iterator.remove();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A null item returns an empty ActionMessage without calling the server. Local state changes
	 * only when the response is non-null and its code is 0.
	 */
	public ActionMessage like(String catId, SpItem item) throws HttpException, ApiException, JsonSerializeException, IOException {
		if (item == null) {
			return new ActionMessage();
		}
		ActionMessage result = api.likeItem(item.getId());
		if (result != null && result.getCode() == 0) {
			this.add(item);
			if (list != null) {
				api.saveLikedItems(list);
			}
			statusAllMap.put(item.getId(), SpItemsManager.Liked);
			if (StringUtils.isNotBlank(catId)) {
				managers.grab(catId).addLiked(item.getId());
			}
		}
		return result;
	}

	public ActionMessage unlike(String catId, SpItem item) throws HttpException, ApiException, JsonSerializeException, IOException {
		if (item == null) {
			return new ActionMessage();
		}
		ActionMessage result = api.unlikeItem(item.getId());
		if (result != null && result.getCode() == 0) {
			// The list is saved only when the item was actually found and removed.
			if (list != null && this.remove(item.getId())) {
				api.saveLikedItems(list);
			}
			statusAllMap.put(item.getId(), SpItemsManager.Unliked);
			if (StringUtils.isNotBlank(catId)) {
				managers.grab(catId).addUnliked(item.getId());
			}
		}
		return result;
	}

	/**
	 * Returns the result of SpItemList.clone rather than the held list itself.
	 */
	public SpItemList getList() {
		return SpItemList.clone(list);
	}

	/**
	 * A null fetch leaves the held list as it was; unlike getNewRemote, this path does not mark
	 * items as Liked in the shared map.
	 */
	public SpItemList getNew() throws NetworkException, IOException, GetClipFailedException, ApiException, HttpException {
		synchronized (locker) {
			SpItemList result = api.fetchLikedItems(FetchPolicy.LOCAL_FIRST, "0");
			if (result != null) {
				list = SpItemList.clone(result);
			}
			return result;
		}
	}

	public SpItemList getNewRemote() throws NetworkException, IOException, GetClipFailedException, ApiException, HttpException {
		synchronized (locker) {
			SpItemList result = api.fetchLikedItems(FetchPolicy.REMOTE_FIRST, "0");
			if (result != null) {
				list = SpItemList.clone(result);
				addLikedStatus(list);
			}
			return result;
		}
	}

	/**
	 * Same return contract as SpItemsManager.getMore: -1 at the last page, 0 for a missing page,
	 * otherwise the size of the new page.
	 */
	public int getMore() throws NetworkException, IOException, GetClipFailedException, ApiException, HttpException {
		synchronized (locker) {
			if (list == null) {
				// A null response yields 0. Statuses are not marked on this path.
				list = api.fetchLikedItems(FetchPolicy.REMOTE_FIRST, "0");
				return list == null ? 0 : list.size();
			}
			if ("-1".equals(list.getNext())) {
				return -1;
			}
			SpItemList result = api.fetchLikedItems(FetchPolicy.REMOTE_ONLY, list.getNext());
			if (result == null || result.getItems() == null) {
				return 0;
			}
			addLikedStatus(result);
			list.getItems().addAll(result.getItems());
			list.setNext(result.getNext());
			return result.size();
		}
	}

	/**
	 * Marks every item with a non-null id as Liked in the shared map.
	 */
	private void addLikedStatus(SpItemList result) {
		if (result == null || result.getItems() == null) {
			return;
		}
		for (SpItem sp : result.getItems()) {
			if (sp.getId() != null) {
				statusAllMap.put(sp.getId(), SpItemsManager.Liked);
			}
		}
	}

	public void updateItem(SpItem item) throws JsonSerializeException, IOException {
		if (item == null || list == null) {
			return;
		}
		for (SpItem e : list.getItems()) {
			if (e != null && e.getId().equals(item.getId())) {
				int index = list.getItems().indexOf(e);
				list.getItems().set(index, item);
				break;
			}
		}
		// Saves the list even when no item matched.
		api.saveLikedItems(list);
	}
}
