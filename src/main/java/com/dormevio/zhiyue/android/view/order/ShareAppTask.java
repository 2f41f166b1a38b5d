/*
 * The content is fetched with the LOCAL_FIRST policy, and a failure reaches the listener as null.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Reads the app's share content (text and QR image) off the main thread and hands it, or null
 * when it could not be read, to the listener on the main thread.
 */
public class ShareAppTask extends AsyncTask<Void, Void, SocialShare> {

    final ZhiyueModel zhiyueModel;
    SocialShareListener listener;

    public ShareAppTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public ShareAppTask setCallback(SocialShareListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected SocialShare doInBackground(Void... params) {
        try {
            return zhiyueModel.getShareShareApp(ApiCachePolicy.FetchPolicy.LOCAL_FIRST);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(SocialShare socialShare) {
        if (listener != null) {
            listener.onSocialShareLoaded(socialShare);
        }
    }

    /**
     * Screens implement it as onSocialShareLoaded or as onShare.
     */
    public interface SocialShareListener {
        /**
         * The task calls only this method. By default it forwards to onShare, so overriding either
         * one is enough; if a listener overrides this one, the task never calls onShare.
         */
        default void onSocialShareLoaded(SocialShare socialShare) {
            onShare(socialShare);
        }

        /**
         * Does nothing by default, so a listener that overrides neither method ignores the result.
         */
        default void onShare(SocialShare socialShare) {
        }
    }
}
