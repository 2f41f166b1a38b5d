package com.dormevio.zhiyue.android.utils.bitmap;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lets one caller per key do the work while other callers for that key block until finish is
 * called.
 */
public class DownloadTracker<T> {
	private ConcurrentHashMap<T, Object> mLocks = new ConcurrentHashMap<T, Object>();
	private final Object lock = new Object();

	public HashSet<T> getKeys() {
		synchronized (lock) {
			return new HashSet<T>(mLocks.keySet());
		}
	}

	public void waitForKey(T key) {
		Object lock = null;
		// Loops until no lock object remains for the key. Interrupts are printed and waiting
		// continues.
		while ((lock = mLocks.get(key)) != null) {
			synchronized (lock) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void finish(T key) {
		// Removing before notifyAll lets woken waiters find no lock and leave their loop.
		Object lock = mLocks.remove(key);
		if (lock != null){
			synchronized (lock) {
				lock.notifyAll();
			}
		}
	}

	/**
	 * Returns true to the first caller, which must later call finish(key). Later callers wait for
	 * that finish and get false.
	 */
	public boolean tryLock(T key) {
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
