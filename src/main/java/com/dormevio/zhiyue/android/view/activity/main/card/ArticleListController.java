/*
 * Builds the feed controller for a clip's card page with fixed arguments and adds no behaviour of
 * its own.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.activity.main.feed.FeedListController;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;

/**
 * The card page of a clip (show type 0): the clip's feed with no sliding menu, read from the held
 * first page before the server.
 */
public class ArticleListController extends FeedListController {

    public ArticleListController(ClipDataSource dataSource, ClipArgs listParams, MainViewHost host,
                                 ViewGroup container, ClipEnvironment environment) {
        // No sliding menu is passed. Refresh mode 0 means a plain refresh reads the held first
        // page through reloadClip. Secondary touch mode 3 is handed to the inner list controller.
        super(null, dataSource, listParams, host, container, environment, 0, 3);
    }
}
