/*
 * Builds one AsyncQueryTask per request that fetches a page of ArticleComments for the fixed
 * articleId through the clip manager, then unpacks the page for the callback. The callback hears
 * onLoading first and then exactly one onCommentsLoaded.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

/**
 * Loads one page of an article's comments off the main thread and hands the comments, the next
 * page's cursor, the winners and the hot comments to the callback on the main thread.
 */
public class CommentService {

    final ZhiyueModel zhiyueModel;
    final String articleId;

    public CommentService(ZhiyueModel zhiyueModel, String articleId) {
        this.zhiyueModel = zhiyueModel;
        this.articleId = articleId;
    }

    /**
     * A null next asks for the first page.
     */
    public void loadComments(final String next, final int filter, final String order, final int replyLen,
                             final int n, final CommentCallback callback) {
        new AsyncQueryTask<ArticleComments>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // filter, order, replyLen and n go to the clip manager unchanged.
                result.result = zhiyueModel.getClipManager().getArticleComment(articleId, next, filter, order,
                        replyLen, n);
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<ArticleComments>() {
            @Override
            public void onBegin() {
                callback.onLoading();
            }

            @Override
            public void handle(Exception e, ArticleComments result, int count) {
                // On failure the lists and the cursor are null, but isLoadMore and type are still
                // filled, so the callback can tell which list failed. For example, next "x" with
                // filter 2 gives isLoadMore true and type 2.
                if (result == null) {
                    callback.onCommentsLoaded(null, null, next != null, null, filter, null, e);
                } else {
                    // The returned next is the cursor to pass back as next on the following call.
                    // The count argument is ignored, and e is forwarded as given even when a
                    // result exists.
                    callback.onCommentsLoaded(result.getItems(), result.getNext(), next != null,
                            result.getWinners(), filter, result.getHot(), e);
                }
            }
        }).execute();
    }

    public interface CommentCallback {
        void onLoading();

        void onCommentsLoaded(List<ArticleComment> comments, String more, boolean isLoadMore,
                              List<GrabWinnerMeta> grabWinnerList, int type, List<ArticleComment> hotComments,
                              Exception e);
    }
}
