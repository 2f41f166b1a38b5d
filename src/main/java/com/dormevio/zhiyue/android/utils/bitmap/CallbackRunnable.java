/*
 * Wraps one image-load outcome (success flag, url and file) as a Runnable, so the callback can be
 * run on whatever thread the runnable is posted to.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import java.io.File;

final class CallbackRunnable implements Runnable {
	final BitmapRecycler.ImageLoadCallback callback;
	final boolean success;
	final String url;
	final File file;

	CallbackRunnable(BitmapRecycler.ImageLoadCallback callback, boolean success,
			String url, File file) {
		this.callback = callback;
		this.success = success;
		this.url = url;
		this.file = file;
	}

	@Override
	public void run() {
		// A null callback makes the run a no-op.
		if (callback != null)
			callback.onImageLoaded(success, url, file);
	}
}
