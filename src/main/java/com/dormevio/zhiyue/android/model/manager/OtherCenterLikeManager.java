/*
 * Keeps a user's page of liked items per user id in the CacheStore, under a key prefixed with
 * "like", and extends it page by page from ApiFacade. loadLikeNew returns a cached page with
 * articles, and otherwise fetches from position "0" remote-first, storing only non-empty results.
 * loadLikeMore appends the page at the stored next cursor and returns the new total. getLike reads
 * under the read lock, while putLike and clean write under the write lock. API calls are made with
 * no lock held.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.utils.CacheStore;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OtherCenterLikeManager {

	Map<String, ClipItemPage> likeDate = new TreeMap<String, ClipItemPage>();
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	ApiFacade zhiyueApi;
	CacheStore likeCache;

	public OtherCenterLikeManager(ApiFacade zhiyueApi) {
		this.zhiyueApi = zhiyueApi;
		likeCache = CacheStore.getInstance(ZhiyueApplication.getInstance()
				.getApplicationContext());
	}

	/**
	 * An empty cached page counts as missing and is fetched again. An empty reply is returned to
	 * the caller but not cached.
	 */
	public ClipItemPage loadLikeNew(String article_user_id, String limit,
			String dst) throws HttpException, IOException, ApiException,
			NetworkException {
		ClipItemPage meta = getLike(article_user_id);
		if (meta == null || meta.getArticles().size() <= 0) {
			meta = zhiyueApi.getUserLikes(article_user_id, "0", FetchPolicy.REMOTE_FIRST, dst);
			if (meta != null && meta.getArticles().size() > 0)
				putLike(article_user_id, meta);
		}
		return meta;
	}

	/**
	 * Returns the total article count after merging: 10 cached plus 10 fetched gives 20. It
	 * returns 0 when it falls back to loadLikeNew. When the cache has articles, it fetches without
	 * first checking the next cursor.
	 */
	public int loadLikeMore(String article_user_id, String limit, String dst)
			throws HttpException, ApiException, NetworkException, IOException {
		int count = 0;
		ClipItemPage meta = getLike(article_user_id);
		if (meta == null || meta.getArticles() == null
				|| meta.getArticles().size() <= 0) {
			loadLikeNew(article_user_id, limit, dst);
		} else {
			ClipItemPage temp = zhiyueApi.getUserLikes(article_user_id,
					meta.getNext(), FetchPolicy.REMOTE_FIRST, dst);
			// The entry is read again after the unlocked network call, so a clean() during the
			// fetch leaves nothing to append to.
			meta = getLike(article_user_id);
			if (meta != null && meta.getArticles() != null && temp != null
					&& temp.getArticles() != null) {
				meta.getArticles().addAll(temp.getArticles());
				meta.setNext(temp.getNext());
				putLike(article_user_id, meta);
			}
			// This runs even when the fetch returned nothing usable, so such a call returns the
			// unchanged cached size rather than 0.
			if (meta != null && meta.getArticles() != null)
				count = meta.getArticles().size();
		}
		return count;
	}

	public ClipItemPage getLike(String article_user_id) {
		rwLocker.readLock().lock();
		try {
			if (StringUtils.isBlank(key(article_user_id)))
				return null;
			else
				return (ClipItemPage) likeCache.getObject(key(article_user_id));
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Takes the write lock itself, so callers need not hold it.
	 */
	public void putLike(String article_user_id, ClipItemPage date) {
		rwLocker.writeLock().lock();
		try {
			if (StringUtils.isBlank(key(article_user_id)))
				return;
			likeCache.put(key(article_user_id), date);
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public void clean(String article_user_id) {
		rwLocker.writeLock().lock();
		try {
			if (StringUtils.isBlank(key(article_user_id)))
				return;
			likeCache.remove(key(article_user_id));
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * For example, id 42 gives "like42", and a null id gives "likenull".
	 */
	private String key(String article_user_id) {
		return (new StringBuilder("like")).append(article_user_id).toString();
	}
}
