/*
 * Caches each user's comment list through CacheStore under the key "comments" + userId, with
 * rwLocker guarding reads and writes. loadCommentsNew fetches the first page on a miss.
 * loadCommentsMore appends a later page and writes the whole list back.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.personal.MyCommentBvo;
import com.dormevio.zhiyue.android.utils.CacheStore;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OtherCenterCommentsManager {
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	CacheStore commentsCache;
	ApiFacade zhiyueApi;
	Map<String, List<MyCommentBvo>> commentsData = new TreeMap<String, List<MyCommentBvo>>();

	public OtherCenterCommentsManager(ApiFacade zhiyueApi) {
		this.commentsCache = CacheStore.getInstance(ZhiyueApplication.getInstance()
				.getApplicationContext());
		this.zhiyueApi = zhiyueApi;
	}

	/**
	 * 评论
	 */
	public List<MyCommentBvo> loadCommentsNew(String userId, String len,
			String type) throws HttpException, ApiException {

		List<MyCommentBvo> mCollectionList = getComments(userId);

		if (mCollectionList == null || mCollectionList.size() <= 0) {
			// Cursor "0" asks for the first page. An empty reply is not cached, so the next call
			// requests again.
			mCollectionList = zhiyueApi.getUserComments(userId, "0", len, type);

			try {
				rwLocker.writeLock().lock();
				if (mCollectionList != null && mCollectionList.size() > 0) {
					putComments(userId, mCollectionList);
				}

			} finally {
				rwLocker.writeLock().unlock();
			}
		}
		return mCollectionList;
	}

	public int loadCommentsMore(String userId, String cursor, String len,
			String type) throws HttpException, ApiException {
		List<MyCommentBvo> list = getComments(userId);
		if (list == null) {
			loadCommentsNew(userId, len, type);
			return list != null ? list.size() : 0;
		}
		// The caller supplies the cursor; this class does not track one.
		List<MyCommentBvo> moreList = zhiyueApi.getUserComments(userId, cursor,
				len, type);

		try {
			rwLocker.writeLock().lock();
			List<MyCommentBvo> cacheList = getComments(userId);
			if (moreList != null) {
				// The merged list is written back as a whole, and the return value is the cached
				// total rather than the page size. Example: 10 cached and 10 fetched gives 20.
				cacheList.addAll(moreList);
				putComments(userId, cacheList);
			}
			return cacheList != null ? cacheList.size() : 0;
		} finally {
			rwLocker.writeLock().unlock();
		}

	}

	@SuppressWarnings("unchecked")
	public List<MyCommentBvo> getComments(String userId) {
		List<MyCommentBvo> cr = null;
		rwLocker.readLock().lock();
		try {
			if (StringUtils.isBlank(key(userId))) {
				return cr;
			} else {
				// Stored objects are filtered by type into a new list, so editing the result does
				// not change the store until putComments writes it.
				List<Object> list = commentsCache.readList(key(userId));
				if (list != null && list.size() > 0) {
					cr = new ArrayList<MyCommentBvo>();
					for (Object item : list) {
						if (item instanceof MyCommentBvo) {
							cr.add((MyCommentBvo) item);
						}
					}
				}
				return cr;

			}

		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Takes no lock; callers hold the write lock, as loadCommentsNew and loadCommentsMore do.
	 */
	public void putComments(String userId, List<MyCommentBvo> list) {
		if (!StringUtils.isBlank(key(userId))) {
			commentsCache.writeList(key(userId), list);
		}
	}

	/**
	 * Removes the stored list, so the next loadCommentsNew fetches from the first page.
	 */
	public void clean(String userId) {
		rwLocker.writeLock().lock();
		try {
			if (StringUtils.isNotBlank(key(userId))) {
				commentsCache.remove(key(userId));
			}
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	private String key(String userId) {
		return "comments" + userId;
	}
}
