/*
 * The result of ZhiyueModel.loadAppResource for the application's own app id goes to the listener
 * on the main thread, together with any exception.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;

/**
 * Loads the app's resources (splash, navigation images), local copy first.
 */
public class ResourceLoadTask extends AsyncTask<Void, Void, AppResource> {
    final ZhiyueApplication application;
    ResourceLoadListener callback;
    /**
     * Written on the background thread only when loading throws, then read in onPostExecute; when
     * it is set, the resource is null.
     */
    Exception error;

    public ResourceLoadTask(ZhiyueApplication application) {
        this.application = application;
    }

    public ResourceLoadTask setCallback(ResourceLoadListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected AppResource doInBackground(Void... params) {
        try {
            return application.getModel().loadAppResource(FetchPolicy.LOCAL_FIRST, application.getAppId());
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(AppResource resource) {
        if (callback != null) {
            // A null resource with a null error means the model returned nothing without failing.
            callback.onResourceLoaded(error, resource);
        }
    }

    public interface ResourceLoadListener {
        void onResourceLoaded(Exception e, AppResource resource);
    }
}
