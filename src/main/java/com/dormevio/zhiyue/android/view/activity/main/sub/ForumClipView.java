/*
 * Drives one forum tab. A ForumListViewController renders the list, and this class sends
 * load-more, refresh and reload requests through ClipDataSource, with LoadMoreCallback,
 * RefreshCallback or ForumRefreshCallback receiving the result. Before each refresh or reload, the
 * sort is read from the list controller and kept in the package-private sort field.
 * RefreshCallback copies that sort onto the returned CardLink, and DeferredStatsRunnable reads it
 * to decide on the new-items badge. host.onStart() is called before each request, and
 * LoadMoreCallback and RefreshCallback call host.onStop() on every result and on cancel.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;

public class ForumClipView extends ArticleNavigator {
    /**
     * Starts empty, so a load more sent before the first refresh or reload passes an empty sort.
     */
    String sort = "";
    private final ClipDataSource dataSource;
    final ClipArgs listParams;
    final MainViewHost host;
    final ForumListViewController listView;
    /**
     * Built from host.context cast to Activity, so the host context must be an Activity.
     */
    ArticleOpener activityRef;

    public ForumClipView(ClipDataSource dataSource,
                         ClipArgs listParams, MainViewHost host,
                         ViewGroup container, ClipEnvironment environment, FeedItemViewHelper.ArticleDetailHandler detailHandler,
                         LoadMoreListView.LoadMoreScrollListener scrollListener) {
        this.dataSource = dataSource;
        this.listParams = listParams;
        this.host = host;
        this.activityRef = new ArticleOpener((Activity) host.context);
        listView = new ForumListViewController(host, listParams, this, environment, container,detailHandler, scrollListener);
    }

    @Override
    public void setLoadMoreEnabled(boolean sameShowType) {
        // Ends a visible refresh or footer load before clearing, so no loading indicator stays on
        // the emptied list.
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        if (listView.isLoadingMore()) {
            listView.resetFooterFromAdapter();
        }
        listView.clear(sameShowType);
    }

    @Override
    public void onAtomChanged(CardMetaAtom atom) {
        host.routeCardClick(atom, listParams);
    }

    @Override
    public void onPause() {
        if (listView != null) {
            listView.pauseAll();
        }
    }

    @Override
    public void onResume() {
        if (listView != null) {
            listView.resumeAll();
        }
    }

    @Override
    public void refreshView() {
        listView.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        host.onStart();
        // Load more reuses the stored sort from the last refresh or reload. It does not read the
        // list's current sort.
        dataSource.loadMoreForum(listParams.feedType, listParams.showType, listParams.title, listParams.clipId, listParams.getTag(), sort,
                new LoadMoreCallback(this), listParams.getUserId(), listParams);
    }

    /**
     * An upload into this forum has ended: the list is loaded again so that the new post shows.
     */
    public void setUploading(boolean uploading) {
        // Uploading true does nothing. The end of an upload refreshes with the same show type and
        // is not counted as a user click.
        if (!uploading)
            refresh(true, false);
    }

    @Override
    public void refresh(boolean sameShowType, boolean userclick) {
        listView.refreshWithoutListener();
        host.onStart();
        // Captured before the request. RefreshCallback reads this field again when the result
        // arrives and tags the CardLink with it.
        sort = listView.getSort();
        dataSource.refreshForum(userclick, listParams.feedType, listParams.showType,
                listParams.title, listParams.clipId, listParams.getTag(), sort,
                new RefreshCallback(this, sameShowType),listParams.getUserId(), listParams);
    }

    @Override
    public void setPullEnabled(boolean menualRefresh) {
        Logger.d("ForumEvent", "list refresh");
        sort = listView.getSort();
        // The sort is read in both branches. A manual pull only shows the refreshing state;
        // otherwise a reload is sent at once with ForumRefreshCallback.
        if (menualRefresh) {
            Logger.d("ForumEvent", "list refresh : menualRefresh");
            listView.setRefreshing();
        } else {
            host.onStart();
            Logger.d("ForumEvent", "list refresh : not menualRefresh");
            dataSource.reloadForum(listParams.feedType, listParams.showType,
                    listParams.title, listParams.clipId, listParams.getTag(), sort,
                    new ForumRefreshCallback(this), listParams.getUserId(), listParams);
        }
    }

    public void setFooterClickListener(View.OnClickListener listener) {
        listView.setAdapterClickListener(listener);
    }
}
