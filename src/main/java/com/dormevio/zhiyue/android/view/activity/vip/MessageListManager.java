/*
 * Keeps three message lists and switches visibility between them. Each LoadMoreListView is paired
 * with its own MessageCenterAdapter under the same type key in two maps. switchType hides the old
 * list and installs the adapter, refresh listener and scroll listener on the new one; it starts a
 * remote load when that adapter is empty. All loads run on one shared MessageListTask.
 * LoadCallback fills the adapter of whichever list is current when the result arrives, then sets
 * that list to load-more or no-more-data. Any running load and refresh spinner are stopped before
 * a switch to another type and on destroy.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.async.MessageListTask;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds multiple different message list view. Performs loading and switching
 * between them
 */
public class MessageListManager {

    final ZhiyueApplication application;
    final ZhiyueModel zhiyueModel;
    final Activity activity;
    final com.dormevio.zhiyue.android.view.activity.article.comment2.VoiceCommentInputView articleListener;
    final String userId;

    /**
     * Single task shared by every load; its status decides whether a load counts as pending or can
     * be cancelled.
     */
    MessageListTask loader;
    HashMap<String, LoadMoreListView> listViews = new HashMap<>();
    HashMap<String, MessageCenterAdapter> listAdapters = new HashMap<>();
    /**
     * Key of the visible list. It is null until the first switchType, so currentListView and
     * currentAdapter return null before then.
     */
    String type;
    final ProgressBar progressBar;

    class LoadCallback implements MessageListTask.Callback {
        final String type;

        public LoadCallback(String type) {
            this.type = type;
        }

        @Override
        public void onBeginLoad() {
            progressBar.setVisibility(View.VISIBLE);
            currentListView().setLoadingData();
        }

        @Override
        public void onLoadComplete(ApiCachePolicy.FetchPolicy mode,
                                   MessageListTask.Result result) {
            progressBar.setVisibility(View.GONE);
            // A null result, or one carrying an exception, leaves the adapter unchanged; only a
            // non-null result shows an error toast.
            if (result == null || result.exception != null) {
                if (result != null) {
                    ToastUtils.showError(activity, result.exception);
                }
            } else {
                BadgeUpdater.update(activity);
                List<Message> list = result.messages.getItems();
                currentAdapter().setList(list);
                boolean hasMore = true;
                // A next marker of "-1" turns load-more off; any other value, for example "20",
                // keeps it on.
                if (result.messages.getNext().equals("-1"))
                    hasMore = false;
                setHasMore(hasMore);
            }
            // Runs on both branches, so a pull-to-refresh spinner is dismissed even after a failed
            // load.
            stopRefresh();
        }
    }

    public MessageListManager(ZhiyueApplication application,
                              Activity activity,
                              String userId,
                              LoadMoreListView systemList,
                              LoadMoreListView commentList,
                              LoadMoreListView applyList,
                              com.dormevio.zhiyue.android.view.activity.article.comment2.VoiceCommentInputView articleListener,
                              ProgressBar progressBar,
                              com.dormevio.zhiyue.android.utils.audio.AdapterCallback callback,
                              MessageCenterAdapter.ItemActionListener listener,
                              MessageCenterAdapter.BackListener backListener
    ) {
        this.application = application;
        this.zhiyueModel = application.getModel();
        this.activity = activity;
        this.userId = userId;
        this.articleListener = articleListener;
        this.progressBar = progressBar;
        loader = new MessageListTask(zhiyueModel);

        // These keys tie each list to its adapter below; switchType only works with "-1", "3" or
        // "10", and any other key makes both lookups return null.
        listViews.put("-1", systemList);
        listViews.put("3", commentList);
        listViews.put("10", applyList);

        MessageCenterAdapter activityAdapter = new MessageCenterAdapter(
                systemList, new ArrayList<>(0), activity,
                application.getImageDisplay(), application, articleListener, callback, listener,backListener);
        MessageCenterAdapter commentAdapter = new MessageCenterAdapter(
                commentList, new ArrayList<>(0), activity,
                application.getImageDisplay(), application, articleListener, callback, listener,backListener);
        MessageCenterAdapter applyAdapter = new MessageCenterAdapter(
                applyList, new ArrayList<>(0), activity,
                application.getImageDisplay(), application, articleListener, callback, listener,backListener);

        listAdapters.put("-1", activityAdapter);
        listAdapters.put("3", commentAdapter);
        listAdapters.put("10", applyAdapter);
    }

    /**
     * Returns false when newType has no registered list or adapter; by then the previous list is
     * already hidden and type already reassigned.
     */
    public Boolean switchType(String newType) {
        if (type != newType) {
            // These run while type still names the old list, because stopRefresh acts on the
            // current list.
            cancelLoad();
            stopRefresh();
            if (currentListView() != null) {
                currentListView().setVisibility(View.GONE);
            }
            type = newType;
            if (currentListView() == null || currentAdapter() == null) {
                return false;
            }
            currentListView().setVisibility(View.VISIBLE);
            currentListView().setAdapter(currentAdapter());
            currentListView().setOnRefreshListener(new RefreshListener(this));
            currentListView().setOnScrollListener(new GlideScrollListener(this));
            // Only an empty adapter triggers a load; a list filled on an earlier visit is shown as
            // it is. The list stays marked as having no more data until LoadCallback calls
            // setHasMore.
            if (currentAdapter().getList().size() <= 0) {
                currentListView().setNoMoreData();
                loadRemote(ApiCachePolicy.FetchPolicy.REMOTE_FIRST);
            }
        }
        return true;
    }

    private LoadMoreListView currentListView() {
        return listViews.get(type);
    }

    private MessageCenterAdapter currentAdapter() {
        return listAdapters.get(type);
    }

    final void loadRemote(ApiCachePolicy.FetchPolicy mode) {
        loader.load(userId, ApiCachePolicy.FetchPolicy.REMOTE,type,new LoadCallback(type));
    }

    private void setHasMore(Boolean hasMore) {
        if (hasMore) {
            currentListView().setMore(new MessageListLoadMoreListener(this));
        } else {
            currentListView().setNoMoreData();
        }
    }


    /**
     * True while the current list is loading more or the shared task has not finished;
     * currentListView must be non-null when this is called.
     */
    final boolean hasPendingLoad() {
        return (currentListView().isLoadingMore() || loader != null && loader
                .getStatus() != AsyncTask.Status.FINISHED);
    }

    final boolean isRefreshing() {
        return currentListView() != null && currentListView().isRefreshing();
    }

    private void cancelLoad() {
        if (loader != null
                && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancelTask(true);
        }
    }

    private void stopRefresh() {
        if (isRefreshing()) {
            currentListView().onRefreshComplete();
        }
    }

    /**
     * Called on teardown, and by RefreshListener when a pull arrives during a pending load. It
     * cancels the task and dismisses the spinner but keeps all lists and adapters.
     */
    final void destroy() {
        cancelLoad();
        stopRefresh();
    }

}
