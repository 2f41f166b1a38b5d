/*
 * Holds three independently locked clip lists: the current app clips, a startup list and a group
 * list. The current list can be set directly, filled once if empty, fetched lazily through
 * queryAppClips, or swapped in by replace whenever a startup or refreshed list differs from it.
 * Each field has its own read-write lock, so a check-then-update such as replace reads and writes
 * under separate lock acquisitions.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.model.exception.GetAppClipsFailedException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class AppClipManager {

	final static String TAG = "AppClipManager";
	ClipMetaList appClips;
	ClipMetaList startupAppClips;
	ClipMetaList groupAppClips;
	ReentrantReadWriteLock appClipRwLocker = new ReentrantReadWriteLock();
	ReentrantReadWriteLock startupAppClipRwLocker = new ReentrantReadWriteLock();
	ReentrantReadWriteLock groupAppClipRwLocker = new ReentrantReadWriteLock();
	ApiFacade zhiyueApi;

	public AppClipManager(ApiFacade zhiyueApi) {
		this.zhiyueApi = zhiyueApi;
		startupAppClips = null;
		groupAppClips = null;
	}

	/**
	 * 获取当前版本的接口信息
	 * 
	 * @return
	 */
	public ClipMetaList getAppClips() {
		try {
			appClipRwLocker.readLock().lock();
			return appClips;
		} finally {
			appClipRwLocker.readLock().unlock();
		}
	}

	/**
	 * 更新当前版本的接口
	 * 
	 * @param appClips
	 */
	public void setAppClips(ClipMetaList appClips) {
		try {
			appClipRwLocker.writeLock().lock();
			this.appClips = appClips;
		} finally {
			appClipRwLocker.writeLock().unlock();
		}
	}

	public boolean setStartupAppClips(ClipMetaList appClips) {
		boolean changed = false;
		try {
			startupAppClipRwLocker.writeLock().lock();
			this.startupAppClips = appClips;
		} finally {
			startupAppClipRwLocker.writeLock().unlock();
		}

		// Also pushes the new startup list into the current app clips when it is non-null and
		// differs from them.
		replace(appClips);

		return changed;
	}

	/**
	 * Fills the current list only when none is set yet and the argument is non-null; an existing
	 * list is never overwritten here.
	 */
	public boolean setComplierAppClips(ClipMetaList appClips) {
		boolean first = false;

		try {
			appClipRwLocker.writeLock().lock();
			if (this.appClips == null) {
				if (appClips != null) {
					this.appClips = appClips;
				}
			}
		} finally {
			appClipRwLocker.writeLock().unlock();
		}

		return first;
	}

	/**
	 * 获取应用接口，如果本地有，则从本次获取 本地没有，则从服务器获取并更新至本地
	 * 
	 * @return
	 * @throws IOException
	 * @throws ApiException
	 * @throws NetworkException
	 * @throws HttpException
	 * @throws GetAppClipsFailedException
	 */
	public ClipMetaList queryAppClips(FetchPolicy policy, boolean forceLoaded,
			boolean refresh) throws GetAppClipsFailedException, HttpException,
			com.dormevio.zhiyue.android.api.client.exception.ApiException, NetworkException,
			IOException {
		// Fetches from the API only while no current list exists; an existing list is returned
		// with no network call, and a null API result raises GetAppClipsFailedException rather
		// than storing null.
		ClipMetaList appClips = null;
		if (getAppClips() == null) {
			appClips = zhiyueApi.getAppClips(policy, forceLoaded, refresh);
			if (appClips == null)
				throw new GetAppClipsFailedException("get AppClips failed");
		}

		if (appClips != null) {
			setAppClips(appClips);
		}

		return getAppClips();
	}

	private ClipMetaList getStartupAppClips() {
		try {
			startupAppClipRwLocker.readLock().lock();
			return startupAppClips;
		} finally {
			startupAppClipRwLocker.readLock().unlock();
		}
	}

	/**
	 * Prefers a stored startup list; otherwise fetches remotely, and a failed fetch is printed and
	 * treated as no list, so the method then returns false.
	 */
	public boolean checkAndUpdateAppClips(boolean forceLoaded, boolean refresh) {
		ClipMetaList tmp = getStartupAppClips();
		if (tmp == null) {
			try {
				tmp = zhiyueApi.getAppClips(FetchPolicy.REMOTE, forceLoaded,
						refresh);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return replace(tmp);
	}

	/**
	 * Replaces the current list only with a non-null list that is unequal to it, or when none is
	 * set; returns whether that replacement happened.
	 */
	private boolean replace(ClipMetaList tmp) {
		boolean changed = false;

		if (tmp != null) {
			ClipMetaList old = getAppClips();
			if (old == null || !tmp.equals(old)) {
				Logger.d(TAG, "not equal");
				setAppClips(tmp);
				changed = true;
			}
		}

		return changed;
	}

	public ClipMetaList getGroupAppClips() {
		try {
			groupAppClipRwLocker.readLock().lock();
			return groupAppClips;
		} finally {
			groupAppClipRwLocker.readLock().unlock();
		}
	}

	public void setGroupAppClips(ClipMetaList groupAppClips) {
		try {
			groupAppClipRwLocker.writeLock().lock();
			this.groupAppClips = groupAppClips;
		} finally {
			groupAppClipRwLocker.writeLock().unlock();
		}
	}

}
