/*
 * Loads images in two ways that share one disk cache folder. DownloadTask fetches a url into a
 * cache file named from the url's hash and reports that file through ImageLoadCallback.
 * BitmapWorkerTask decodes an ImageLoadTask through the subclass's decodeBitmap and binds the
 * result to an ImageView. Download tasks are grouped by url in mPendingTasks, so the single
 * deliverResult for a url notifies every listener registered for it. An AsyncDrawable placeholder
 * ties each view to its latest worker so that stale results are discarded, and mPaused, guarded by
 * mPauseLock, holds decoding back. initCache must run first, because every cache path comes from
 * mCacheParams.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.widget.imagezoom.graphics.ZoomBitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

import org.apache.http.HttpException;

/**
 * Base loader that binds downloaded or decoded images to ImageViews and to cache files. Subclasses
 * supply decoding and downloading. Cache maintenance hooks run on background tasks.
 */
public abstract class BitmapRecycler {
	/**
	 * Placeholder used when a request carries no bitmap of its own, both while decoding in
	 * loadBitmap and as the fade-in background in deliverBitmap.
	 */
	private Bitmap mDefaultBitmap;
	/**
	 * Null until initCache runs; getCacheFile dereferences it, so loadImage, downloadImage and
	 * deliverResult throw NullPointerException before then.
	 */
	private ImageCache.ImageCacheParams mCacheParams;

	protected Resources mResources;
	/**
	 * Written only under mPauseLock in setPauseWork and read under the same lock in the worker's
	 * wait loop.
	 */
	protected boolean mPaused = false;
	/**
	 * Defaults to true, which makes applyBitmap take the TransitionDrawable path.
	 */
	private boolean mFadeIn = true;
	/**
	 * Single monitor shared by setPauseWork, the worker's wait loop and the worker's onCancelled,
	 * so all three must synchronize on this exact object.
	 */
	private final Object mPauseLock = new Object();
	/**
	 * This is created when the class loads. A no-argument Handler binds to the looper of the
	 * thread doing that, so sHandler callbacks run on that thread.
	 */
	private static final CallbackHandler sHandler = new CallbackHandler();
	/**
	 * Keyed by url. Every task registered for a url is notified by the single deliverResult call
	 * for that url.
	 */
	CallbackMap<String, DownloadTask> mPendingTasks = new CallbackMap<String, DownloadTask>();
	/**
	 * Tag that applyBitmap stores on a view and recycleImageView later matches with equals.
	 */
	private static String REMOVABLE_TAG = "REMOVE_ABLE_BITMAP";
	private static int BUFFER_SIZE = 5 * 1024;

	/**
	 * Only the Resources are kept from the context; they back every BitmapDrawable this class
	 * creates.
	 */
	protected BitmapRecycler(Context context) {
		mResources = context.getResources();
	}

	/**
	 * Stores the params before scheduling operation 1 (initDiskCache). getCacheFile reads
	 * mCacheParams, so this must be called before loadImage, downloadImage or deliverResult.
	 */
	protected void initCache(FragmentManager fragmentManager,
			ImageCache.ImageCacheParams cacheParams) {
		this.mCacheParams = cacheParams;
		// Operation 1 makes ControlTask call initDiskCache on a background task, so this call
		// returns before the disk cache is ready.
		new ControlTask().execute(Integer.valueOf(1));
	}

	protected void setCacheParams(ImageCache.ImageCacheParams cacheParams) {
		// The FragmentManager argument is passed as null; initCache never reads it.
		initCache(null, cacheParams);
	}

	/**
	 * While paused, image tasks wait before decoding; resuming lets them go on.
	 */
	public void setPauseWork(boolean pause) {
		synchronized (mPauseLock) {
			mPaused = pause;
			// Pausing needs no wakeup, because waiters only block while mPaused is true; resuming
			// must wake them all.
			if (!mPaused) {
				mPauseLock.notifyAll();
			}
		}
	}

	public void setFadeIn(boolean fadeIn) {
		mFadeIn = fadeIn;
	}

	public void preloadImage(String url) {
		// With a null listener the file is still downloaded and cached, but postResult and
		// deliverResult both skip the null listener, so nobody is told.
		this.loadImage(url, (ImageLoadCallback) null);
	}

	public void deliverResults(Collection<String> urls, boolean hasFound) {
		// Each url is handled on its own; a url with no pending tasks is skipped silently.
		for (String url : urls)
			deliverResult(url, hasFound);
	}

