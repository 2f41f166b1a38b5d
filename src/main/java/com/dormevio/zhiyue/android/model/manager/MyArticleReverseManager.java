/*
 * Keeps a set of article ids for the current user, loaded lazily through getUserHashSet and
 * written back only when saveMyArticleReverse is called. Any exception while loading or saving is
 * ignored, and a failed or null load leaves an empty set. The check, add and remove methods each
 * work on that set and load it on first use.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MyArticleReverseManager {

	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	final UserManager userManager;
	ApiFacade zhiyueApi;

	public MyArticleReverseManager(UserManager UserManager, ApiFacade zhiyueApi) {
		super();
		this.userManager = UserManager;
		this.zhiyueApi = zhiyueApi;
	}

	/**
	 * Drops the loaded set, so the next access loads it again for whatever user id is current
	 * then.
	 */
	public void clear() {
		this.myArticleReverse = null;
	}

	public HashSet<String> myArticleReverse;

	public HashSet<String> grabMyArticleReverse() {
		if (null == myArticleReverse) {
			try {
				myArticleReverse = zhiyueApi.getUserHashSet(userManager.getUserId());
			} catch (Exception e) {
			}
			if (null == myArticleReverse)
				myArticleReverse = new HashSet<String>();
		}
		return myArticleReverse;
	}

	/**
	 * Does nothing if the set has never been loaded.
	 */
	public void saveMyArticleReverse() {
		if (null != myArticleReverse) {
			try {
				zhiyueApi.saveUserHashSet(userManager.getUserId(), myArticleReverse);
			} catch (Exception e) {
			}
		}
	}

	public boolean isArticleReverse(String articleId) {
		try {
			rwLocker.readLock().lock();
			return grabMyArticleReverse().contains(articleId);
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public void setArticleReverse(String articleId) {
		try {
			rwLocker.readLock().lock();
			grabMyArticleReverse().add(articleId);
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public void resetArticleReverse(String articleId) {
		try {
			rwLocker.readLock().lock();
			grabMyArticleReverse().remove(articleId);
		} finally {
			rwLocker.readLock().unlock();
		}
	}
}
