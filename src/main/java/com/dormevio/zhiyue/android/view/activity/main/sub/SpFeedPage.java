/*
 * Drives a shop list page. Refresh and load-more requests go through a new SpActionDialog chosen
 * by the clip's feed type. Their results come back to RefreshCallback, PullRefreshCallback or
 * LoadMoreCallback, which update listControl. Each fetch is preceded by host.onStart and matched
 * by host.onStop in its callback. A clip with a non-blank tag never fetches, and lifecycle calls
 * go to the superclass before listControl.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.order.SpActionDialog;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.slidingmenu.lib.SlidingMenu;

/**
 * 网店列表页，包括刷新，loadmore等功能的实现
 *
 */
public class SpFeedPage extends ArticleNavigator {

    final ClipArgs clipArgs;
    private final ZhiyueModel zhiyueModel;
    final MainViewHost host;
    ViewGroup container;
    SpListControl listControl = null;
    private final int tabType;

    public SpFeedPage(SlidingMenu sliding, ClipArgs clipArgs, MainViewHost host, final ViewGroup container,
                      ClipEnvironment environment, Bundle savedInstanceState, int tabType) {
        this.zhiyueModel = host.getModel();
        this.clipArgs = clipArgs;
        this.host = host;
        this.tabType = tabType;
        this.container = container;
        // Creating the controller inflates the list layout, adds it to container and installs the
        // scroll listener, so the page's view exists once this constructor returns.
        this.listControl = new SpListController(sliding, host, this.clipArgs, this, environment, container,
                savedInstanceState, this.tabType);
    }

    @Override
    public void refreshView() {
        // Counts as a manual refresh that does not force loading, so RefreshCallback keeps the
        // attached adapter and scrolls to the top.
        refresh(true, false);
    }

    /**
     * 获取网店列表的Action
     */
    private void fetchList(boolean loadAnyway, SpActionDialog.SpActionListener dialogListener) {
        SpActionDialog actionDialog = new SpActionDialog(zhiyueModel);
        // Only clip and my-likes feeds send a request; for any other feed type nothing is sent and
        // the listener is never called.
        switch (clipArgs.getFeedType()) {
            case CLIP_FEED:
                // A fresh ApiSource goes with each clip-list request; the my-likes call takes
                // none.
                ApiCachePolicy.ApiSource cacheSource = new ApiCachePolicy.ApiSource();
                actionDialog.loadList(clipArgs.getClipId(), loadAnyway, cacheSource, dialogListener);
                break;
            case MYLIKE_FEED:
                actionDialog.loadMyLikes(loadAnyway, dialogListener);
                break;
            default:
                break;
        }
    }

    /**
     * 加载更多网店的Action
     */
    private void fetchMore(SpActionDialog.SpActionListener dialogListener) {
        SpActionDialog actionDialog = new SpActionDialog(zhiyueModel);
        switch (clipArgs.getFeedType()) {
            case CLIP_FEED:
                actionDialog.loadMore(clipArgs.getClipId(), dialogListener);
                break;
            case MYLIKE_FEED:
                actionDialog.loadMoreMyLikes(dialogListener);
                break;
            default:
                break;
        }
    }


    @Override
    public void loadData() {
        // Matched by host.onStop in LoadMoreCallback.onResult.
        host.onStart();
        fetchMore(new LoadMoreCallback(this));
    }

    @Override
    public void refresh(boolean menualRefresh, boolean loadAnyway) {
        // A non-blank tag means no request is made. The list is emptied with refresh=true, which
        // keeps the view in place with the no-data footer.
        if (StringUtils.isNotBlank(clipArgs.getTag())) {
            listControl.clear(true);
        } else {
            host.onStart();
            // menualRefresh becomes RefreshCallback.sameShowType. When true, the list updates in
            // place and scrolls to the top; when false, the adapter is re-attached and the list
            // view is re-added to the container.
            fetchList(loadAnyway, new RefreshCallback(this, menualRefresh));
        }
    }

