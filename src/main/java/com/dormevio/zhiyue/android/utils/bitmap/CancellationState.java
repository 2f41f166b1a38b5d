/*
 * Holds a cancel flag in an AtomicBoolean, so one thread can set it while another polls it without
 * extra locking.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import java.util.concurrent.atomic.AtomicBoolean;

public class CancellationState {
	AtomicBoolean mCancelled = new AtomicBoolean();

	public CancellationState() {
		mCancelled.set(false);
	}

	public final boolean isCancelled() {
		return mCancelled.get();
	}

	public void setCancelled(boolean cancelled) {
		mCancelled.set(cancelled);
	}
}
