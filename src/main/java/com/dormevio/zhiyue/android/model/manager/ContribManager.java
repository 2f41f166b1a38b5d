/*
 * Holds one contrib list for a single ContribType and loads it through the API, guarding it with a
 * read-write lock. Reading the list takes the read lock, while removal, first-time seeding and
 * query-and-merge take the write lock. A query with next null or "0" is a refresh that clears and
 * refills an existing list; any other next appends a page. getMoreContribList reads the current
 * list and cursor, fetches remotely, and reports how much the list grew.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.service.ContribService.ContribType;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ContribManager {

	final ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	/**
	 * The type this manager serves, sent to the API next to the string filter type passed by
	 * callers.
	 */
	final ContribType type;
	final ApiFacade api;
	/**
	 * Null until the first non-null response or an ifNullThenSet call; after that it is reused and
	 * mutated in place.
	 */
	ContribList contribList;

	HtmlParserImpl htmlParserImpl;

	int maxArticleImageWidthPixels;

	public ContribManager(final ContribType type, final ApiFacade api,
			HtmlParserImpl htmlParserImpl, int maxArticleImageWidthPixels) {
		super();
		this.type = type;
		this.api = api;
		this.htmlParserImpl = htmlParserImpl;
		this.maxArticleImageWidthPixels = maxArticleImageWidthPixels;
	}

	/**
	 * The lock covers only reading the reference; the returned list is the live object that later
	 * writes change.
	 */
	public ContribList getContribList() {
		try {
			rwLocker.readLock().lock();
			return contribList;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public void removeContribByUser(final String contribUserId) {
		try {
			rwLocker.writeLock().lock();
			if (contribList != null) {
				contribList.removeContribByUser(contribUserId);
			}
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Only seeds an empty manager, so a list already loaded is never replaced.
	 */
	public void ifNullThenSet(final ContribList contribList) {
		try {
			rwLocker.writeLock().lock();
			if (this.contribList == null) {
				Logger.d("ContribManager ifNullThenSet", "set contrib in appStartup");
				this.contribList = contribList;					
			} else {
				Logger.d("ContribManager ifNullThenSet ", "set contrib in appStartup failed");				
			}

		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public ContribList getNewContribList(String userId, FetchPolicy fetchPolicy, final String userType, final String order, final String type)
			throws HttpException, ApiException, NetworkException, IOException {

		return queryContribList(userId, fetchPolicy, null, userType, order, type);
	}

	public int getMoreContribList(String userId, final String userType, final String order, final String type) throws HttpException,
			ApiException, NetworkException, IOException {
		final ContribList oldList = getContribList();
		// -1 means nothing was fetched: no list, an empty list, or the "-1" end marker.
		int count = -1;
		if (oldList != null && oldList.size() != 0) {
			final String next = oldList.getNext();
			if (!next.equalsIgnoreCase("-1")) {
				Logger.d("ContribManager", "get more contrib type = " + this.type
						+ ", next = " + next);
				int oldListSize = oldList.size();
				final ContribList newList = queryContribList(userId, FetchPolicy.REMOTE_ONLY, next, userType, order, type);
				int newListSize = (newList != null ? newList.size() : 0);
				// The query appended into the same list, so this is the growth; for example, 20
				// items before and 35 after gives 15.
				count = newListSize - oldListSize;
			}
		}
		return count;
	}

	private ContribList queryContribList(String userId, FetchPolicy fetchPolicy, final String next, final String userType, final String order, final String type)
			throws HttpException, ApiException, NetworkException, IOException {

		try {
			rwLocker.writeLock().lock();
			// 如果已经有了，并且不是查往后的，属于刷新，清楚并放入新数据

			final ContribWithUserBvo contrib = api.queryContribs(userId, fetchPolicy,
					next, userType, this.type, order, type);
			// A null response leaves an unset list unset and an existing list untouched.
			if (contribList == null) {
				if (contrib != null) {
					contribList = new ContribList(contrib, htmlParserImpl, maxArticleImageWidthPixels);
					}
			} else if(contrib != null){
					// next null or "0" means a refresh, so old items are cleared before the new
					// ones are added.
					if (next == null || next.equals("0")) {
						contribList.clear();
					}
					contribList.add(contrib, htmlParserImpl);					
				}
			

			// The write lock is held across the API call and the merge, so readers wait until both
			// finish.
			return contribList;
		} finally {
			rwLocker.writeLock().unlock();
		}

	}

}
