/*
 * Counts splash steps and calls the registered callback with the given delay when the count
 * reaches exactly 2.
 */
package com.dormevio.zhiyue.android.model.manager;

public class SplashInitDataManager {
	private int splashCount;

	public int getSplashCount() {
		return splashCount;
	}

	public void setSplashCount(int splashCount) {
		this.splashCount = splashCount;
	}

	public void splashCountPlus(long delayMillis) {
		splashCount++;
		// Fires only on the step that makes the count 2; later calls do not fire again unless
		// setSplashCount lowers the count first.
		if (splashCount == 2 && callback != null) {
			callback.done(delayMillis);
		}
	}

	private Callback	callback;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void removeCallback() {
		this.callback = null;
	}

	public static interface Callback {
		public void done(long delayMillis);
	}
}
