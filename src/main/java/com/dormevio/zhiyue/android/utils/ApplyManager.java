/*
 * Keeps one shared list of ApplyListener callbacks and, when apply is called, invokes doEnd on
 * each in registration order. addCallback skips a listener that is already present.
 */
package com.dormevio.zhiyue.android.utils;

import java.util.concurrent.CopyOnWriteArrayList;

public class ApplyManager {

	private int state = 1;
	/**
	 * The list is static and copy-on-write, so apply iterates a snapshot, and listeners may add or
	 * remove callbacks during doEnd without disturbing the current pass.
	 */
	private static CopyOnWriteArrayList<ApplyListener> callbacks = new CopyOnWriteArrayList<ApplyListener>();
	private static ApplyManager instance = new ApplyManager();

	private ApplyManager() {
	}

	public static ApplyManager getInstance() {
		if (instance == null)
			instance = new ApplyManager();
		return instance;
	}

	public void apply() {
		if (instance != null && callbacks != null) {
			for (ApplyManager.ApplyListener cb : callbacks) {
				if (cb != null)
					cb.doEnd();
			}
		}
	}

	public void addCallback(ApplyListener callback) {
		if (instance != null) {
			if (callbacks == null)
				callbacks = new CopyOnWriteArrayList<ApplyListener>();
			if (!callbacks.contains(callback))
				callbacks.add(callback);
		}
	}

	public void removeCallback(ApplyListener callback) {
		if (instance != null && callbacks != null) {
			callbacks.remove(callback);
		}
	}

	/**
	 * No-op listener to extend. doStart and doIng are not part of ApplyListener, so apply never
	 * calls them.
	 */
	public static class SimpleApplyCallback implements ApplyListener {
		
		public void doStart() {
			
		}
		
		public void doIng() {
			
		}
		
		@Override
		public void doEnd() {
		}
	}

	public interface ApplyListener {
		public void doEnd();
	}
}
