package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.task.CommentService;

import java.util.List;

/**
 * The comments of a product's article, page by page, through CommentService.
 */
public class CommentsFetcher {

    final CommentService commentService;

    public CommentsFetcher(ZhiyueModel zhiyueModel, String articleId) {
        this.commentService = new CommentService(zhiyueModel, articleId);
    }

    public void loadComments(String next, int filter, String order, int replyLen, int n,
                             final CommentsFetchCallback callback) {
        commentService.loadComments(next, filter, order, replyLen, n, new CommentService.CommentCallback() {
            @Override
            public void onLoading() {
                callback.onLoadingMore();
            }

            @Override
            public void onCommentsLoaded(List<ArticleComment> comments, String more, boolean isLoadMore,
                                         List<GrabWinnerMeta> grabWinnerList, int type,
                                         List<ArticleComment> hotComments, Exception e) {
                callback.onCommentsLoaded(comments, more, isLoadMore, grabWinnerList, type, hotComments, e);
            }
        });
    }

    public interface CommentsFetchCallback {
        void onLoadingMore();

        void onCommentsLoaded(List<ArticleComment> comments, String more, boolean isLoadMore,
                              List<GrabWinnerMeta> winners, int type, List<ArticleComment> hotComments,
                              Exception e);
    }
}
