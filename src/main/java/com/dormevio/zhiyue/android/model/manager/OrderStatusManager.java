/*
 * Keeps an in-memory map from id to a status string, "1" for liked and "0" for none, filled by
 * batch server queries. get answers from the map and queries a single id on a miss. set changes
 * only ids the map already holds.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 商城订单状态管理
 */
public class OrderStatusManager {
	ApiFacade api;
	Map<String, String> status;
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	public OrderStatusManager(ApiFacade api) {
		this.api = api;
		status = new TreeMap<String, String>();
	}

	/**
	 * 清空缓存
	 */
	public void clear() {
		rwLocker.writeLock().lock();
		status.clear();
		rwLocker.writeLock().unlock();
	}

	/**
	 * 查询状态
	 * 
	 * @param pids
	 *            要查询的id列表
	 * @return id -> 1或0，查询失败时返回缓存
	 */
	public Map<String, String> query(List<String> pids) {

		Map<String, String> result;

		try {
			result = api.queryOrderStatus(pids);
			rwLocker.writeLock().lock();
			if (result != null && result.size() > 0) {
				status.putAll(result);
			}
			rwLocker.writeLock().unlock();
		} catch (Exception e) {
			// On any failure the whole cached map is returned, not just the requested ids.
			result = status;
		}
		return result;
	}

	/**
	 * 查询某个id是否已点赞
	 * 
	 * @param pid
	 */
	public Status get(String pid) {
		// The read lock is released before query because a ReentrantReadWriteLock cannot upgrade a
		// held read lock to the write lock that query takes.
		rwLocker.readLock().lock();
		String isLike = status.get(pid);
		rwLocker.readLock().unlock();
		if (StringUtils.isNotBlank(isLike)) {
			return new Status(isLike);
		} else {
			List<String> pids = new ArrayList<String>();
			pids.add(pid);
			query(pids);
			rwLocker.readLock().lock();
			String value = status.get(pid);
			rwLocker.readLock().unlock();
			// An id the server still does not report is treated as not liked.
			return StringUtils.isNotBlank(value) ? new Status(value) : new Status(
					Status.NONE);
		}
	}

	/**
	 * 设置点赞状态
	 * 
	 * @param pid
	 *            id
	 * @param liked
	 *            点赞状态
	 */
	public void set(String pid, boolean liked) {
		rwLocker.writeLock().lock();
		// Ids that were never fetched are ignored, so set cannot add a status the server has not
		// given.
		if (status.containsKey(pid)) {
			if (liked)
				status.put(pid, Status.LIKED);
			else
				status.put(pid, Status.NONE);
		}
		rwLocker.writeLock().unlock();
	}

	public class Status {
		public static final String LIKED = "1";
		public static final String NONE = "0";
		String val;

		public Status(String val) {
			this.val = val;
		}

		public boolean isLiked() {
			return val.equals(LIKED);
		}
	}
}
