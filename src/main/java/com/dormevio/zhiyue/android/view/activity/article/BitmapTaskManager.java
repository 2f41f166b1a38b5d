/*
 * Starts a batch of image fetches through TrackingImageLoader and forwards each finished image to
 * a LoadListener. load replaces the current batch: it first hands the previous batch's outstanding
 * URLs to cancelAll, then builds a PendingLoadTask that acts as the callback for every fetch. As
 * each image completes, onImageLoaded removes its URL from the pending set, so cancelAll only
 * reaches URLs still outstanding.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;

public class BitmapTaskManager {
    private final TrackingImageLoader loader;
    /**
     * The batch from the latest load call; it stays null until load runs with a non-empty list,
     * and it is kept after its fetches finish.
     */
    PendingLoadTask currentTask;

    public BitmapTaskManager(TrackingImageLoader loader) {
        this.loader = loader;
    }

    public void cancelAll() {
        if (currentTask != null) {
            // A live key view of the concurrent map, so URLs that finish while this runs may or
            // may not be included.
            Set<String> set = currentTask.getPendingUrls();
            if (set != null) {
                loader.setUrlsPaused(set, false);
            }
        }
    }

    public void load(List<String> urls, LoadListener listener) {
        // A null or empty list returns early, so the previous batch stays current.
        if (urls == null || urls.size() <= 0) return;

        cancelAll();

        currentTask = new PendingLoadTask(urls, listener);
        for (String url : urls) {
            loader.fetch(url, currentTask);
        }
    }

    private class PendingLoadTask implements BitmapRecycler.ImageLoadCallback, Serializable {
        final LoadListener listener;
        /**
         * Maps each URL to itself and serves as a thread-safe set; duplicate URLs collapse to one
         * entry, though load still fetches each occurrence.
         */
        final ConcurrentHashMap<String, String> pendingUrls;

        private PendingLoadTask(List<String> urls, LoadListener listener) {
            this.listener = listener;
            final int size = urls.size();
            final ConcurrentHashMap<String, String> pendingUrls = new ConcurrentHashMap<String, String>(size);

            for (String url : urls) {
                pendingUrls.put(url, url);
            }

            this.pendingUrls = pendingUrls;
        }

        public final Set<String> getPendingUrls() {
            return pendingUrls.keySet();
        }

        @Override
        public void onImageLoaded(boolean success, String url, File file) {
            // Removal happens before the listener call whether or not the load succeeded, so a
            // failed URL is no longer pending either.
            pendingUrls.remove(url);

            if (listener != null) {
                listener.onLoaded(success, url, file);
            }
        }

    }

    public interface LoadListener {
        void onLoaded(boolean success, String url, File file);
    }
}
