/*
 * Runs the app-share flow for one activity. start makes sure the share image is cached, then
 * builds CommunityActions with a listener that starts vendor binding under the three request codes
 * when a feed is chosen. The owning activity must forward its onActivityResult calls here; results
 * under those three codes, and only those, go to CommunityActions with freshly built share info.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.CommunityController;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.AppShareInfo;

import java.io.File;

/**
 * Shares the app: opens the community picker and hands the share results
 * that come back under its three request codes to CommunityActions.
 */
public class ArticleTask {

    final Activity activity;
    final int requestCodeFirst;
    final int requestCodeSecond;
    final int requestCodeThird;

    public ArticleTask(Activity activity, int requestCodeFirst, int requestCodeSecond,
                                 int requestCodeThird) {
        this.activity = activity;
        this.requestCodeFirst = requestCodeFirst;
        this.requestCodeSecond = requestCodeSecond;
        this.requestCodeThird = requestCodeThird;
    }

    /**
     * Makes sure the share image is on disk before the picker opens, like the square settings do.
     */
    public void start() {
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        String imageUrl = app.getCommunity().config.imageUrl;
        String localImage = app.getArticleTransform().getLocalImageFileName(imageUrl);
        TrackingImageLoader imageLoader = app.getImageDisplay();
        // The download is only started when no local file exists, and start does not check its
        // outcome before going on.
        if (!new File(localImage).exists()) {
            imageLoader.downloadImage(imageUrl);
        }
        // The CommunityActions object is not kept; only the PickerListener links its choice back
        // to this task.
        new CommunityActions(activity, shareContent(app), imageLoader, app.getModel(), app.getArticleTransform(),
                activity.getLayoutInflater(), new PickerListener(this));
    }

    /**
     * The app as it is shared, as the square settings share it.
     */
    static AppShareInfo shareContent(ZhiyueApplication app) {
        CommunityController community = app.getCommunity();
        // Built anew from the current community config and app name on every call, so a result
        // uses the values of that moment.
        return new AppShareInfo("", community.getShareWeiboText(null), community.config.imageUrl, "", "", "",
                app.getActiveSettings().getAppName());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other code returns at once, so the activity may pass all its results here; e.g. with
        // codes 1, 2 and 3, a result for 4 is ignored.
        if (requestCode != requestCodeFirst && requestCode != requestCodeSecond
                && requestCode != requestCodeThird) {
            return;
        }
        AppShareInfo si = shareContent((ZhiyueApplication) activity.getApplication());
        CommunityActions.handleBindResult(requestCode, resultCode, data, activity, si,
                requestCodeFirst, requestCodeSecond, requestCodeThird);
    }

    static class PickerListener implements CommunityActions.CommunityActionListener {
        final ArticleTask handler;

        PickerListener(ArticleTask handler) {
            this.handler = handler;
        }

        @Override
        public void onShareSelected(ShareContent shareInfo, String selectedFeed) {
            // Only the selected feed is used; the share info handed in is ignored.
            CommunityActions.startVendorBinding(handler.activity, selectedFeed, handler.requestCodeFirst,
                    handler.requestCodeSecond, handler.requestCodeThird);
        }
    }
}
