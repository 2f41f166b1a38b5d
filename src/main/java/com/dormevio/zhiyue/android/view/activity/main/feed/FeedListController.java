/*
 * Drives a clip's article feed by turning refresh, pull and load-more requests into ClipDataSource
 * calls. Every request starts with host.onStart and gets a new PageHandler. The handler's kind
 * (replace, merge or append) decides how the returned page enters the inner list, and the handler
 * calls host.onStop on every outcome. refreshMode picks between the held first page and the
 * server.
 */
package com.dormevio.zhiyue.android.view.activity.main.feed;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.activity.main.sub.ArticleListController;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;
import com.slidingmenu.lib.SlidingMenu;

/**
 * Article feed of one clip, shown by an ArticleListController and paged through the
 * ClipDataSource. Refresh mode 0 reads the held first page first; mode 2 always asks the server.
 * Activity results are not routed to this page, so its request codes are 0.
 */
public class FeedListController extends ArticleNavigator {
    final ClipDataSource dataSource;
    final ClipArgs listParams;
    final MainViewHost host;
    final ArticleListController controller;
    int refreshMode;

    public FeedListController(SlidingMenu slidingMenu, ClipDataSource dataSource, ClipArgs listParams,
                              MainViewHost host, ViewGroup container, ClipEnvironment environment,
                              int refreshMode, int secondaryTouchMode) {
        this.dataSource = dataSource;
        this.listParams = listParams;
        this.host = host;
        this.refreshMode = refreshMode;
        // The same refreshMode is handed on here, but a later setRefreshMode only changes this
        // class's copy.
        controller = new ArticleListController(host, listParams, slidingMenu, this, environment, container,
                refreshMode, secondaryTouchMode, 0, 0, 0, 0, 0, 0);
    }

    public void setRefreshMode(int refreshMode) {
        this.refreshMode = refreshMode;
    }

    @Override
    public void onPause() {
        controller.pauseImageLoading();
    }

    @Override
    public void onResume() {
        controller.resumeImageLoading();
    }

    @Override
    public void refresh(boolean sameShowType, boolean favorRefresh) {
        controller.refreshWithoutListener();
        host.onStart();
        // A refresh within the same show type merges into the shown rows; a change of show type
        // replaces them.
        PageHandler handler = new PageHandler(sameShowType ? PageHandler.MERGE : PageHandler.REPLACE);
        // Mode 2 or a favour refresh goes to refreshClip, which also receives favorRefresh;
        // otherwise reloadClip is used. For example, mode 0 with favorRefresh false takes
        // reloadClip.
        if (refreshMode == 2 || favorRefresh) {
            dataSource.refreshClip(favorRefresh, listParams.feedType, listParams.showType, listParams.title,
                    listParams.clipId, listParams.getTag(), handler, listParams.getUserId());
        } else {
            dataSource.reloadClip(listParams.feedType, listParams.showType, listParams.title,
                    listParams.clipId, listParams.getTag(), handler, listParams.getUserId());
        }
    }

    @Override
    public void refreshView() {
        controller.notifyDataSetChanged();
    }

    @Override
    public void setPullEnabled(boolean manualRefresh) {
        // With manualRefresh true, only the list's refreshing state is set and no request is made
        // here. With false, a request goes out at once and its result is merged.
        if (manualRefresh) {
            controller.setRefreshing();
        } else {
            host.onStart();
            dataSource.refreshClip(false, listParams.feedType, listParams.showType, listParams.title,
                    listParams.clipId, listParams.getTag(), new PageHandler(PageHandler.MERGE),
                    listParams.getUserId());
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean sameShowType) {
        // Any pull refresh or footer load still showing is ended before clear runs.
        if (controller.isRefreshing()) {
            controller.onRefreshComplete();
        }
        if (controller.isLoadingMore()) {
            controller.resetFooter();
        }
        controller.clear(sameShowType);
    }

    @Override
    public void loadData() {
        host.onStart();
        dataSource.loadMoreClip(listParams.feedType, listParams.showType, listParams.title,
                listParams.clipId, listParams.getTag(), new PageHandler(PageHandler.APPEND),
                listParams.getUserId());
    }

    @Override
    public void onAtomChanged(CardMetaAtom atom) {
        host.routeCardClick(atom, listParams);
    }

    /**
     * Applies one page: a first page replaces the list or is merged into it, a next page is
     * appended. The busy states end on every outcome.
     */
    class PageHandler implements ClipDataSource.ClipDataCallback {
        static final int REPLACE = 0;
        static final int MERGE = 1;
        static final int APPEND = 2;
        final int kind;

        PageHandler(int kind) {
            this.kind = kind;
        }

        @Override
        public void onLoadMoreResult(CardLink link, int count, ApiCachePolicy.ApiSource source, Exception e) {
            // end runs before the result is examined, so even an error or a null page ends the
            // busy state.
            end();
            if (e != null) {
                // An error with a blank message is dropped without a toast.
                if (StringUtils.isNotBlank(e.getMessage())) {
                    ToastUtils.showError(host.getContext(), e);
                }
            } else if (link != null) {
                if (kind == APPEND) {
                    // An appended page with a count of 0 leaves the list as it is.
                    if (count > 0) {
                        controller.setLink(link, false);
                    }
                } else if (kind == MERGE) {
                    controller.setLink(link, true);
                } else {
                    controller.setData5(link);
                }
                return;
            }
            // Only a returned link leaves early. After an error or a null link, a REPLACE request
            // still shows an empty CardLink for the clip, so the previous rows go away; MERGE and
            // APPEND keep what is shown.
            if (kind == REPLACE) {
                controller.setData5(new CardLink(listParams.clipId));
            }
        }

        @Override
        public void onCancelled() {
            end();
        }

        @Override
        public void onStart(ClipDataSource.ClipLoadingCallback loading) {
            controller.setLoadingData();
        }

        private void end() {
            // An append ends the footer loader, and any first-page request ends the pull refresh.
            if (kind == APPEND) {
                controller.resetFooter();
            } else {
                controller.onRefreshComplete();
            }
            host.onStop();
        }
    }
}
