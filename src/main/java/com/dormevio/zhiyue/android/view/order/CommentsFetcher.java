/*
 * Each loadComments call runs an AsyncQueryTask that asks the clip manager for one page of this
 * article's comments, passing filter, order, reply length and page size straight through. The
 * task's onBegin becomes onLoadingMore. Its result is flattened into onCommentsLoaded with a
 * hasMore flag worked out from the page's next value. The caller keeps the paging position and
 * passes that next value back for the following page.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 * The comments of a product's article, page by page: each page comes with the total count and
 * whether more pages follow.
 */
public class CommentsFetcher {

    final ZhiyueModel zhiyueModel;
    final String articleId;

    public CommentsFetcher(ZhiyueModel zhiyueModel, String articleId) {
        this.zhiyueModel = zhiyueModel;
        this.articleId = articleId;
    }

    /**
     * A null next asks for the first page.
     */
    public void loadComments(final String next, final int filter, final String order, final int replyLen,
                             final int n, final CommentsFetchCallback callback) {
        new AsyncQueryTask<ArticleComments>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getClipManager().getArticleComment(articleId, next, filter, order,
                        replyLen, n);
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<ArticleComments>() {
            @Override
            public void onBegin() {
                callback.onLoadingMore();
            }

            @Override
            public void handle(Exception e, ArticleComments result, int count) {
                // A null page, as when the query throws, still reaches the callback with null
                // lists, a null total and hasMore false. The page size n is handed back as
                // countPerPage in both branches.
                if (result == null) {
                    callback.onCommentsLoaded(null, null, false, null, n, null, e);
                } else {
                    // More pages follow only when next is non-blank and not "-1": next "abc" gives
                    // true, while "" or "-1" gives false.
                    boolean hasMore = StringUtils.isNotBlank(result.getNext())
                            && !StringUtils.equals(result.getNext(), "-1");
                    callback.onCommentsLoaded(result.getItems(), result.getTotal(), hasMore,
                            result.getWinners(), n, result.getHot(), e);
                }
            }
        }).execute();
    }

    public interface CommentsFetchCallback {
        void onLoadingMore();

        void onCommentsLoaded(List<ArticleComment> comments, String total, boolean hasMore,
                              List<GrabWinnerMeta> winners, int countPerPage, List<ArticleComment> hotComments,
                              Exception e);
    }
}
