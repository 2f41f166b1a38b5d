/*
 * Pages through a discover user list and keeps the merged result in users, guarded by a read-write
 * lock. queryMore chooses the API call by id: "-9999" uses getNearbyUsers with a location, "10001"
 * and "10002" use getDiscoverUsers with userType and no id, and any other id uses getDiscoverUsers
 * with the id and a location. Pages are appended or replace the held data depending on concat, and
 * a "-1" cursor marks the end.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.utils.LocationDetector;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class DiscoverUserManager {

	final ApiFacade api;
	final String id;
	/**
	 * Set only through the five-argument constructor, and sent only for ids "10001" and "10002".
	 */
	String userType;
	final boolean concat;
	final ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	DiscoverUsers users;
	final LocationDetector locDetecter;
	/**
	 * Location from the last refresh, reused for later pages so that paging asks with the same
	 * position.
	 */
	String loc;

	public DiscoverUserManager(ApiFacade api, String id, boolean concat, LocationDetector locDetecter) {
		super();
		this.api = api;
		this.id = id;
		this.concat = concat;
		this.locDetecter = locDetecter;
	}

	public DiscoverUserManager(ApiFacade api, String id, boolean concat, LocationDetector locDetecter, String userType){
		this(api, id, concat, locDetecter);
		this.userType = userType;
	}
	
	public boolean noMore() {
		try {
			rwLocker.readLock().lock();
			return null != users && StringUtils.equals(users.getNext(), "-1");
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public DiscoverUsers getUsers() {
		try {
			rwLocker.readLock().lock();
			return users;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * A refresh sends a null cursor and skips the end check, so the list is fetched again from the
	 * first page. Returns the number of users in the fetched page, or 0 at the end, on a null
	 * response, or when the page has null items.
	 */
	public int queryMore(boolean isRefresh) throws ApiException, HttpException {
		try {
			rwLocker.writeLock().lock();
			String next = isRefresh ? null : getNext();
			if (StringUtils.equals(next, "-1") && !isRefresh)
				return 0;

			String loc = null;
			// these lists are queried with the current location
			if (StringUtils.equals(id, "2") || StringUtils.equals(id, "-9999")) {
				// Only a refresh asks the detector for a new location; paging reuses the stored
				// one, which stays null until a refresh has run.
				loc = isRefresh ? locDetecter.locate(false) : this.loc;
				this.loc = loc;
			}

			DiscoverUsers _userMetas = null;

			// 附近的用户
			if (StringUtils.equals(id, "-9999")) {
				_userMetas = api.getNearbyUsers(id, next, loc);
			} else if (StringUtils.equals(id, "10001") || StringUtils.equals(id, "10002")) {
				_userMetas = api.getDiscoverUsers("", next, "", userType);
			} else {

				// 发现新用户
				_userMetas = api.getDiscoverUsers(id, next, loc, "");
			}

			if (null == _userMetas)
				return 0;

			List<DiscoverUser> items = _userMetas.getItems();
			// A page with no item list still carries a cursor: it becomes the held data if nothing
			// is held, otherwise only its cursor is taken.
			if (null == items) {
				if (null == users) {
					users = _userMetas;
					return 0;
				}

				users.setNext(_userMetas.getNext());
				return 0;
			}

			meger(_userMetas);

			return items.size();
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * In concat mode with users held, it takes the new cursor and appends the items, creating a
	 * list if needed; otherwise the new page replaces the held one. The caller holds the write
	 * lock.
	 */
	private void meger(DiscoverUsers _userMetas) {
		if (concat && null != this.users) {
			this.users.setNext(_userMetas.getNext());
			List<DiscoverUser> items = this.users.getItems();
			if (null == items) {
				items = new ArrayList<DiscoverUser>(_userMetas.getItems().size());
				this.users.setItems(items);
			}
			items.addAll(_userMetas.getItems());
		} else {
			this.users = _userMetas;
		}
	}

	private String getNext() {
		return users != null ? users.getNext() : null;
	}

	/**
	 * Drops the held users, so the next non-refresh queryMore starts from a null cursor.
	 */
	public void clear() {
		this.users = null;
	}

}
