/*
 * Loads the app list page by page for the picker. The constructor hooks refresh and scroll
 * listeners onto the list and requests the first page. SelectAppResponseHandler merges each
 * response into meta, reports it through Callback, and updates the list footer with setHasMore.
 * Load-more and refresh hooks call back into loadPage, and meta's next cursor decides which page
 * comes next.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * 选择App
 *
 */
public class SelectAppLoader {
    final Callback callback;
    final ZhiyueApplication application;
    final ZhiyueModel zhiyueModel;
    final Activity activity;
    final LoadMoreListView listView;
    final String appId;
    String location;
    /**
     * Holds every item loaded so far together with the cursor of the latest page. Null means
     * nothing has been loaded yet.
     */
    SelectAppMeta meta;

    public SelectAppLoader(Activity activity, LoadMoreListView listView, String appId, String location,
                           Callback callback) {
        this.activity = activity;
        application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getModel();
        this.listView = listView;
        this.callback = callback;
        this.appId = appId;
        this.location = location;

        this.listView.setOnRefreshListener(new RefreshListener(this));
        this.listView.setOnScrollListener(new ScrollListener(this));

        // Loading starts as soon as the loader is built, so creating a loader always triggers a
        // request.
        loadPage(true);
    }

    /**
     * With no more pages the footer shows the end of data and the empty image is hidden. Otherwise
     * a fresh load-more listener is installed.
     */
    final void setHasMore(boolean hasMore) {
        if (!hasMore) {
            listView.setNoMoreData();
            listView.setNoDataImageVisible(false);
        } else {
            listView.setMore(new LoadMoreListener(this));
        }
    }

    public void loadPage(boolean clean) {
        if (clean) {
            // Clearing meta makes the cursor empty, so the request fetches the first page, and the
            // next response replaces the old items instead of being appended to them.
            meta = null;
        }
        String next = meta == null ? "" : meta.getNext();
        callback.onStartLoading();
        listView.setLoadingData();
        // Requests up to 20 items after the cursor through the active model, with the current
        // location.
        ZhiyueApplication.getInstance().getActiveModel().appSelectApp(activity, location, next, 20,
                new SelectAppResponseHandler(this));
    }

    final boolean isLoadingMore() {
        return listView.isLoadingMore();
    }

    final boolean isRefreshing() {
        return listView.isRefreshing();
    }

    final void stopRefreshing() {
        if (isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    final void destroy() {
        stopRefreshing();
    }

    /**
     * Receives load results from the response handler on behalf of the screen.
     */
    public interface Callback {
        public void onStartLoading();

        public void onLoaded(SelectAppMeta meta, boolean hasMore);

        public void onError(String errorMsg);
    }
}
