/*
 * Caches paged user lists keyed by id in two separate maps, one filled by getAgreeUsers and the
 * other by getSubjectJoinUsers, each guarded by its own read-write lock. The load-new methods
 * fetch the first page, with cursor "0", only when nothing non-empty is cached. The load-more
 * methods append the next page using the cursor saved in the cached entry, and fall back to a
 * first-page load when the cache holds nothing usable. The get, put and clear methods read or edit
 * entries directly and ignore blank ids.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class AgreeUsersManager {
	ApiFacade zhiyueApi;
	/**
	 * Sorted map from id to its accumulated user page; load-new replaces an entry whole and
	 * load-more extends it in place.
	 */
	Map<String, AgreeUsersMeta> data = new TreeMap<String, AgreeUsersMeta>();
	ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

	Map<String, AgreeUsersMeta> subjectJoinUsersData = new TreeMap<String, AgreeUsersMeta>();
	ReentrantReadWriteLock subjectJoinUsersRWLock = new ReentrantReadWriteLock();

	public AgreeUsersManager(ApiFacade zhiyueApi) {
		super();
		this.zhiyueApi = zhiyueApi;
	}

	public void clear(String aid) {
		rwLock.writeLock().lock();

		if (StringUtils.isNotBlank(aid)) {
			data.remove(aid);
		}

		rwLock.writeLock().unlock();
	}

	public AgreeUsersMeta getAgreeUsersMeta(String aid) {
		try {
			rwLock.readLock().lock();

			if (StringUtils.isBlank(aid)) {
				return null;
			}

			return data.get(aid);
		} finally {
			rwLock.readLock().unlock();
		}
	}

	public void putAgreeUsersMeta(String aid, AgreeUsersMeta au) {
		if (StringUtils.isBlank(aid)) {
			return;
		}

		try {
			rwLock.writeLock().lock();
			data.put(aid, au);
		} finally {
			rwLock.writeLock().unlock();
		}
	}

	/**
	 * Returns the cached entry when it has at least one user; a missing or empty entry triggers a
	 * fetch of the first page, which then replaces it in the map.
	 */
	public AgreeUsersMeta loadAgreeUsersNew(String aid, String city)
			throws HttpException, ApiException {
		AgreeUsersMeta au = data.get(aid);

		if (au == null || au.size() <= 0) {
			au = zhiyueApi.getAgreeUsers(aid, "0", city);

			try {
				rwLock.writeLock().lock();
				data.put(aid, au);
			} finally {
				rwLock.writeLock().unlock();
			}
		}

		return au;
	}

	public int loadAgreeUsersMore(String aid, String city) throws HttpException,
			ApiException {
		AgreeUsersMeta au = data.get(aid);

		int loadSize = 0;

		if (au != null && au.size() > 0) {
			// Requests the page after the cached one using its saved cursor, merges the items into
			// the cached object itself, and advances its cursor to the new page's.
			AgreeUsersMeta autmp = zhiyueApi.getAgreeUsers(aid, au.getNext(), city);
			try {
				rwLock.writeLock().lock();
				au.getItems().addAll(autmp.getItems());
				au.setNext(autmp.getNext());
				// Reports only the newly fetched count: with 20 cached and 10 fetched it returns
				// 10, while the entry now holds 30.
				loadSize = autmp.size();
			} finally {
				rwLock.writeLock().unlock();
			}
		} else {
			// Nothing usable is cached, so the first page is loaded instead and its whole size is
			// reported.
			au = loadAgreeUsersNew(aid, city);
			if (au != null) {
				loadSize = au.size();
			}
		}

		return loadSize;
	}

	/**
	 * Same first-page logic as loadAgreeUsersNew, applied to the separate subject map and its own
	 * lock.
	 */
	public AgreeUsersMeta loadSubjectJoinUsersNew(String sid, String city)
			throws HttpException, ApiException {
		AgreeUsersMeta au = subjectJoinUsersData.get(sid);

		if (au == null || au.size() <= 0) {
			au = zhiyueApi.getSubjectJoinUsers(sid, "0", city);

			try {
				subjectJoinUsersRWLock.writeLock().lock();
				subjectJoinUsersData.put(sid, au);
			} finally {
				subjectJoinUsersRWLock.writeLock().unlock();
			}
		}

		return au;
	}

	public int loadSubjectJoinUsersMore(String sid, String city) throws HttpException,
			ApiException {
		AgreeUsersMeta au = subjectJoinUsersData.get(sid);

		int loadSize = 0;

		if (au != null && au.size() > 0) {
			AgreeUsersMeta autmp = zhiyueApi.getSubjectJoinUsers(sid, au.getNext(), city);
			try {
				subjectJoinUsersRWLock.writeLock().lock();
				au.getItems().addAll(autmp.getItems());
				au.setNext(autmp.getNext());
				loadSize = autmp.size();
			} finally {
				subjectJoinUsersRWLock.writeLock().unlock();
			}
		} else {
			au = loadSubjectJoinUsersNew(sid, city);
			if (au != null) {
				loadSize = au.size();
			}
		}

		return loadSize;
	}
	
	public void clearSubjectJoinUsers(String sid) {
		subjectJoinUsersRWLock.writeLock().lock();

		if (StringUtils.isNotBlank(sid)) {
			subjectJoinUsersData.remove(sid);
		}

		subjectJoinUsersRWLock.writeLock().unlock();
	}
	
	public AgreeUsersMeta getSubjectJoinUsersMeta(String sid) {
		try {
			subjectJoinUsersRWLock.readLock().lock();

			if (StringUtils.isBlank(sid)) {
				return null;
			}

			return subjectJoinUsersData.get(sid);
		} finally {
			subjectJoinUsersRWLock.readLock().unlock();
		}
	}
}
