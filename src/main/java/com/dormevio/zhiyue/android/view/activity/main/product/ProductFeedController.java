/*
 * Builds the feed controller for a clip's product pages with the card page's fixed arguments. It
 * also records whether the list layout is used.
 */
package com.dormevio.zhiyue.android.view.activity.main.product;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.activity.main.feed.FeedListController;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;

/**
 * The product pages of a clip (show types 4 and 5), paged like the article feed. listMode tells
 * the list layout (4) from the grid one (5).
 */
public class ProductFeedController extends FeedListController {
    final boolean listMode;

    public ProductFeedController(ClipDataSource dataSource, ClipArgs listParams, MainViewHost host,
                                 ViewGroup container, ClipEnvironment environment, boolean listMode) {
        // Refresh mode 0 and touch mode 3 are the same as on the card page. listMode is only
        // stored here; all paging comes from the parent.
        super(null, dataSource, listParams, host, container, environment, 0, 3);
        this.listMode = listMode;
    }
}
