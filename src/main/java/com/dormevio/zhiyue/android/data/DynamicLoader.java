/*
 * Runs at most one AsyncTask at a time; it calls the model's friendNewPosts off the main thread.
 * Back on the main thread, the task replaces or extends the adapter's rows and stores the returned
 * page token in next. The adapter calls back into load when the list wants more, so next, task and
 * the adapter form one loop. A non-null task acts as the lock that drops overlapping calls.
 */
package com.dormevio.zhiyue.android.data;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.List;

/**
 * Fills a list with a user's posts (dynamics), a page at a time: load(true) starts from the
 * newest, reaching the end of the list asks for the next page. The rows are the feed's rows,
 * bound by FeedItemViewHelper for the host activity.
 */
public class DynamicLoader {
    /**
     * activity owns the adapter and the failure toast, while host is the activity every
     * FeedItemViewHelper is built with.
     */
    final Activity activity;
    final String userId;
    final ZhiyueModel model;
    final Activity host;
    final DynamicAdapter adapter;
    /**
     * One options object is shared by every bound row.
     */
    final FeedItemViewHelper.FeedItemOptions options = new FeedItemViewHelper.FeedItemOptions();
    /**
     * Starts empty, so a load(false) before any page has loaded just turns off the more indicator.
     */
    String next = "";
    LoadTask task;

    public DynamicLoader(Activity activity, LoadMoreListView listView, View headerView, String userId,
            ZhiyueModel model, Activity host) {
        this.activity = activity;
        this.userId = userId;
        this.model = model;
        this.host = host;
        adapter = new DynamicAdapter(listView, headerView);
    }

    /**
     * With refresh the list starts again from the first page; otherwise the next page is added.
     */
    public void load(boolean refresh) {
        // A load already running wins; this call is dropped, not queued.
        if (task != null) {
            return;
        }
        // A blank token means the last page was reached, so only a refresh can start a new
        // request.
        if (!refresh && StringUtils.isBlank(next)) {
            if (adapter != null) {
                adapter.setHasMore(false);
            }
            return;
        }
        task = new LoadTask(refresh);
        task.execute();
    }

    class DynamicAdapter extends LoadMoreAdapter<MixFeedItemBvo> {
        DynamicAdapter(LoadMoreListView listView, View headerView) {
            super(activity, listView, headerView, new ItemAdapterBase.ItemBinder<MixFeedItemBvo>() {
                @Override
                public void bind(View view, MixFeedItemBvo item, ItemAdapterBase.BindInfo info) {
                    // The row's position is written into the item before binding, or 0 when no
                    // bind info is given.
                    item.setPostion(info != null ? info.getPosition() : 0);
                    new FeedItemViewHelper(host).bindItem(view, item, info, options);
                }
            }, new LoadMoreAdapter.ListCallback() {
                @Override
                public void onLoadMore(boolean forward) {
                    // forward is passed straight through as refresh, so true restarts from the
                    // first page and false appends the next one.
                    DynamicLoader.this.load(forward);
                }

                @Override
                public void onItemsUpdated(List<Object> items) {
                }
            });
        }

        @Override
        protected int getLayoutId(MixFeedItemBvo item) {
            return FeedItemViewHelper.layoutForItemFull(item, false, true, false);
        }

        @Override
        public ItemAdapterBase.ItemViewHolder createHolderForLayout(View view, int layoutId) {
            return new FeedItemViewHelper(host).createViewHolder(view, layoutId);
        }
    }

    class LoadTask extends AsyncTask<Void, Void, MixFeedBvo> {
        final boolean refresh;
        Exception error;

        LoadTask(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        protected MixFeedBvo doInBackground(Void... params) {
            try {
                // A refresh sends an empty token to get the first page; otherwise the stored token
                // asks for the page after it. Any exception is kept for onPostExecute instead of
                // escaping the worker thread.
                return model.friendNewPosts(userId, 0, "", refresh ? "" : next);
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(MixFeedBvo result) {
            // Cleared first so that a new load is allowed even when this one failed.
            task = null;
            adapter.stopRefresh();
            if (result == null) {
                // A null result with no caught exception ends silently, leaving the rows and next
                // as they were.
                if (error != null) {
                    ToastUtils.show(activity, "加载失败");
                }
                return;
            }
            next = result.getNext();
            List<MixFeedItemBvo> items = result.getArticles();
            // A refresh replaces the rows even when items is null, while an append only happens
            // when items is non-null.
            if (refresh) {
                adapter.setData(items);
            } else if (items != null) {
                adapter.appendData(items);
            }
            adapter.setHasMore(StringUtils.isNotBlank(next));
        }
    }
}
