/*
 * Holds the portal app list, the user's bookmarked apps and a portal-all snapshot. One AppIndex of
 * AppInfo objects is shared by the app and bookmark lists, so an app's marked flag is the same
 * object state wherever it appears. Each of the three fields has its own read-write lock, and
 * lookups in the index take the portal and bookmark read locks together. Fetched lists pass
 * through transfrom after grabBookMarksImpl has lazily loaded the bookmarks, so indexed objects
 * with known marked flags replace fresh copies. Bookmark changes stay in memory until
 * flushBookmarks saves them as JSON.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.model.meta.app.PortalAll;
import com.dormevio.zhiyue.android.model.meta.app.PortalApps;
import com.dormevio.zhiyue.android.utils.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.square.AppIndex;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class PortalAppsManager {
	/**
	 * No lock of its own; it is used under portalAppsLocker and bookmarkAppsLocker.
	 */
	AppIndex appInfos = new AppIndex();
	PortalApps portalApps;
	BookmarkApps bookmarkApps;
	PortalAll portalAll;
	ApiFacade zhiyueApi;
	
	ReentrantReadWriteLock portalAppsLocker = new ReentrantReadWriteLock();
	ReentrantReadWriteLock bookmarkAppsLocker = new ReentrantReadWriteLock();
	ReentrantReadWriteLock portalAllLocker = new ReentrantReadWriteLock();

	public PortalAppsManager(ApiFacade zhiyueApi) {
		this.zhiyueApi = zhiyueApi;
	}
	
	/**
	 * Only the read lock is needed, because the bookmarks are only read while being serialized.
	 * Serialization and IO failures are ignored, so a failed save leaves the in-memory bookmarks
	 * as they were.
	 */
	public void flushBookmarks() {
		try {
			bookmarkAppsLocker.readLock().lock();
			try {
				zhiyueApi.saveBookmarks(JsonSerializer.toJson(bookmarkApps));
			} catch (IOException e) {
				;
			} catch (JsonSerializeException e) {
				;
			}
		} finally {
			bookmarkAppsLocker.readLock().unlock();
		}
	}
	
	public String[] getSearchFilter() {
		try {
			portalAppsLocker.readLock().lock();
			bookmarkAppsLocker.readLock().lock();
			return appInfos.getSearchFilter();
		} finally {
			portalAppsLocker.readLock().unlock();
			bookmarkAppsLocker.readLock().unlock();
		}
	}
	
	public AppInfo searchLocalApp(String appId) {
		try {
			portalAppsLocker.readLock().lock();
			bookmarkAppsLocker.readLock().lock();
			return appInfos.getAppInfo(appId);
		} finally {
			portalAppsLocker.readLock().unlock();
			bookmarkAppsLocker.readLock().unlock();
		}
	}

	public BookmarkApps getBookmarkApps() {
		try {
			bookmarkAppsLocker.readLock().lock();
			return bookmarkApps;
		} finally {
			bookmarkAppsLocker.readLock().unlock();
		}
	}
	
	/**
	 * Loads bookmarks from local storage (FetchPolicy.LOCAL) only while bookmarkApps is null, and
	 * adds them to the index; after that the held object is returned. The write lock is reentrant,
	 * so grabBookMarks can reach this while already holding it.
	 */
	private BookmarkApps bookmarks() throws NetworkException, IOException,
			ApiException, HttpException {
		try {
			bookmarkAppsLocker.writeLock().lock();
			if (bookmarkApps == null) {
				BookmarkApps meta = zhiyueApi.getBookmarkApps(FetchPolicy.LOCAL);
				if (meta != null) {
					bookmarkApps = meta;
					appInfos.addBookmarkApps(meta);
				}
			}
			return bookmarkApps;
		} finally {
			bookmarkAppsLocker.writeLock().unlock();
		}
	}

	public AppInfo getAppInfo(String appId) {
		try {
			portalAppsLocker.readLock().lock();
			bookmarkAppsLocker.readLock().lock();
			return appInfos.getAppById(appId);
		} finally {
			portalAppsLocker.readLock().unlock();
			bookmarkAppsLocker.readLock().unlock();
		}
	}

	/**
	 * grabBookMarksImpl runs first, so bookmarkApps is non-null by the time it is used here. An
	 * app not yet in the index is added, so later lookups by its id return this same object.
	 */
	public void bookmark(AppInfo appInfo) {
		grabBookMarksImpl();
		try {
			portalAppsLocker.writeLock().lock();
			bookmarkAppsLocker.writeLock().lock();
			
			appInfo.setMarked(true);
			if (appInfos.getAppById(appInfo.getId()) == null) {
				appInfos.addApp(appInfo);
			}
			bookmarkApps.bookmark(appInfo);
		} finally {
			portalAppsLocker.writeLock().unlock();
			bookmarkAppsLocker.writeLock().unlock();
		}
	}

	/**
	 * Clears the flag and removes the app from the bookmarks; the app stays in the index.
	 */
	public void unBookmark(AppInfo appInfo) {
		grabBookMarksImpl();
		try {
			portalAppsLocker.writeLock().lock();
			bookmarkAppsLocker.writeLock().lock();
			
			appInfo.setMarked(false);
			bookmarkApps.unbookmark(appInfo);
		} finally {
			portalAppsLocker.writeLock().unlock();
			bookmarkAppsLocker.writeLock().unlock();
		}
	}
	
	public PortalApps getPortalApps() {
		try {
			portalAppsLocker.readLock().lock();
			return portalApps;
		} finally {
			portalAppsLocker.readLock().unlock();
		}
	}
	
	/**
	 * The portal write lock is held for the whole fetch, so getPortalApps callers wait until the
	 * refresh finishes.
	 */
	public PortalApps getNew(FetchPolicy fetchPolicy, String action) throws NetworkException, IOException,
			ApiException, HttpException {
		try {
			portalAppsLocker.writeLock().lock();
			return getNewImpl(fetchPolicy, action);
		} finally {
			portalAppsLocker.writeLock().unlock();
		}
	}
	
	public int getMore(String action) throws NetworkException, IOException,
			ApiException, HttpException {
		try {
			portalAppsLocker.writeLock().lock();
			return getMoreImpl(action);
		} finally {
			portalAppsLocker.writeLock().unlock();
		}
	}
	
	public BookmarkApps grabBookMarks() {
		try {
			bookmarkAppsLocker.writeLock().lock();
			return grabBookMarksImpl();
		} finally {
			bookmarkAppsLocker.writeLock().unlock();
		}
	}
	
	/**
	 * A thrown exception and a null result both leave bookmarkApps as a new empty BookmarkApps, so
	 * the return value is never null. Because that empty object is then held, later calls do not
	 * retry the local load.
	 */
	private BookmarkApps grabBookMarksImpl() {
		BookmarkApps bookmarks = null;
		try {
			bookmarks = bookmarks();
		} catch (Exception e) {
			bookmarkApps = new BookmarkApps();
			bookmarks = bookmarkApps;
		}
		if (bookmarks == null) {
			bookmarkApps = new BookmarkApps();
			bookmarks = bookmarkApps;
		}
		return bookmarks;
	}
	
	private PortalApps transfrom(PortalApps apps) {
		if (apps == null || apps.getItems() == null)
			return null;
		return transfrom(apps.getItems(), apps.getNext());
	}

	/**
	 * For each fetched app, an indexed object with the same id goes into the result; the fetched
	 * copy only takes its marked flag. For example, an already bookmarked app A yields the
	 * indexed, marked A, while an unseen app B is indexed and used as is. Every append receives
	 * the same next value.
	 */
	private PortalApps transfrom(List<AppInfo> appInfos, String next) {
		PortalApps ret = new PortalApps();
		for (AppInfo clientAppInfo : appInfos) {
			AppInfo localAppInfo = this.appInfos.getAppById(clientAppInfo.getId());
			if (localAppInfo == null) {
				this.appInfos.addApp(clientAppInfo);
				localAppInfo = clientAppInfo;
			} else {
				clientAppInfo.setMarked(localAppInfo.isMarked());
			}
			ret.append(localAppInfo, next);
		}
		return ret;
	}

	/**
	 * Takes no lock. It returns null when the API returns null. Hits go through transfrom with a
	 * null cursor, so they share the indexed objects and show the current bookmark state.
	 */
	public List<AppInfo> searchApp(String filter, String appAttrJson)
			throws HttpException, ApiException, UnsupportedEncodingException {

		List<AppInfo> searchAppInfos = zhiyueApi.searchApp(filter,appAttrJson);

		if (searchAppInfos != null) {
			grabBookMarksImpl();
			PortalApps ret = transfrom(searchAppInfos, null);
			if (ret != null) {
				return ret.getItems();
			}
		}

		return null;
	}

	/**
	 * A null reply keeps the current list. Otherwise reset is called on an existing portalApps
	 * rather than replacing the reference, and the transformed list is used directly only when
	 * none exists yet.
	 */
	private PortalApps getNewImpl(FetchPolicy fetchPolicy, String action) throws NetworkException, IOException,
			ApiException, HttpException {
		PortalApps temp = zhiyueApi.getPortalApps(fetchPolicy, null, action);
		if (temp != null) {
			grabBookMarksImpl();
			PortalApps ret = transfrom(temp);
			if (portalApps != null)
				portalApps.reset(ret);
			else
				portalApps = ret;
		}
		return portalApps;
	}

	/**
	 * Returns 0 without fetching when the stored next cursor is "-1", and -1 when the API returns
	 * null. Otherwise it returns the size of the appended page. With no portalApps yet, next is
	 * null and that request is sent remote-only.
	 */
	private int getMoreImpl(String action) throws NetworkException, IOException,
			ApiException, HttpException {
		int count = -1;
		String next = null;
		if (portalApps != null) {
			next = portalApps.getNext();
		}
		if ("-1".equals(next))
			count = 0;
		else {
			PortalApps temp = zhiyueApi.getPortalApps(
					FetchPolicy.REMOTE_ONLY, next, action);
			if (temp != null) {
				grabBookMarksImpl();
				PortalApps ret = transfrom(temp);
				if (portalApps != null) {
					portalApps.append(ret);
				} else
					portalApps = ret;
				count = ret.items().size();
			}
		}
		return count;
	}
	
	public PortalAll getPortalAll() {
		try {
			portalAllLocker.readLock().lock();
			return portalAll;
		} finally {
			portalAllLocker.readLock().unlock();
		}
		
	}
	
	/**
	 * Whatever the API returns, null included, replaces the previous snapshot.
	 */
	public PortalAll queryPortalAll(FetchPolicy fetchPolicy) throws NetworkException, IOException,
			ApiException, HttpException {
		try {
			portalAllLocker.writeLock().lock();
			portalAll = zhiyueApi.getPortalAll(fetchPolicy);
			return portalAll;
		} finally {
			portalAllLocker.writeLock().unlock();
		}
	}
}
