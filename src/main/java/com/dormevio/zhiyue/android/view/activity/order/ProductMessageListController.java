/*
 * Runs a paged product comment list. It owns the adapter, the fetcher for one item id, and the
 * pull-to-refresh and load-more hooks of a LoadMoreListView. The constructor wires these together
 * and starts the first load. A refresh reloads from the start and replaces the adapter data, while
 * load-more fetches from the last comment's id and appends. Each load ends in
 * CommentsLoadCallback, which restores the refresh listener and updates the adapter, the load-more
 * footer and the title count.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.CommentsFetcher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class ProductMessageListController {

    CommentsFetcher commentsFetcher;
    OnCommentDeleteListener listener;
    CommentsRefreshListener refreshListener;
    ZhiyueModel zhiyueModel;

    TextView titleView;
    LoadMoreListView listView;
    ProductMessageAdapter adapter;
    Activity activity;

    /**
     * The latest total passed to the load callback, kept as text for the title.
     */
    String total;

    public ProductMessageListController(final Activity activity, final LayoutInflater inflater, TextView titleView, final LoadMoreListView listView, final String itemId, final CommentMenu.ReplyListener dialogCallback, final OnCommentDeleteListener listener) {
        this.activity = activity;
        this.titleView = titleView;
        this.listView = listView;
        refreshListener = new CommentsRefreshListener();
        this.listener = listener;

        zhiyueModel = ((ZhiyueApplication) activity.getApplication()).getModel();
        this.commentsFetcher = new CommentsFetcher(zhiyueModel, itemId);

        TrackingImageLoader imageFetcher = ((ZhiyueApplication) activity.getApplication()).getImageDisplay();

        // The adapter starts empty, and the first load's setData fills it.
        this.adapter = new ProductMessageAdapter(activity, new ArrayList<>(0), imageFetcher, zhiyueModel);
        adapter.setOnItemClickListener(new CommentItemLongClickListener(this, activity, dialogCallback, inflater));
        this.listView.setAdapter(adapter);
        this.listView.setOnRefreshListener(refreshListener);
        this.listView.setNoDataText(activity.getString(R.string.product_message_list_no_message));

        commentsFetcher.loadComments(null, 0, null, 0, 3, new CommentsLoadCallback(false));

    }

    /**
     * Puts the list into its refreshing state, the same path a user's pull takes, which reaches
     * CommentsRefreshListener and reloads from the start.
     */
    public void refresh() {
        listView.setRefreshing();
    }

    class CommentsLoadCallback implements CommentsFetcher.CommentsFetchCallback {

        /**
         * True appends the results to the adapter as a further page; false replaces the adapter's
         * data.
         */
        boolean isRefresh;

        CommentsLoadCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void onCommentsLoaded(List<ArticleComment> commentList, String total, boolean hasMore, List<GrabWinnerMeta> winners, int countPerPage, List<ArticleComment> hotComments, Exception e) {
            listView.onRefreshComplete();
            // Restores the refresh listener that CommentLoadMoreCallback cleared, on success and
            // failure alike, so pull-to-refresh works again after a page load.
            listView.setOnRefreshListener(refreshListener);
            if (e == null && commentList != null) {
                if (isRefresh) {
                    adapter.appendMessages(commentList);
                } else {
                    adapter.setData(commentList);
                }
                // The footer state is worked out from the whole adapter list after the merge, not
                // from this page alone, so the cursor is the last comment shown.
                updateLoadMore(adapter.getMessages(), !hasMore);
                updateTitle(total);
            } else {
                ToastUtils.show(activity, "操作失败");
            }
        }

        @Override
        public void onLoadingMore() {
            listView.setLoadingData();
        }
    }

    class CommentsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // A refresh that arrives while a page is loading is dropped and its spinner ended, so
            // a reload does not start during a page load.
            if (!listView.isLoadingMore()) {
                commentsFetcher.loadComments(null, 0, null, 0, 3, new CommentsLoadCallback(false));
            } else {
                listView.onRefreshComplete();
            }
        }
    }

    private void updateLoadMore(List<ArticleComment> commentList, boolean noMore) {
        if (commentList != null && commentList.size() > 0) {
            // The id of the last comment becomes the cursor for the next page. With 20 comments
            // loaded and more available, the footer's callback fetches from the 20th comment's id.
            String next = commentList.get(commentList.size() - 1).getId();
            if (noMore) {
                listView.setNoMoreData();
            } else {
                listView.setMore(new CommentLoadMoreCallback(this, next));
            }

        } else {
            // With an empty list, the list is marked as having no data instead of getting a
            // load-more footer.
            listView.setNoData();
        }
    }

    private void updateTitle(String total) {
        setTotal(total);
        // A total of "12" gives the title followed by "(12)"; a blank total or "0" leaves the
        // plain title.
        if (StringUtils.isNotBlank(total) && !"0".equals(total)) {
            titleView.setText(activity.getString(R.string.product_message_list_title) + "(" + total + ")");
        } else {
            titleView.setText(activity.getString(R.string.product_message_list_title));
        }
    }

    public interface OnCommentDeleteListener {

        public void onCommentDeleted();
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