    @Override
    public void setPullEnabled(boolean isBgRefresh) {
        if (StringUtils.isNotBlank(clipArgs.getTag())) {
            listControl.clear(true);
        } else {
            Logger.d("SpEvent", "list refresh");
            host.onStart();
            // With isBgRefresh set, only the list's pull indicator starts and nothing is fetched
            // here. Otherwise a forced fetch runs and PullRefreshCallback handles its result.
            // host.onStart runs in both cases.
            if (isBgRefresh) {
                Logger.d("SpEvent", "list refresh : menualRefresh");
                listControl.setRefreshing();
            } else {
                Logger.d("SpEvent", "list refresh : not menualRefresh");
                fetchList(true, new PullRefreshCallback(this));
            }
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean local) {
        // Before clearing, ends any pending pull refresh and, if a load-more is running,
        // recomputes the footer.
        if (listControl.isRefreshing()) {
            listControl.onRefreshComplete();
        }
        if (listControl.isLoadingMore()) {
            listControl.setRefreshEnabled(true);
        }
        // local=true keeps the list view with an empty list and the no-data footer. false also
        // removes every view from the container, so a later two-argument setItems must add it
        // back.
        listControl.clear(local);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listControl != null) {
            listControl.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listControl != null) {
            listControl.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (listControl != null) {
            listControl.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onAtomChanged(CardMetaAtom card) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (listControl != null) {
            listControl.onPause();
        }
    }

    /**
     * Handles refresh results; sameShowType carries refresh's menualRefresh flag and picks the
     * setItems overload.
     */
    static class RefreshCallback implements SpActionDialog.SpActionListener {
        final SpFeedPage feedPage;
        final boolean sameShowType;

        RefreshCallback(SpFeedPage feedPage, boolean sameShowType) {
            this.feedPage = feedPage;
            this.sameShowType = sameShowType;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void onResult(Exception e,
                             ApiCachePolicy.ApiSource cacheSource, SpItemList spFeed,
                             int countAdded, boolean hasMore) {
            Logger.d("SpEvent", "list get new, " + feedPage.clipArgs.title);
            Logger.d("SpEvent", "sameShowType = " + sameShowType);
            // Done first, whatever the outcome, so the pull indicator stops and the refresh
            // listener is reinstalled.
            feedPage.listControl.onRefreshComplete();

            feedPage.host.onStop();
            if (e == null) {
                Logger.d("SpEvent", "list get new, no exception");
                if (spFeed != null) {
                    Logger.d("SpEvent", "list get new, cardLink size = " + countAdded);
                    Logger.d("SpEvent", "sameShowType = " + sameShowType);
                    // The tip is posted 10 ms later on a Handler bound to the current thread's
                    // Looper.
                    new Handler().postDelayed(new ShowClipTipTask(this), 10);
                    if (sameShowType) {
                        feedPage.listControl.setItems(spFeed, !hasMore, true);
                    } else {
                        // Same value as !hasMore. This overload also re-attaches the adapter and
                        // re-adds the list view to the container.
                        feedPage.listControl.setItems(spFeed, hasMore ? false : true);
                    }
                    EventReporter.logFeedLoad(feedPage.host.getContext(), "load success");
                    EventReporter.logQueryResult(feedPage.host.getContext(), "success", cacheSource);
                    // The return skips the empty-list fallback below, so only the error and
                    // null-result paths reach it.
                    return;
                } else {
                    EventReporter.logFeedLoad(feedPage.host.getContext(), "load unkwon error");
                    EventReporter.logQueryResult(feedPage.host.getContext(), "unkown error", cacheSource);
                    Logger.d("SpEvent", "list get new, cardLink null");
                }
            } else {
                Logger.d("SpEvent", "list get new, got exception");
                EventReporter.logQueryResult(feedPage.host.getContext(), "exception", cacheSource);
                if (StringUtils.isNotBlank(e.getMessage())) {
                    ToastUtils.showError(feedPage.host.getContext(), e);
                    EventReporter.logFeedLoad(feedPage.host.getContext(), "load failed " + e.getMessage());
                } else {
                    EventReporter.logFeedLoad(feedPage.host.getContext(), "load failed, no exception msg");
                }
            }

            // After any failure the list is replaced by an empty SpItemList. That shows the
            // no-data footer and puts the list view back in the container.
            feedPage.listControl.setItems(new SpItemList(), false);
        }
    }

    /**
     * Handles load-more results. It never clears the list, so on failure the items already shown
     * stay.
     */
    static class LoadMoreCallback implements SpActionDialog.SpActionListener {
        final SpFeedPage feedPage;

        LoadMoreCallback(SpFeedPage feedPage) {
            this.feedPage = feedPage;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void onResult(Exception e,
                             ApiCachePolicy.ApiSource cacheSource, SpItemList spFeed,
                             int countAdded, boolean hasMore) {
            Logger.d("SpEvent", "loadMore:handle()");
            // The footer is recomputed from the items already in the adapter before the new page
            // is examined.
            feedPage.listControl.setRefreshEnabled(hasMore);

            feedPage.host.onStop();
            if (e == null) {
                Logger.d("SpEvent", "loadMore:handle() no exception");
                if (spFeed != null) {
                    Logger.d("SpEvent", "loadMore:handle() cardlink is not null, newCount = " + countAdded);

                    // Only a page that added items is re-bound, with scrollToTop false so the
                    // scroll position is kept. Zero new items leave the list as it was.
                    if (countAdded > 0) {
                        feedPage.listControl.setItems(spFeed, !hasMore, false);
                    }

                    EventReporter.logFeedLoad(feedPage.host.getContext(), "load more success");
                    EventReporter.logQueryResult(feedPage.host.getContext(), "success", cacheSource);
                } else {
                    Logger.d("SpEvent", "loadMore:handle() cardlink is null");
                    EventReporter.logFeedLoad(feedPage.host.getContext(), "load more unkwon error");
                    EventReporter.logQueryResult(feedPage.host.getContext(), "unkown error", cacheSource);
                }
            } else {
                EventReporter.logQueryResult(feedPage.host.getContext(), "exception", cacheSource);
                Logger.d("SpEvent", "loadMore:handle() has exception, e = " + e.getMessage());
                if (StringUtils.isNotBlank(e.getMessage())) {
                    ToastUtils.showError(feedPage.host.getContext(), e);
                    EventReporter.logFeedLoad(feedPage.host.getContext(), "load more failed " + e.getMessage());
                } else {
                    EventReporter.logFeedLoad(feedPage.host.getContext(), "load more failed, no exception msg");
                }
            }
        }
    }
}
