/*
 * Keeps one user's article list per user id in the CacheStore, under a key made by prefixing the
 * id with "dongtai", and fills it from ApiFacade. loadDongtaiListNew returns a cached list that
 * has items, and otherwise fetches the first page remote-first. loadDongtaiListMore appends the
 * page at the stored next cursor. getPosts reads under the read lock. The load paths wrap
 * putPosts, which takes no lock of its own, in the write lock, and clean removes the entry under
 * the write lock. Network calls run outside any lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.utils.CacheStore;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OtherCenterDongtaiManager {

	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	Map<String, VoArticles> postDatas = new TreeMap<String, VoArticles>();
	ApiFacade zhiyueApi;
	CacheStore postCache;

	public OtherCenterDongtaiManager(ApiFacade zhiyueApi) {
		this.zhiyueApi = zhiyueApi;
		postCache = CacheStore.getInstance(ZhiyueApplication.getInstance()
				.getApplicationContext());
	}

	/**
	 * A cached list with at least one item is returned as is, so repeated calls skip the network.
	 * A missing or empty entry triggers a fetch with "0" as the position argument and the given
	 * limit. Only a non-empty reply is stored, so an empty reply is returned but the next call
	 * fetches again.
	 */
	public VoArticles loadDongtaiListNew(String article_user_id, String limit,
			String s) throws HttpException, IOException, ApiException,
			NetworkException {
		VoArticles meta = getPosts(article_user_id);
		if (meta == null || meta.size() <= 0) {
			meta = zhiyueApi.getUserArticles(article_user_id, "0",
					limit, FetchPolicy.REMOTE_FIRST, s);
			try {
				rwLocker.writeLock().lock();
				if (meta != null && meta.size() > 0)
					putPosts(article_user_id, meta);
			} finally {
				rwLocker.writeLock().unlock();
			}
		}

		return meta;
	}

	/**
	 * Returns the size of the whole merged list, not of the new page: 20 cached items plus 20
	 * fetched gives 40. It returns 0 when there is no entry, even though loadDongtaiListNew then
	 * loads a first page. It also returns 0 when the stored next cursor, read as a long, is not
	 * positive, because no fetch is made.
	 */
	public int loadDongtaiListMore(String article_user_id, String limit,
			String  s) throws HttpException, ApiException, NetworkException,
			IOException {
		int count = 0;
		VoArticles meta = getPosts(article_user_id);
		if (meta == null)
			loadDongtaiListNew(article_user_id, limit,  s);
		else if (meta.getLongNext() > 0L) {
			VoArticles temp = zhiyueApi.getMoreUserArticles(article_user_id,
					meta.getNext(), FetchPolicy.REMOTE_FIRST,  s);
			try {
				rwLocker.writeLock().lock();
				// The entry is read again under the write lock because the fetch ran unlocked and
				// clean may have removed it meanwhile; a removed entry gets no append and the
				// count stays 0.
				meta = getPosts(article_user_id);
				if (temp != null && meta != null) {
					meta.getItems().addAll(temp.getItems());
					// Moves the cursor to the fetched page's next value, so the following call
					// asks for the page after it.
					meta.setNext(temp.getNext());
					putPosts(article_user_id, meta);
				}
				if (meta != null)
					count = meta.size();
			} finally {
				rwLocker.writeLock().unlock();
			}
		}

		return count;
	}

	/**
	 * key() always returns a string starting with "dongtai", so the blank check does not reject a
	 * null or empty id; a null id maps to "dongtainull". The stored value is cast to VoArticles.
	 */
	public VoArticles getPosts(String article_user_id) {
		rwLocker.readLock().lock();
		try {
			if (StringUtils.isBlank(key(article_user_id)))
				return null;
			else
				return (VoArticles) postCache.getObject(key(article_user_id));
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * The load methods call this while holding the write lock.
	 */
	public void putPosts(String article_user_id, VoArticles date) {
		if (!StringUtils.isBlank(key(article_user_id)))
			postCache.put(key(article_user_id), date);
	}

	public void clean(String article_user_id) {
		rwLocker.writeLock().lock();
		try {
			if (StringUtils.isBlank(key(article_user_id)))
				return;
			postCache.remove(key(article_user_id));
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * For example, id 42 becomes "dongtai42", which keeps these entries apart from keys with other
	 * prefixes in the store.
	 */
	private String key(String article_user_id) {
		return (new StringBuilder("dongtai")).append(article_user_id).toString();
	}
}
