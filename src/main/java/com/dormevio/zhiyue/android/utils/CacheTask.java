/*
 * Clears nothing when given a size of 0 or less; the caller passes a size measured beforehand,
 * such as SystemManagers.getCacheSize. Otherwise it empties the internal cache folder and, when
 * present, the external one, keeping the folders themselves. Results reach the callback on the
 * main thread, before and after the work.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

/**
 * Deletes the files of the app's cache folders off the main thread. The activity that starts it
 * is its callback when it implements CacheCallback; setCallback(null) detaches it.
 */
public class CacheTask extends AsyncTask<Void, Void, Boolean> {

    public interface CacheCallback {
        void onPreExecute();

        void onCleanFinished(boolean cleared);
    }

    final Context context;
    final long cacheSize;
    CacheCallback callback;

    public CacheTask(Context context, long cacheSize) {
        // Only the application context is kept for the work, but the callback may still reference
        // the starting activity until setCallback(null) is called.
        this.context = context.getApplicationContext();
        this.cacheSize = cacheSize;
        if (context instanceof CacheCallback)
            callback = (CacheCallback) context;
    }

    public void setCallback(CacheCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null)
            callback.onPreExecute();
    }

    /**
     * @return whether a cache of some size was there and is now gone
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        if (cacheSize <= 0)
            return false;
        boolean cleared = clear(context.getCacheDir());
        File external = context.getExternalCacheDir();
        // clear runs before the &&, so the external folder is cleared even when the internal one
        // failed.
        if (external != null)
            cleared = clear(external) && cleared;
        return cleared;
    }

    @Override
    protected void onPostExecute(Boolean cleared) {
        if (callback != null)
            callback.onCleanFinished(cleared != null && cleared);
    }

    private static boolean clear(File dir) {
        // A missing folder, or a listing that returns null, counts as cleared.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null)
            return true;
        boolean all = true;
        for (File file : files) {
            // Children are deleted first because a folder can be deleted only once it is empty.
            // Each call sits before its &&, so one failure does not stop the rest.
            if (file.isDirectory())
                all = clear(file) && all;
            all = file.delete() && all;
        }
        return all;
    }
}
