/*
 * Holds payment results in memory, one ActionMessage per order id, until they are cleared. Each
 * read and write of data takes rwLocker.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 微信支付结果管理器
 */
public class OrderWxPayResultManager {
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	TreeMap<String, ActionMessage> data = new TreeMap<String, ActionMessage>();

	public OrderWxPayResultManager() {

	}

	public void clear() {
		rwLocker.writeLock().lock();
		if (data != null && data.size() > 0) {
			data.clear();
		}
		rwLocker.writeLock().unlock();
	}

	public void clear(String id) {
		rwLocker.writeLock().lock();
		data.remove(id);
		rwLocker.writeLock().unlock();
	}

	/**
	 * Returns null when no result was stored for the order.
	 */
	public ActionMessage getItem(String orderId) {
		try {
			rwLocker.readLock().lock();
			return data.get(orderId);
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public void addItem(String orderId, ActionMessage message) {
		rwLocker.writeLock().lock();

		data.put(orderId, message);

		rwLocker.writeLock().unlock();
	}
}