	/**
	 * Removes all pending tasks for the url at once, so each listener is called at most once per
	 * registration. A url with no pending tasks does nothing. Listeners get the cache file path
	 * even when hasFound is false.
	 */
	public void deliverResult(String url, boolean hasFound) {
		List<DownloadTask> list = this.mPendingTasks.remove(url);
		if (list != null)
			for (DownloadTask task : list) {
				ImageLoadCallback callback = task.getListener();
				if (callback != null) {
					// Each task's own url is used, and it matches the key it was stored under, so
					// every listener of one url receives the same path.
					callback.onImageLoaded(hasFound, task.getUrl(),
							getCacheFile(task.getUrl()));
				}
			}
	}

	/**
	 * A new Handler binds to the calling thread's looper, so this must run on a thread with a
	 * Looper. The callback runs later, not inline. A null listener posts nothing.
	 */
	private static void postResult(ImageLoadCallback listener,
			boolean hasFound, String url, File path) {
		if (listener != null)
			new Handler().post(new CallbackRunnable(listener, hasFound, url,
					path));
	}

	/**
	 * Cache files are named by the url's disk hash key plus ".jpg" inside diskCacheDir.
	 */
	private File getCacheFile(String url) {
		String hashKey = ImageCache.hashKeyForDisk(url);
		// The name depends only on the url, so loadImage, DownloadTask and deliverResult always
		// agree on where a url's file lives.
		return new File(mCacheParams.diskCacheDir, File.separator + hashKey + ".jpg");
	}

	public void loadImage(String url, ImageLoadCallback listener) {
		File file = getCacheFile(url);
		// A non-empty cached file is reported without downloading. A zero-length file is treated
		// as an earlier failed write: it is deleted and fetched again.
		if (file.exists()) {
			if (file.length() > 0L) {
				postResult(listener, true, url, file);
				return;
			}

			file.delete();
		} else {
			Logger.d("ImageWorker", "image not exist "
					+ file.getAbsolutePath() + ", url = " + url);
		}
		// Registered before execute so that deliverResult, which runs after the download, finds
		// this task.
		DownloadTask task = new DownloadTask(url, listener, false);
		// Two loadImage calls for the same url start two downloads under one key. Whichever
		// finishes first calls deliverResult, which notifies both listeners; the second finds
		// nothing left to notify.
		this.mPendingTasks.put(url, task);
		task.execute(new Void[0]);
	}

	/**
	 * Always downloads. Because cacheOnly is true, an existing non-empty cache file is reported
	 * first and then downloaded anyway.
	 */
	/**
	 * Cancels the pending downloads of url; their listeners are not called.
	 */
	public void cancelDownloads(String url) {
		// Entries are removed before cancelling, so these listeners can no longer be reached
		// through deliverResult.
		List<DownloadTask> list = this.mPendingTasks.remove(url);
		if (list != null)
			for (DownloadTask task : list) {
				task.cancel(false);
			}
	}

	public void downloadImage(String url, ImageLoadCallback listener) {
		// With cacheOnly true the task reports any existing non-empty file first and then still
		// downloads; the final result goes through deliverResult like loadImage's.
		DownloadTask loadTask = new DownloadTask(url, listener, true);
		this.mPendingTasks.put(url, loadTask);
		loadTask.execute(new Void[0]);
	}

	/**
	 * Shows a placeholder (the request's own bitmap, else mDefaultBitmap) at once. The
	 * AsyncDrawable wrapping it links the view to its task, so a later request can find and cancel
	 * that task. Always returns false. If an equal request is already running for this view, no
	 * task starts and the callback gets onLoadFinished with a null bitmap.
	 */
	public boolean loadBitmap(ImageLoadTask query, ImageView imageView) {
		// A null query does nothing and still returns false.
		if (query != null) {
			if (cancelPotentialWork(query, imageView)) {
				BitmapWorkerTask task = new BitmapWorkerTask(query, imageView);
				Bitmap bitmap = null;
				if (query.getBitmap2() == null) {
					bitmap = mDefaultBitmap;
				} else {
					bitmap = query.getBitmap2();
				}
				AsyncDrawable asyncDrawable = new AsyncDrawable(this.mResources,
						bitmap, task);
				// With a null view the task still runs, but getAttachedImageView then yields null,
				// so the decoded bitmap is recycled and no callback runs.
				if (imageView != null) {
					imageView.setImageDrawable(asyncDrawable);
				}
				// Runs on BaseAsyncTask.DUAL_THREAD_EXECUTOR rather than on the task's default
				// executor.
				task.executeOnExecutor(
						BaseAsyncTask.DUAL_THREAD_EXECUTOR, new Void[0]);
			} else if (query.getCallback() != null) {
				Logger.d("ImageWorker", "query.getCallback() != null");
				query.getCallback().onLoadFinished(query, null);
			}
		}
		return false;
	}

