/*
 * Builds one LocationBanner from the activity and area when constructed; getView returns that
 * banner's root view, so every call hands back the same view for the screen to attach or hide.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.article.Article;

/**
 * The area bar over an article opened from a city feed: the area's name with a close button, as
 * the feed's own location banner shows it.
 */
public class LocationBarController extends ViewController {
    private final LocationBanner banner;

    public LocationBarController(Activity activity, MixFeedItemBvo feedItem, AreaDesc areaDesc, Article article,
                                 boolean showNext, boolean hasMore) {
        // The banner is created once and kept for the controller's life.
        this.banner = new LocationBanner(activity, areaDesc);
    }

    @Override
    public View getView() {
        return banner.getRootView();
    }
}
