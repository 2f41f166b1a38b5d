/*
 * Drives a pull-to-refresh comment list for one article. The constructor builds the service and
 * adapter and starts the first page load. CommentRefreshListener reloads from the start, and
 * LoadMoreCallback fetches the page after the last loaded comment. Both paths report to
 * CommentLoadCallback, which appends to or replaces the adapter data and then decides whether the
 * list shows no data, no more data or a load-more hook. Every request reads the shared filter
 * field, so setFilter only has to start a refresh.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.CommentService;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentCallbacks;
import com.dormevio.zhiyue.android.view.activity.article.comment.HotCommentAdapter;
import com.dormevio.zhiyue.android.view.widget.RefreshHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class CommentListController {

    public interface CommentListener {

    }

    class CommentLoadCallback implements CommentService.CommentCallback {

        /**
         * True for load-more pages, whose comments are appended to the adapter. False for
         * first-page loads, whose comments replace the adapter data.
         */
        final boolean refreshing;

        public CommentLoadCallback(boolean refreshing) {
            this.refreshing = refreshing;
        }

        @Override
        public void onCommentsLoaded(List<ArticleComment> comments, String more, boolean isLoadMore,
                                     List<GrabWinnerMeta> grabWinnerList, int type, List<ArticleComment> hotComments,
                                     Exception e) {
            // Whatever the outcome, both refresh indicators are reset first. The refresh listener
            // that LoadMoreCallback removed during a page load is put back.
            loadingView.stopRefreshing();

            listView.onRefreshComplete();
            listView.setOnRefreshListener(refreshListener);

            // A failure or a null list keeps the old data and shows a toast, leaving the load-more
            // state as it was.
            if (e != null || comments == null) {
                ToastUtils.show(context, R.string.action_fail);
                return;
            }

            if (refreshing) {
                adapter.addData(comments);
            } else {
                adapter.setData(comments);
            }
            // An empty page marks the end. For example, a load-more returning 0 comments sets no
            // more data, while a page of 20 installs a new LoadMoreCallback keyed on the id of the
            // last comment now in the adapter.
            updateLoadMore(adapter.getComments(), comments.size() == 0);
        }

        @Override
        public void onLoading() {
            loadingView.setRefreshing();
        }

    }

    class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // While a page load is running, the pull gesture is simply ended. Otherwise the first
            // page is requested with a null cursor and the current filter.
            if (!listView.isLoadingMore()) {
                commentService.loadComments(null, filter, null, 0, 1, new CommentLoadCallback(false));
            } else {
                listView.onRefreshComplete();
            }
        }

    }

    final Context context;
    final LoadMoreListView listView;
    final RefreshHelper loadingView;
    final AdapterCallback loader;
    final CommentService commentService;
    final HotCommentAdapter adapter;
    final CommentRefreshListener refreshListener = new CommentRefreshListener();

    CommentListener listener;

    /**
     * Filter type sent with every comment request; it starts at 0.
     */
    int filter;

    public CommentListController(Context context, LoadMoreListView listView, RefreshHelper refreshView,
                                 String articleId, CommentListener listener,
                                 CommentCallbacks.ArticleReplyCallback articleReplyCallback,
                                 CommentCallbacks.CommentDeletedCallback commentDeletedCallback,
                                 HotCommentAdapter.OnCommentActionListener onCommentActionListener) {
        ZhiyueModel zhiyueModel = ((ZhiyueApplication) context.getApplicationContext()).getModel();
        this.context = context;
        this.listView = listView;
        this.loadingView = refreshView;

        this.commentService = new CommentService(zhiyueModel, articleId);
        this.loader = new AdapterCallback();
        this.filter = 0;
        this.listener = listener;
        // The context is cast to Activity here, so the controller must be built with an Activity.
        this.adapter = new HotCommentAdapter((Activity) context, null, onCommentActionListener, null, loader,
                new ArrayList<ArticleComment>(), articleReplyCallback, commentDeletedCallback, true,
                null, false);
        this.listView.setAdapter(adapter);
        this.listView.setOnRefreshListener(refreshListener);
        this.listView.setNoDataText(context.getString(R.string.no_comment_message));
        // The first load starts right away, so the list fills without any refresh gesture.
        this.commentService.loadComments(null, filter, null, 0, 1, new CommentLoadCallback(false));

        this.loadingView.setOnClickListener(new RefreshClickListener(this, loadingView, listView));
    }

    /**
     * Shows both refresh indicators; the load itself is expected to come through the list's
     * refresh listener, CommentRefreshListener.
     */
    public void refresh() {
        loadingView.setRefreshing();
        listView.setRefreshing();
    }

    /**
     * Releases the AdapterCallback that the adapter was built with.
     */
    public void recycle() {
        loader.recycle();
    }

    /**
     * Choosing the current filter again is ignored, so it does not reload. A new value is stored
     * before the refresh, so the reload uses it.
     */
    public void setFilter(int newFilter) {
        if (filter != newFilter) {
            filter = newFilter;
            loadingView.setRefreshing();
            listView.setRefreshing();
        }
    }

    /**
     * Null or empty adapter data shows the no-data text. Otherwise lastItemHidden chooses between
     * no more data and a load-more hook that starts after the last comment's id.
     */
    private void updateLoadMore(List<ArticleComment> comments, boolean lastItemHidden) {
        if (comments != null) {
            if (comments.size() == 0) {
                listView.setNoData();
            } else {
                String lastId = comments.get(comments.size() - 1).getId();
                if (lastItemHidden) {
                    listView.setNoMoreData();
                } else {
                    listView.setMore(new LoadMoreCallback(this, lastId));
                }
            }
        } else {
            listView.setNoData();
        }
    }

    public List<ArticleComment> getComments() {
        return adapter.getComments();
    }

}
