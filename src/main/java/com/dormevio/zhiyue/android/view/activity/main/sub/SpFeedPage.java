package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Bundle;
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

    /**
     * The list controller is built here, so it is non-null for the page's lifetime once
     * construction completes.
     */
    public SpFeedPage(SlidingMenu sliding, ClipArgs clipArgs, MainViewHost host, final ViewGroup container,
                      ClipEnvironment environment, Bundle savedInstanceState, int tabType) {
        this.zhiyueModel = host.getModel();
        this.clipArgs = clipArgs;
        this.host = host;
        this.tabType = tabType;
        this.container = container;
        this.listControl = new SpListController(sliding, host, this.clipArgs, this, environment, container,
                savedInstanceState, this.tabType);
    }

    @Override
    public void refresh() {
        load(true, false);
    }

    /**
     * 获取网店列表的Action
     */
    private void fetchList(boolean loadAnyway, SpActionDialog.SpActionListener dialogListener) {
        SpActionDialog actionDialog = new SpActionDialog(zhiyueModel);
        // Feed types other than CLIP_FEED and MYLIKE_FEED fetch nothing, so the callback never
        // runs and the loading indicator stays shown.
        switch (clipArgs.getFeedType()) {
            case CLIP_FEED:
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
    public void loadMore() {
        host.showLoading();
        fetchMore(new LoadMoreCallback(this));
    }

    @Override
    public void load(boolean menualRefresh, boolean loadAnyway) {
        // A page with a tag only clears the list and never fetches.
        if (StringUtils.isNotBlank(clipArgs.getTag())) {
            listControl.clear(true);
        } else {
            host.showLoading();
            fetchList(loadAnyway, new RefreshCallback(this, menualRefresh));
        }
    }

    @Override
    public void refreshList(boolean isBgRefresh) {
        if (StringUtils.isNotBlank(clipArgs.getTag())) {
            listControl.clear(true);
        } else {
            Logger.d("SpEvent", "list refresh");
            host.showLoading();
            // A background refresh only triggers the pull-to-refresh state; the list's refresh
            // listener then does the fetch.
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
    public void reset(boolean local) {
        // Ends any pending refresh or load-more UI before clearing, so no spinner is left when the
        // list empties.
        if (listControl.isRefreshing()) {
            listControl.onRefreshComplete();
        }
        if (listControl.isLoadingMore()) {
            listControl.setRefreshEnabled(true);
        }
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
    public void openCard(CardMetaAtom card) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (listControl != null) {
            listControl.onPause();
        }
    }


}
