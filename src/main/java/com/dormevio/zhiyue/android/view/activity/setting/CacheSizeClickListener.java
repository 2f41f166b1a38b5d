/*
 * Starts a CacheTask when the clear-cache preference is tapped, giving it the byte count that
 * CacheSizeLoadHandler measured and bound into this listener.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.os.AsyncTask;
import android.preference.Preference;

import com.dormevio.zhiyue.android.utils.CacheTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CacheSizeClickListener implements Preference.OnPreferenceClickListener {
    final long cacheSize;
    final CacheSizeLoadHandler loadHandler;

    CacheSizeClickListener(CacheSizeLoadHandler cacheSizeLoadHandler, long cacheSize) {
        this.loadHandler = cacheSizeLoadHandler;
        this.cacheSize = cacheSize;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The task is kept in a field on the activity and is created only while that field is
        // null, so further taps start no second task while one is stored.
        if (this.loadHandler.activity.cacheTask == null) {
            this.loadHandler.activity.cacheTask = new CacheTask(this.loadHandler.activity, this.cacheSize);
            CacheTask clearCacheTask = this.loadHandler.activity.cacheTask;
            Void[] voidArr = new Void[0];
            // An AsyncTask runs through the NBS instrumentation wrapper; anything else calls
            // execute directly. Both get an empty argument array.
            if (clearCacheTask instanceof AsyncTask) {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) clearCacheTask, voidArr);
            } else {
                clearCacheTask.execute(voidArr);
            }
        }
        return true;
    }
}
