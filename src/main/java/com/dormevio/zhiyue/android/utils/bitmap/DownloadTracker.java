/*
 * Lets only one caller work on a key at a time. tryLock claims the key or blocks until its owner
 * calls finish, which removes the key and wakes every waiter. Accessed keys are kept in a separate
 * set.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTracker<T> {
	private ConcurrentHashMap<T, Object> mLocks = new ConcurrentHashMap<T, Object>();
	private final Object lock = new Object();
	private final Set<T> mAccessed = Collections.synchronizedSet(new HashSet<T>());

	public HashSet<T> getKeys() {
		synchronized (lock) {
			return new HashSet<T>(mLocks.keySet());
		}
	}

	public void markAccessed(T key) {
		mAccessed.add(key);
	}

	/**
	 * The keys being worked on and the keys that have been accessed.
	 */
	public HashSet<T> getActiveUrls() {
		// Unions a snapshot of in-progress keys with every key passed to markAccessed.
		HashSet<T> keys = getKeys();
		synchronized (mAccessed) {
			keys.addAll(mAccessed);
		}
		return keys;
	}

	public void waitForKey(T key) {
		Object lock = null;
		// Loops because a key can be claimed again by another caller after waking; it exits only
		// once no owner is registered.
		while ((lock = mLocks.get(key)) != null) {
			synchronized (lock) {
				try {
					// Rechecks under the monitor, because finish removes the key before notifying;
					// a waiter arriving in between skips wait instead of sleeping forever.
					if (mLocks.get(key) == lock) lock.wait();
				} catch (InterruptedException e) {
					// An interrupt is swallowed and the loop keeps waiting.
					e.printStackTrace();
				}
			}
		}
	}

	public void finish(T key) {
		Object lock = mLocks.remove(key);
		if (lock != null){
			synchronized (lock) {
				lock.notifyAll();
			}
		}
	}

	public boolean tryLock(T key) {
		// Check and insert happen under one lock, so only one of two concurrent callers gets true
		// and must later call finish.
		synchronized (lock) {
			if (mLocks.get(key) == null) {
				mLocks.put(key, new Object());
				return true;
			}
		}
		
		waitForKey(key);
		return false;
	}

}
