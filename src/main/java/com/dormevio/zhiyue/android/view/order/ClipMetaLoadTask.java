/*
 * Runs the app-clips query once on a background thread and delivers the outcome to up to two
 * callbacks on the main thread. reload picks getAppClips over queryAppClips. In either case a
 * thrown exception is kept in error and the list becomes null. Both setCallback overloads may be
 * used before execute, and each callback set then gets the same error and list.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * Loads the app's clips under the fetch policy off the main thread and hands them, or the
 * failure, to the callback on the main thread. With reload the clips are read again instead of
 * taking the ones the model holds.
 */
public class ClipMetaLoadTask extends AsyncTask<Void, Void, ClipMetaList> {

    final ZhiyueModel zhiyueModel;
    final FetchPolicy fetchPolicy;
    final boolean buildParamCanOverride;
    final boolean naviStyle;
    final boolean reload;
    ClipMetaLoadCallback callback;
    LoadCallback loadCallback;
    Exception error;

    public ClipMetaLoadTask(ZhiyueModel zhiyueModel, FetchPolicy fetchPolicy, boolean buildParamCanOverride, boolean naviStyle,
                            boolean reload) {
        this.zhiyueModel = zhiyueModel;
        this.fetchPolicy = fetchPolicy;
        this.buildParamCanOverride = buildParamCanOverride;
        this.naviStyle = naviStyle;
        this.reload = reload;
    }

    /**
     * Returns this so the call chains into execute; it must be set before execute, because
     * onPostExecute reads the field.
     */
    public ClipMetaLoadTask setCallback(ClipMetaLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public ClipMetaLoadTask setCallback(LoadCallback callback) {
        this.loadCallback = callback;
        return this;
    }

    @Override
    protected ClipMetaList doInBackground(Void... params) {
        try {
            if (reload) {
                return zhiyueModel.getAppClips(fetchPolicy, buildParamCanOverride, naviStyle);
            }
            return zhiyueModel.queryAppClips(fetchPolicy, buildParamCanOverride, naviStyle);
        } catch (Exception e) {
            // The failure is reported with a null list on the main thread instead of being thrown
            // from doInBackground.
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(ClipMetaList result) {
        // Either callback may be absent, and with neither set the result is dropped.
        // ClipMetaLoadCallback is called before LoadCallback.
        if (callback != null) {
            callback.onClipMetaLoaded(error, result);
        }
        if (loadCallback != null) {
            loadCallback.onLoaded(error, result);
        }
    }

    /**
     * Screens implement it as onClipMetaLoaded or as onClipMetasLoaded.
     */
    public interface ClipMetaLoadCallback {
        /**
         * Forwards so a screen may override either name; overriding onClipMetaLoaded without
         * calling on means onClipMetasLoaded is never reached.
         */
        default void onClipMetaLoaded(Exception e, ClipMetaList clipMetas) {
            onClipMetasLoaded(e, clipMetas);
        }

        default void onClipMetasLoaded(Exception e, ClipMetaList clipMetas) {
        }
    }

    public interface LoadCallback {
        void onLoaded(Exception e, ClipMetaList clips);
    }
}
