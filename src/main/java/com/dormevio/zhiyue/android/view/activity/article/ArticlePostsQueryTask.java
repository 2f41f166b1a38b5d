/*
 * Runs the friends' new-posts request in the background. The user id, offset, entry and create
 * time are read from ArticlePostsListActivity when query runs.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import org.apache.http.HttpException;

/**
 * Fetches new posts of a user's friends asynchronously.
 *
 */
class ArticlePostsQueryTask extends AsyncQueryTask<MixFeedBvo> {

    final ArticlePostsListActivity activity;

    ArticlePostsQueryTask(ArticlePostsListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<MixFeedBvo>.QueryResult queryResult) {
        try {
            // Offset is read at run time, so the callback must store the next offset on the
            // activity before the following task starts.
            queryResult.result = activity.model.friendNewPosts(activity.userId, activity.offset, activity.entry, activity.createTime);
        } catch (HttpException e) {
            queryResult.e = e;
            e.printStackTrace();
        } catch (ApiException e) {
            queryResult.e = e;
            e.printStackTrace();
        }
    }

}
