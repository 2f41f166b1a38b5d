/*
 * Pages through the discover group list for one id, twenty groups per request, and keeps the
 * merged result in groupMetas. queryMore reads the next cursor from the held data, fetches, then
 * either appends the items (concat mode) or replaces the held page. A cursor of "-1" marks the
 * end, which noMore reports. Reads take the read lock and changes take the write lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class DiscoverGroupManager {

	final ApiFacade api;
	final String id;
	/**
	 * When true, later pages are appended to the held list; when false, each page replaces it.
	 */
	final boolean concat;
	final ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	GroupMetas groupMetas;

	public DiscoverGroupManager(ApiFacade api, String id, boolean concat) {
		super();
		this.api = api;
		this.id = id;
		this.concat = concat;
	}

	public boolean noMore() {
		try {
			rwLocker.readLock().lock();
			return null != groupMetas && StringUtils.equals(groupMetas.getNext(), "-1");
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public GroupMetas getGroups() {
		try {
			rwLocker.readLock().lock();
			return groupMetas;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Requires that queryMore has already stored groupMetas.
	 */
	public void updateVisible(String type, int total, int removeTotal, int unread) {
		try {
			rwLocker.writeLock().lock();
			groupMetas.updateVisible(type, total, removeTotal, unread);
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Returns the number of groups in the fetched page, or 0 at the end of the list, on a null
	 * response, or when the page has null items. The first call sends a null cursor. A page with
	 * null items still updates the cursor, or becomes the held data if nothing is held yet.
	 */
	public int queryMore() throws ApiException, HttpException {
		try {
			rwLocker.writeLock().lock();
			String next = getNext();
			if (StringUtils.equals(next, "-1"))
				return 0;

			GroupMetas _userMetas = api.getDiscoverGroups(id, next, "20");
			if (null == _userMetas)
				return 0;

			List<GroupMeta> items = _userMetas.getItems();
			if (null == items) {
				if (null == groupMetas) {
					groupMetas = _userMetas;
					return 0;
				}

				groupMetas.setNext(_userMetas.getNext());
				return 0;
			}

			meger(_userMetas);

			return items.size();
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * In concat mode with data held, it takes the new cursor and appends the items, creating a
	 * list if the held page has none. Otherwise the new page, cursor included, replaces the held
	 * one. The caller holds the write lock.
	 */
	private void meger(GroupMetas _userMetas) {
		if (concat && null != this.groupMetas) {
			this.groupMetas.setNext(_userMetas.getNext());
			List<GroupMeta> items = this.groupMetas.getItems();
			if (null == items) {
				items = new ArrayList<GroupMeta>(_userMetas.getItems().size());
				this.groupMetas.setItems(items);
			}
			items.addAll(_userMetas.getItems());
		} else {
			this.groupMetas = _userMetas;
		}
	}

	private String getNext() {
		return groupMetas != null ? groupMetas.getNext() : null;
	}

}