	/**
	 * Returns false only when the view's running task has an equal request. Any other running task
	 * is cancelled. A null view, or a view without an AsyncDrawable, yields true.
	 */
	public static boolean cancelPotentialWork(Object query, ImageView imageView) {
		boolean result = true;

		BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

		if (bitmapWorkerTask != null) {
			ImageLoadTask query2 = bitmapWorkerTask.mRequest;
			if ((query2 != null) && (query2.equals(query))) {
				result = false;
			} else {
				// The replaced task's onCancelled calls notifyAll on mPauseLock, so a worker
				// parked in the pause wait wakes up and leaves without decoding.
				bitmapWorkerTask.cancel(true);
				if (AppConfig.DEBUG)
					Logger.d("ImageWorker",
							"cancelPotentialWork - cancelled work for "
									+ query);
			}

		}

		return result;
	}

	private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			// A view whose drawable was set elsewhere yields null here, so cancelPotentialWork
			// lets a new request start.
			if ((drawable instanceof AsyncDrawable)) {
				AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getBitmapWorkerTask();
			}
		}

		return null;
	}

	/**
	 * Called on the worker thread through decodeImage; a null result reaches onLoadFinished as a
	 * failure.
	 */
	protected abstract Bitmap decodeBitmap(ImageLoadTask query);

	/**
	 * Runs inside DownloadTask's background work; the boolean it returns becomes hasFound in
	 * deliverResult.
	 */
	protected abstract boolean downloadBitmap(String url);

	/**
	 * Runs on ControlTask's background thread when scheduled by initCache; by default it only
	 * calls onResume.
	 */
	protected void initDiskCache() {
		onResume();
	}

	/**
	 * Empty hooks for subclasses. onFlush and onClear run on ControlTask's background thread,
	 * while close and pause call onClose and onPause directly on the caller's thread.
	 */
	protected void onClose() {
	}

	protected void onFlush() {
	}

	protected void onResume() {
	}

	protected void onPause() {
	}

	public void pause() {
		onPause();
	}

	protected void onClear() {
	}

	public void flushCache() {
		// Operation 2 runs onFlush in the background; the call returns at once.
		new ControlTask().execute(Integer.valueOf(2));
	}

	public void clearCache() {
		// Operation 3 runs onClear in the background.
		new ControlTask().execute(Integer.valueOf(3));
	}

	public void close() {
		onClose();
	}

	/**
	 * On success, onBitmapLoaded runs before the bitmap is shown. onLoadFinished always runs, with
	 * null on failure. The placeholder becomes the fade-in background.
	 */
	private void deliverBitmap(Bitmap bitmap, ImageLoadTask query,
			ImageView imageView) {
		// A null bitmap skips both onBitmapLoaded and applyBitmap, and falls through to
		// onLoadFinished with null.
		if (bitmap != null) {
			if (query.getCallback() != null) {
				query.getCallback().onBitmapLoaded(bitmap, query, imageView);
			}
			Bitmap bitmapFadeIn = null;
			if (query.getBitmap2() == null) {
				bitmapFadeIn = mDefaultBitmap;
			} else {
				bitmapFadeIn = query.getBitmap2();
			}

			// applyBitmap dereferences the view; the only caller, onPostExecute, passes a non-null
			// view from getAttachedImageView.
			applyBitmap(imageView, bitmap, bitmapFadeIn);
		}

		// Runs after the image has been set, so the callback sees the view already updated.
		if (query.getCallback() != null)
			query.getCallback().onLoadFinished(query, bitmap);
	}

	private void applyBitmap(ImageView imageView, Bitmap bitmap,
			Bitmap bitmapFadeIn) {
		Logger.d("ImageWorker", "setImageBitmap " + imageView + ", " + bitmap);
		// Marks the view so that its bitmap may be recycled later
		imageView.setTag(REMOVABLE_TAG);

		if (mFadeIn) {
			Logger.d("ImageWorker", "setImageBitmap mFadeInBitmap");
			// Fades from a transparent layer to the new bitmap over 200 ms. The placeholder is set
			// as the view background, so it shows behind the fade.
			final TransitionDrawable td = new TransitionDrawable(new Drawable[] {
					new ColorDrawable(android.R.color.transparent),
					new BitmapDrawable(mResources, bitmap) });
			// The background is not cleared after the transition, so the placeholder stays behind
			// the new image.
			imageView.setBackgroundDrawable(new BitmapDrawable(mResources,
					bitmapFadeIn));
			imageView.setImageDrawable(td);
			// 200 ms fade duration.
			td.startTransition(200);

		} else {
			Logger.d("ImageWorker", "setImageBitmap nomal");
			// The non-fade path leaves the view's background as it was.
			imageView.setImageBitmap(bitmap);
		}

	}

	/**
	 * Recycles only bitmaps in views tagged by applyBitmap, so bitmaps set elsewhere are left
	 * alone.
	 */
	public static void recycleImageView(ImageView imageView) {
		recycleImage(imageView, REMOVABLE_TAG);
	}

	private static void recycleBitmap(Bitmap bitmap) {
		// The isRecycled check makes a second call on the same bitmap a no-op.
		if ((bitmap != null) && (!bitmap.isRecycled()))
			bitmap.recycle();
	}

	/**
	 * Walks the tree depth-first. Each ImageView leaf goes through recycleImageView, so only views
	 * tagged by applyBitmap lose their bitmap.
	 */
	public static void recycleViews(View view) {
		if (view != null) {
			if ((view instanceof ViewGroup)) {
				ViewGroup viewGroup = (ViewGroup) view;
				int count = viewGroup.getChildCount();
				for (int i = 0; i < count; i++) {
					View child = viewGroup.getChildAt(i);
					if (child != null) {
						recycleViews(child);
					}
				}
			} else if ((view instanceof ImageView)) {
				recycleImageView((ImageView) view);
			}
		}
	}

	/**
	 * A null tag recycles unconditionally. Otherwise the bitmap is recycled only when the view's
	 * tag equals the tag. destroyDrawingCache runs whenever the view has a drawable.
	 */
	private static void recycleImage(ImageView imageView, String tag) {
		if ((imageView != null) && (imageView.getDrawable() != null)) {
			Drawable drawable = imageView.getDrawable();
			if ((drawable instanceof BitmapDrawable)) {
				Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable())
						.getBitmap();
				if ((bitmap != null) && (!bitmap.isRecycled())) {
					Logger.d("ImageWorker", "recycleImageView");
					// The size is only logged; it does not affect whether the bitmap is recycled.
					int bitmapSize = ImageCache.getBitmapSize(bitmap);
					if (tag != null) {
						Object viewTag = imageView.getTag();
						if ((viewTag != null) && ((viewTag instanceof String))
								&& (tag.equals(viewTag))) {
							Logger.d("ImageWorker",
									"recycleImageView bitmapSize 0 = "
											+ bitmapSize + ", bitmap = " + bitmap);
							bitmap.recycle();
						}
					} else {
						Logger.d("ImageWorker",
								"recycleImageView bitmapSize 1 = " + bitmapSize
										+ ", bitmap = " + bitmap);
						bitmap.recycle();
					}
				}
			} else if ((drawable instanceof ZoomBitmapDrawable)) {
				Bitmap bitmap = ((ZoomBitmapDrawable) imageView.getDrawable())
						.getBitmap();
				if ((bitmap != null) && (!bitmap.isRecycled())) {
					Logger.d("ImageWorker", "recycleImageView");
					int bitmapSize = ImageCache.getBitmapSize(bitmap);
					if (tag != null) {
						Object viewTag = imageView.getTag();
						if ((viewTag != null) && ((viewTag instanceof String))
								&& (tag.equals(viewTag))) {
							Logger.d("ImageWorker",
									"recycleImageView bitmapSize 0 = "
											+ bitmapSize + ", bitmap = " + bitmap);
							bitmap.recycle();
						}
					} else {
						Logger.d("ImageWorker",
								"recycleImageView bitmapSize 1 = " + bitmapSize
										+ ", bitmap = " + bitmap);
						bitmap.recycle();
					}
				}
			}
			// Runs even when the tag did not match, so the drawing cache is dropped for every view
			// with a drawable.
			imageView.destroyDrawingCache();
		}
	}

	/**
	 * Clears the image of every ImageView under view whose bitmap has been recycled, so that a
	 * view taken back into use never draws a recycled bitmap.
	 */
	public static void restore(View view) {
		// A null view matches neither instanceof test and does nothing.
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				restore(viewGroup.getChildAt(i));
			}
		} else if (view instanceof ImageView && isBitmapRecycled((ImageView) view)) {
			((ImageView) view).setImageDrawable(null);
		}
	}

	/**
	 * True only when the ImageView reached shows a BitmapDrawable whose bitmap is already
	 * recycled.
	 */
	public static boolean hasRecycledBitmap(View view) {
		boolean recycled = false;

		if (view != null) {
			if ((view instanceof ViewGroup)) {
				ViewGroup viewGroup = (ViewGroup) view;
				int childCount = viewGroup.getChildCount();
				for (int i = 0; i < childCount; i++) {
					View child = viewGroup.getChildAt(i);
					// Only the first non-null child is inspected
					if (child != null)
						return hasRecycledBitmap(child);
				}
			} else if ((view instanceof ImageView)) {
				recycled = isBitmapRecycled((ImageView) view);
			}
		}
		return recycled;
	}

	/**
	 * Only BitmapDrawable is inspected, so a view showing a ZoomBitmapDrawable never counts as
	 * recycled here.
	 */
	private static boolean isBitmapRecycled(ImageView imageView) {
		if ((imageView != null) && (imageView.getDrawable() != null)
				&& ((imageView.getDrawable() instanceof BitmapDrawable))) {
			Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable())
					.getBitmap();
			if ((bitmap != null) && (bitmap.isRecycled())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Redraws source into an RGB_565 copy, which drops alpha, and encodes it as JPEG at quality
	 * 100. The copy is always recycled; source only when recycleSource is true. Example: a 100x100
	 * source gives a 100x100 copy at 2 bytes per pixel, 20000 bytes before encoding.
	 */
	public static byte[] compressBitmap(Bitmap source,
			boolean recycleSource) {
		ByteArrayOutputStream stream;
		// source must be non-null and not yet recycled, because it is read and drawn here.
		int width = source.getWidth();
		int height = source.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		// Source and destination rects are identical, so the pixels are copied without scaling;
		// only the format changes.
		canvas.drawBitmap(source, new Rect(0, 0, width, height), new Rect(0, 0, width,
				height), null);
		// source is recycled only after it has been drawn into the copy, which stays usable.
		if (recycleSource) {
			source.recycle();
		}
		stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		// The copy is recycled right after encoding, because only the bytes are returned.
		bitmap.recycle();
		byte[] bytes = stream.toByteArray();
		// Closing a ByteArrayOutputStream has no effect, so the bytes are returned either way.
		try {
			stream.close();
			return bytes;
		} catch (Exception ignored) {
		}
		return bytes;
	}

	/**
	 * Reports a url's outcome together with its cache file location; success tells whether the
	 * download or cache lookup found the image.
	 */
	public interface ImageLoadCallback {
		void onImageLoaded(boolean success, String url, File file);
	}

	/**
	 * Adds nothing to ImageLoadCallback.
	 */
	public interface FileLoadListener extends ImageLoadCallback {
	}

	/**
	 * Holds the task weakly so the view's drawable does not keep it alive. getBitmapWorkerTask may
	 * return null once the task is collected.
	 */
	private static class AsyncDrawable extends BitmapDrawable {
		private final WeakReference<BitmapWorkerTask> mTaskReference;

		public AsyncDrawable(Resources res, Bitmap bitmap,
				BitmapWorkerTask task) {
			super(res, bitmap);
			mTaskReference = new WeakReference<BitmapWorkerTask>(task);
		}

		public BitmapWorkerTask getBitmapWorkerTask() {
			return mTaskReference.get();
		}
	}

	/**
	 * Decodes one ImageLoadTask off the UI thread and hands the result to the view only while the
	 * view still refers to this task.
	 */
	private class BitmapWorkerTask extends BaseAsyncTask {
		/**
		 * Held weakly so that a pending task does not keep a discarded view alive; a cleared
		 * reference leads to the bitmap being recycled.
		 */
		private final WeakReference<ImageView> mImageViewRef;
		/**
		 * Read by cancelPotentialWork to decide whether a new request repeats this one.
		 */
		private final ImageLoadTask mRequest;
		/**
		 * Creation time, used only to log how long the task waited in the executor queue.
		 */
		private final long start;

		public BitmapWorkerTask(ImageLoadTask request, ImageView imageView) {
			mRequest = request;
			mImageViewRef = new WeakReference<ImageView>(imageView);
			start = System.currentTimeMillis();
		}

		@Override
		protected Object doInBackground(Object[] params) throws HttpException, ApiException {
			// The params are cast to Void[] and otherwise unused.
			return loadBitmap((Void[]) params);
		}

		@Override
		protected void onCancelled(Object result) {
			// Bridges the untyped callback of BaseAsyncTask to the Bitmap overload below.
			onCancelled((Bitmap) result);
		}

		@Override
		protected void onPostExecute(Object result) {
			onPostExecute((Bitmap) result);
		}

		protected Bitmap loadBitmap(Void[] params) {
			Bitmap bitmap = null;
			long wait = System.currentTimeMillis() - start;
			Logger.d("ImageWorker", "task wait cost " + wait);
			// Blocks while loading is paused. onCancelled's notifyAll wakes the wait so a
			// cancelled task can exit. Interrupts are ignored and the condition is checked again.
			synchronized (mPauseLock) {
				while (mPaused && !isCancelled()) {
					try {
						mPauseLock.wait();
					} catch (InterruptedException ignored) {
					}

				}

			}

			long startTime = System.currentTimeMillis();
			// Either the task's own cancel or the request's cancellation flag skips decoding, and
			// null is returned.
			if ((bitmap == null) && (!isCancelled())
					&& (!mRequest.isCancelled())) {
				startTime = System.currentTimeMillis();
				bitmap = decodeImage(mRequest);
			} else {
				recycleBitmap(null);
				Logger.d("ImageWorker", "doInBackground - work canceled");
			}
			Logger.d("ImageWorker", "doInBackground - finished work");
			return bitmap;
		}

		protected void onPostExecute(Bitmap bitmap) {
			ImageView imageView = getAttachedImageView();

			// If the task is cancelled, the view is gone or the view now belongs to another task,
			// the decoded bitmap is recycled instead of shown and no callback runs.
			if ((isCancelled()) || (mRequest.isCancelled())
					|| (imageView == null)) {
				Logger.d("ImageWorker", "query canceld, bitmap set null");
				recycleBitmap(bitmap);
			} else {
				if ((!isCancelled() && (!mRequest.isCancelled())))
					deliverBitmap(bitmap, mRequest, imageView);
			}
		}

		/**
		 * Debug builds let decode exceptions propagate. Release builds swallow them and return
		 * null.
		 */
		private Bitmap decodeImage(ImageLoadTask query) {
			Bitmap bitmap = null;
			if (AppConfig.DEBUG) {
				bitmap = decodeBitmap(query);
			} else {
				try {
					bitmap = decodeBitmap(query);
				} catch (Exception ex) {

				}
			}
			return bitmap;
		}

		protected void onCancelled(Bitmap bitmap) {
			super.onCancelled(bitmap);
			// notifyAll wakes every waiter; the uncancelled ones see mPaused still set and wait
			// again.
			synchronized (mPauseLock) {
				mPauseLock.notifyAll();

			}

		}

		/**
		 * Null unless the view still exists and its drawable still refers to this task, that is,
		 * no newer request has replaced it.
		 */
		private ImageView getAttachedImageView() {
			ImageView imageView = null;
			if (mImageViewRef != null) {
				imageView = mImageViewRef.get();
				BitmapWorkerTask taskImage = getBitmapWorkerTask(imageView);
				// Compared by identity, so even an equal request held by a newer task counts as a
				// replacement.
				if (this != taskImage) {
					imageView = null;
				}
			}
			return imageView;
		}
	}

	/**
	 * Fetches one url into the cache. Its result reaches every task pending for that url, not just
	 * this one.
	 */
	private class DownloadTask extends BaseAsyncTask {
		/**
		 * Key under which this task sits in mPendingTasks and the url passed to downloadBitmap.
		 */
		final String url;
		final ImageLoadCallback mListener;
		/**
		 * true from downloadImage, false from loadImage.
		 */
		boolean mCacheOnly;

		public DownloadTask(String url,
				ImageLoadCallback mListener, boolean cacheOnly) {
			this.url = url;
			this.mListener = mListener;
			this.mCacheOnly = cacheOnly;
		}

		@Override
		protected Object doInBackground(Object[] params) throws HttpException, ApiException {
			return loadInBackground((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			// The result is always a non-null Boolean from loadInBackground.
			onPostResult((Boolean) result);
		}

		public ImageLoadCallback getListener() {
			return this.mListener;
		}

		public String getUrl() {
			return this.url;
		}

		protected Boolean loadInBackground(Void[] params) {
			Boolean isLoad = false;
			// A task cancelled before it starts returns false without downloading.
			if (isCancelled()) {
				isLoad = Boolean.valueOf(false);
			} else {
				if (mCacheOnly) {
					File localFile = getCacheFile(this.url);

					if (localFile.exists()) {
						if (localFile.length() > 0L) {
							// With cacheOnly and a non-empty file, this task's listener is told of
							// the file through sHandler right away. The download still runs, and
							// deliverResult later calls the same listener again.
							Message message = Message.obtain();
							// what 1 is the only case CallbackHandler handles, and the bundle keys
							// must match the ones it reads.
							message.what = 1;
							message.obj = this.mListener;
							Bundle bundle = new Bundle();
							bundle.putBoolean("IMG_GET_TAG_SUCCESS", true);
							bundle.putString("IMG_GET_TAG_URL", this.url);
							bundle.putSerializable(
									"IMG_GET_TAG_LOCAL_FILE", localFile);
							message.setData(bundle);
							sHandler.sendMessage(message);
							isLoad = Boolean.valueOf(downloadBitmap(this.url));
						} else {
							// A zero-length file is deleted before downloading, as loadImage does.
							localFile.delete();
							isLoad = Boolean.valueOf(downloadBitmap(this.url));
						}
					} else {
						Logger.d("ImageWorker", "image not exist "
								+ localFile.getAbsolutePath() + ", url = "
								+ this.url);
						isLoad = Boolean.valueOf(downloadBitmap(this.url));
					}
				} else {
					isLoad = Boolean.valueOf(downloadBitmap(this.url));
				}
			}
			return isLoad;
		}

		protected void onPostResult(Boolean isLoad) {
			super.onPostExecute(isLoad);
			// Boolean.TRUE.equals treats a null result as failure instead of throwing.
			deliverResult(this.url, Boolean.TRUE.equals(isLoad));
		}
	}

	// Runs cache maintenance operations in the background
	private class ControlTask extends BaseAsyncTask {
		public ControlTask() {
		}

		@Override
		protected Object doInBackground(Object[] params) throws HttpException, ApiException {
			return runOperation(params);
		}

		/**
		 * Operation codes: 0 close, 1 init disk cache, 2 flush, 3 clear. Any other value does
		 * nothing.
		 */
		protected Void runOperation(Object[] params) {
			// params[0] must be an Integer; a missing or other-typed argument throws before any
			// operation runs.
			switch (((Integer) params[0]).intValue()) {
			case 0:
				onClose();
				break;
			case 1:
				initDiskCache();
				break;
			case 2:
				onFlush();
				break;
			case 3:
				onClear();
				break;
			default:
				break;
			}

			return null;
		}
	}

	/**
	 * Handles only what 1. postResult then runs on sHandler's looper thread, so the callback is
	 * posted once more to that same thread rather than called inline.
	 */
	private static class CallbackHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			ImageLoadCallback listener;
			switch (msg.what) {
			case 1:
				listener = (ImageLoadCallback) msg.obj;
				Bundle data = msg.getData();
				if (data != null) {
					BitmapRecycler.postResult(listener,
							data.getBoolean("IMG_GET_TAG_SUCCESS"),
							data.getString("IMG_GET_TAG_URL"),
							(File) data.getSerializable("IMG_GET_TAG_LOCAL_FILE"));
				}
			}
		}
	}

	/**
	 * Identity of a bitmap request for a view. equals compares url, width, height and rotate only.
	 */
	public static class ImageLoadTask {
		final String url;
		final int mWidth;
		final int mHeight;
		/**
		 * Not final, unlike the other fields that equals compares.
		 */
		int rotate;
		final BitmapLoadCallback mCallback;
		/**
		 * Per-request placeholder returned by getBitmap2; when null, mDefaultBitmap is used
		 * instead.
		 */
		Bitmap mBitmap;
		/**
		 * The request-level cancel flag that TrackingImageLoader toggles. Once set, the worker
		 * skips decoding or recycles its result.
		 */
		CancellationState mCancelState = new CancellationState();
		boolean mLocal = false;

		/**
		 * Height comes before width in this parameter list.
		 */
		public ImageLoadTask(String url, int height, int width, int rotate,
				BitmapLoadCallback callback) {
			this.url = url;
			mWidth = width;
			mHeight = height;
			mCallback = callback;
			this.rotate = rotate;
			// The callback's onLoadStarted runs inside the constructor, before the request is
			// queued.
			if (mCallback != null)
				callback.onLoadStarted(this);
		}

		public int getRotate() {
			return this.rotate;
		}

		/**
		 * The argument must be a non-null ImageLoadTask. Any other type throws ClassCastException.
		 */
		@Override
		public boolean equals(Object compareQuery) {
			int rotateCompare = ((ImageLoadTask) compareQuery).getRotate();
			boolean isEqual = (this.url.equals(((ImageLoadTask) compareQuery)
					.getUrl()))
					&& (this.mWidth == ((ImageLoadTask) compareQuery).getWidth())
					&& (this.mHeight == ((ImageLoadTask) compareQuery)
							.getHeight())
					&& (rotate == rotateCompare);
			if (isEqual) {
				return true;
			} else {
				return false;
			}
		}

		public boolean isLocal() {
			return mLocal;
		}

		public void setLocal(boolean local) {
			mLocal = local;
		}

		public Bitmap getBitmap2() {
			return mBitmap;
		}

		/**
		 * Checked by BitmapWorkerTask both before decoding and before delivering.
		 */
		public final boolean isCancelled() {
			return mCancelState.isCancelled();
		}

		/**
		 * Clearing the flag only helps a worker that has not yet reached its checks; a result that
		 * was already recycled is not restored.
		 */
		public void setCancelled(boolean cancelled) {
			mCancelState.setCancelled(cancelled);
		}

		public BitmapLoadCallback getCallback() {
			return this.mCallback;
		}

		public String getUrl() {
			return this.url;
		}

		public int getWidth() {
			return this.mWidth;
		}

		public int getHeight() {
			return this.mHeight;
		}

		@Override
		public String toString() {
			// Width, "x", height, a tab, then the url; for example a 100 by 50 request begins
			// "100x50" followed by a tab.
			return mWidth + "x" + this.mHeight + "\t" + this.url;
		}

		/**
		 * Callback order: onLoadStarted in the ImageLoadTask constructor, then onBitmapLoaded
		 * before display, then onLoadFinished. Work that was cancelled or lost its view reaches
		 * none of the later two.
		 */
		public static abstract class BitmapLoadCallback {
			public void onLoadStarted(ImageLoadTask query) {
			}

			public abstract void onLoadFinished(ImageLoadTask query,
					Bitmap bitmap);

			public void onBitmapLoaded(Bitmap bitmap, ImageLoadTask request,
					ImageView imageView) {
			}
		}

		/**
		 * Passes results on to another callback, first shrinking bitmaps taller than four screen
		 * widths.
		 */
		public static class ResizingCallback extends
				ImageLoadTask.BitmapLoadCallback {
			/**
			 * May be null, in which case the resized result is simply dropped after logging.
			 */
			final ImageLoadTask.BitmapLoadCallback mNext;
			/**
			 * Only widthPixels is read; it is the yardstick for the four-widths height limit.
			 */
			private final DisplayMetrics mDisplayMetrics;

			public ResizingCallback(DisplayMetrics displayMetrics,
					ImageLoadTask.BitmapLoadCallback callback) {
				this.mDisplayMetrics = displayMetrics;
				mNext = callback;
			}

			@Override
			public void onLoadFinished(BitmapRecycler.ImageLoadTask request,
					Bitmap bitmap) {
				if (bitmap != null) {
					Logger.d("ImageWorker", "got image : " + request.getUrl());
					int width = bitmap.getWidth();
					int height = bitmap.getHeight();
					// Scale down images taller than four screen widths
					if ((float) height / this.mDisplayMetrics.widthPixels > 4.0F) {
						// Example: widthPixels 720, bitmap 1000x4000. 4000/720 ≈ 5.56 > 4, so
						// resizeTo is 2880, ratio is 0.72, newWidth is 720, and the output is
						// 720x2880.
						int resizeTo = this.mDisplayMetrics.widthPixels * 4;
						Matrix matrix = new Matrix();
						float ratio = (float) resizeTo / height;
						int newWidth = (int) (ratio * width);
						// The x scale uses the truncated newWidth so the output width is a whole
						// pixel count.
						matrix.setScale((float) newWidth / width, ratio);
						Bitmap output = BitmapUtils.createBitmap(bitmap, 0, 0,
								width, height, matrix, true);
						// The original is recycled, so the next callback receives only the scaled
						// copy.
						bitmap.recycle();
						bitmap = output;

						Logger.d("ImageWorker", "resized image : "
								+ request.getUrl());
					}
					Logger.d("ImageWorker", "finish load image : "
							+ request.getUrl());
				} else {
					Logger.d("ImageWorker", "got image : " + request.getUrl()
							+ ", failed");
				}

				// mNext receives the scaled copy when resizing happened, else the bitmap
				// unchanged, or null on failure.
				if (mNext != null)
					mNext.onLoadFinished(request, bitmap);
			}
		}
	}

}
