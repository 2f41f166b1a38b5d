/*
 * Caches user activity pages in a TreeMap keyed by cid and user id. loadUserActivitiesNew reuses a
 * non-empty cached entry or fetches from offset 0 and caches a non-empty result.
 * loadUserActivitiesMore fetches from the cached next offset and appends the page to the cached
 * entry.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpException;

public class UserActivitysManager {
	ApiFacade								zhiyueApi;
	Map<String, ItemTypeMetas>				activitiesCache	= new TreeMap<String, ItemTypeMetas>();

	
	public UserActivitysManager(ApiFacade api) {
		this.zhiyueApi = api;
	}

	public ItemTypeMetas loadUserActivitiesNew(String cid, String userId, int count) throws HttpException, ApiException, NetworkException,
			IOException {
		ItemTypeMetas activities = getActivities(cid, userId);
		if (activities == null || activities.size() <= 0) {
			activities = zhiyueApi.fetchUserActivities(cid, userId, 0L, count);
			// Empty results are not cached, so the next call fetches again.
			if (activities != null && activities.size() > 0) {
				putActivities(cid, userId, activities);
			}
		}
		return activities;
	}

	public int loadUserActivitiesMore(String cid, String userId, int count) throws HttpException, IOException, ApiException, NetworkException {
		ItemTypeMetas activities = getActivities(cid, userId);

		int result = 0;
		// With nothing cached, the first page is loaded and 0 is returned.
		if (activities == null) {
			loadUserActivitiesNew(cid, userId, count);
		} else if (activities.getLongNext() > 0) {
			ItemTypeMetas more = zhiyueApi.fetchUserActivities(cid, userId, activities.getLongNext(), count);
			// Reads the cache again after the fetch and appends to the entry stored there.
			activities = getActivities(cid, userId);
			if (more != null) {
				activities.getItems().addAll(more.getItems());
				activities.setNext(more.getNext());
				putActivities(cid, userId, activities);
			}

			// Returns the total count after appending, not the size of the new page; with no
			// further offset, 0 is returned.
			result = activities == null ? 0 : activities.size();
		}

		return result;
	}

	public ItemTypeMetas getActivities(String cid, String userId) {
		// The key always starts with a fixed prefix, so the blank check always passes; a null cid
		// or userId becomes the text "null" in the key.
		return StringUtils.isBlank(key(cid, userId)) ? null : activitiesCache.get(key(cid, userId));
	}

	public void putActivities(String cid, String userId, ItemTypeMetas result) {
		if (!StringUtils.isBlank(key(cid, userId))) {
			activitiesCache.put(key(cid, userId), result);
		}
	}

	public void clean(String cid, String userId) {
		if (!StringUtils.isBlank(key(cid, userId))) {
			activitiesCache.remove(key(cid, userId));
		}
	}

	public void clear() {
		activitiesCache.clear();
	}

	private String key(String cid, String userId) {
		// For example, cid "7" and user "42" give the key "useractivities_7_42".
		return "useractivities_" + cid + "_" + userId;
	}
}
