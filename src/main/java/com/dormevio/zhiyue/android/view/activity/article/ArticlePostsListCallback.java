/*
 * Handles the result of a friends' posts query for ArticlePostsListActivity. It stops the list's
 * refresh indicator, stores the next offset on the activity, and then either replaces or adds the
 * returned items depending on append. A next value of "-1" marks the last page and turns off
 * further loading, and an error or a null result also turns loading off.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class ArticlePostsListCallback implements AsyncQueryTask.QueryCallback {

    final ArticlePostsListActivity activity;
    /**
     * When true, a non-empty page is passed to setData and an empty page shows the empty view;
     * when false, items go to appendData.
     */
    final boolean append;

    ArticlePostsListCallback(ArticlePostsListActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int taskId) {
        general_response_handle(e, (MixFeedBvo) result, taskId);
    }


    public void general_response_handle(Exception e, MixFeedBvo result, int taskId) {
        activity.postsList.stopRefresh();
        // Refresh has already been stopped above, so a failed query leaves the list idle with
        // loading disabled.
        if (e != null || result == null) {
            activity.postsList.setHasMore(false);
            return;
        }

        String offset = result.getNext();
        // Integer.valueOf throws NumberFormatException if next is null or not numeric; "-1" parses
        // to -1 and is what the next query sends.
        activity.offset = Integer.valueOf(offset);

        List<MixFeedItemBvo> articles = result.getArticles();
        if (append) {
            if (articles.size() > 0) {
                activity.postsList.setData(articles);
                boolean hasMore = (!StringUtils.equals(offset, "-1"));
                activity.postsList.setHasMore(hasMore);
            } else {
                // An empty page in this mode shows the empty state with a blank message and leaves
                // hasMore as it was.
                activity.postsList.showNoData("");
            }
        } else {
            if (articles.size() > 0) {
                activity.postsList.appendData(articles);
            }
            boolean hasMore = (!StringUtils.equals(offset, "-1"));
            activity.postsList.setHasMore(hasMore);
        }
    }


}
