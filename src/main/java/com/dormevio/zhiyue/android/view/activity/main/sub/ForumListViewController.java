/*
 * Builds and drives a pull-to-refresh list for one clip: it inflates the list, wraps a ClipAdapter
 * around the card data, and sets the list footer from each CardLink it binds. The helper classes
 * in this package get this controller and read or write its package-private fields directly: the
 * scroll, touch and refresh listeners, the load-more callback and the sort tab callback. The sort
 * tab callback stores a pendingScroll, which the next updateLinkData applies and then clears. Only
 * setData2 attaches the adapter and adds the list to the container; updateLinkData rebinds data
 * into the same adapter without touching the views.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.LayoutConstants;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.adapter.ClipAdapter;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.widget.HeadLineView;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class ForumListViewController {
    final MainViewHost host;
    final ClipArgs clipInfo;
    final ArticleNavigator listCallback;
    final ClipEnvironment refreshHost;
    final ViewGroup container;
    final LoadMoreListView listView;
    final ClipAdapter adapter;
    /**
     * Stays null unless the clip has tags enabled, so every use checks for null first.
     */
    ColumnTagController sortTabController = null;
    // Where the list should jump after the next data update
    PendingScroll pendingScroll = PendingScroll.INVALID;
    /**
     * Looked up in the activity's layout, not in the list, and handed to the sort tab controller
     * on every scroll.
     */
    View headerTitle;
    View headerTitleLeft;
    /**
     * Y of the last down event, written by ForumTouchListener and compared against on each move.
     */
    float touchDownY = 0.0f;

    /**
     * INVALID means nothing is pending; TOP selects row 0, OVER_BODY_SORT selects row 3, and KEEP
     * is consumed like the others but leaves the position alone.
     */
    public enum PendingScroll {
        INVALID, KEEP, TOP, OVER_BODY_SORT
    }

    private class ForumItemClickListener implements HeadLineView.HeadLineListener {

        @Override
        public void onItemClick(CardMetaAtom atom, int index) {
            // Mixed-feed items open their link. Tracking prefers feed info and falls back to the
            // link id, with a 1-based position, so index 0 is recorded as 1.
            if (atom.getMixFeedItemBvo() != null) {
                LinkActionHandler.handleLink(((Activity) host.getContext()), atom.getMixFeedItemBvo());
                if (atom.getMixFeedItemBvo().getFeedInfo() != null) {
                    EventTracker.trackFeedClick(atom.getMixFeedItemBvo().getFeedInfo().getFeedId(), atom.getMixFeedItemBvo().getFeedInfo().getPosition(), atom.getMixFeedItemBvo().getType(), atom.getMixFeedItemBvo().getLinkId(), "1");
                } else if (atom.getMixFeedItemBvo().getLink() != null) {
                    EventTracker.trackAction(ActionRecords.createRecord(clipInfo.getClipId(), atom.getMixFeedItemBvo().getLink().getId(), index + 1, ActionRecords.ActionKind.UNKNOW));
                }
            } else {
                // Plain articles go to the navigator and are recorded only when an article is
                // attached.
                listCallback.onAtomChanged(atom);
                if (atom.getArticle() != null) {
                    EventTracker.trackAction(ActionRecords.createRecord(clipInfo.getClipId(), atom.getArticleId(), index + 1, ActionRecords.kindOf(atom.getArticle())));
                    // The "cl_pic" source is the article's clip id when either the current sq or
                    // SQ_ARGS is blank; otherwise it is SQ_ARGS.
                    if (StringUtils.isBlank(ZhiyueApplication.instance.getDataStatistic().getCurrentSq()) || StringUtils.isBlank(ZhiyueApplication.instance.getDataStatistic().SQ_ARGS)) {
                        ZhiyueApplication.instance.getDataStatistic().setCurrentCl("cl_pic", atom.getArticle().getClipId());
                    } else {
                        ZhiyueApplication.instance.getDataStatistic().setCurrentCl("cl_pic", ZhiyueApplication.instance.getDataStatistic().SQ_ARGS);
                    }
                }
            }
        }

        /**
         * Page changes are ignored.
         */
        @Override
        public void onPageChanged(int offset, int position) {
        }
    }

    /**
     * The constructor casts the host context to Activity for its view lookups, so it needs an
     * activity context. The scroll and touch listeners are attached here, but the refresh listener
     * is attached only in bindLink.
     */
    public ForumListViewController(MainViewHost host, ClipArgs info, ArticleNavigator listCallback, ClipEnvironment refreshHost, ViewGroup container, FeedItemViewHelper.ArticleDetailHandler articleDetailHandler, LoadMoreListView.LoadMoreScrollListener loadMoreScrollListener) {
        this.host = host;
        this.clipInfo = info;
        this.listCallback = listCallback;
        this.refreshHost = refreshHost;
        this.container = container;
        // Inflated without a parent; it gets fill layout params only when setData2 adds it to the
        // container.
        this.listView = (LoadMoreListView) host.getInflater().inflate(R.layout.main_list, null);
        this.listView.setNoDataText("暂无内容");
        this.adapter = new ClipAdapter(host, listCallback, new ForumItemClickListener(), this.clipInfo, articleDetailHandler);
        this.headerTitle = ((Activity) host.getContext()).findViewById(R.id.header_title);
        this.headerTitleLeft = ((Activity) host.getContext()).findViewById(R.id.header_title_left);
        if (info.isTagEnabled()) {
            this.sortTabController = new ColumnTagController((NormalListTagView) ((Activity) host.getContext()).findViewById(R.id.main_frame_nltv), this.adapter.getTagView(), info.getClipId(), info.getSort(), new SortTabCallback(this, listCallback));
        }
        final ScrollHelper scrollHelper = new ScrollHelper(host.getContext(), container);
        this.listView.setOnScrollListener(new ForumScrollListener(this, loadMoreScrollListener, scrollHelper, host));
        this.listView.setOnTouchEventListener(new ForumTouchListener(this));
    }

    public void setRefreshing() {
        Logger.d("ForumListViewController", "setRefreshing");
        this.listView.setRefreshing();
    }

    public void setLoadingData() {
        this.listView.setLoadingData();
    }

    /**
     * The refresh listener is removed so that the programmatic refresh does not trigger
     * a reload; onRefreshComplete puts it back.
     */
    public void refreshWithoutListener() {
        this.listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) null);
        setRefreshing();
    }

    public boolean isLoadingMore() {
        return this.listView.isLoadingMore();
    }

    public boolean isRefreshing() {
        return this.listView.isRefreshing();
    }

    /**
     * Clears the host's refresh flag, ends the refresh state, then re-attaches the listener
     * removed by refreshWithoutListener. ForumRefreshListener and SortTabCallback also call this
     * to abandon a refresh while a load-more is running.
     */
    public void onRefreshComplete() {
        Logger.d("ForumListViewController", "onRefreshComplete");
        this.refreshHost.setRefreshing(false);
        this.listView.onRefreshComplete();
        this.listView.setOnRefreshListener(this.refreshListener);
    }

    /**
     * pauseAll and resumeAll forward to the adapter and, when tags are enabled, to the sort tab
     * controller. The scroll listener separately pauses or resumes the adapter based on the first
     * visible row.
     */
    public void pauseAll() {
        if (this.adapter != null) {
            this.adapter.pauseAll();
        }
        if (this.sortTabController != null) {
            this.sortTabController.onPause();
        }
    }

    public void resumeAll() {
        if (this.adapter != null) {
            this.adapter.resumeAll();
        }
        if (this.sortTabController != null) {
            this.sortTabController.onResume();
        }
    }

    public void resetFooterFromAdapter() {
        this.resetFooter(this.adapter.getLinkData());
    }

    /**
     * The footer is reset before the adapter is notified, so both reflect the same link data.
     */
    public void notifyDataSetChanged() {
        this.resetFooter(this.adapter.getLinkData());
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Binds the new data, then picks one scroll. A pending value from a sort tab wins. For
     * example, after onHeaderTabSelected, OVER_BODY_SORT selects row 3.
     */
    public void updateLinkData(CardLink link, boolean scroll) {
        Logger.d("ForumListViewController", "notifyDataSetChanged(, , )");
        this.bindLink(link);
        this.adapter.notifyDataSetChanged();
        // KEEP has no case, so the list keeps its position and only the pending value is cleared.
        if (this.pendingScroll != ForumListViewController.PendingScroll.INVALID) {
            switch (this.pendingScroll) {
                case TOP:
                    this.listView.setSelection(0);
                    break;
                case OVER_BODY_SORT:
                    this.listView.setSelection(3);
            }

            // Cleared so each tab action affects only the next update.
            this.pendingScroll = ForumListViewController.PendingScroll.INVALID;
        } else if (scroll && link.atomSize() > 0) {
            ((ListView) this.listView.getRefreshableView()).setSelection(0);
        }
    }

    /**
     * Both branches cancel image loads, recycle bitmaps and empty the adapter. With true, the list
     * stays in the container and shows the no-data footer; with false, every child view is removed
     * from the container, including the list.
     */
    public void clear(boolean removeListDetail) {
        this.host.getImageLoader().cancelAll();
        BitmapRecycler.recycleViews(this.listView);
        this.adapter.clear();
        if (removeListDetail) {
            this.resetFooter(null);
        } else {
            this.container.destroyDrawingCache();
            this.container.removeAllViews();
        }
    }

    /**
     * The only place the adapter is set on the list and the list is put into the container,
     * replacing whatever the container held.
     */
    public void setData2(CardLink link) {
        Logger.d("ForumListViewController", "setData()");
        this.bindLink(link);
        this.listView.setAdapter(this.adapter);
        this.container.destroyDrawingCache();
        this.container.removeAllViews();
        this.container.addView(this.listView, LayoutConstants.fillLayoutParams);
    }

    /**
     * A blank string is ignored. Otherwise it is paired with the current time, stored on the
     * application and shown as the pull header's label.
     */
    public void updateLastUpdateTime(String lastUpdateTime) {
        if (StringUtils.isNotBlank(lastUpdateTime)) {
            LastUpdateTime time = new LastUpdateTime(lastUpdateTime, System.currentTimeMillis());
            this.host.getApplication().setLastUpdateTime(time);
            this.listView.getLoadingLayout().setLastUpdatedLabel(time.toString());
        }
    }

    /**
     * Field initializers run before the constructor body, so this is set whenever bindLink or
     * onRefreshComplete attaches it.
     */
    PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new ForumRefreshListener(this);

    /**
     * Re-attaches the refresh listener on every bind, which also restores it if
     * refreshWithoutListener removed it.
     */
    private void bindLink(CardLink link) {
        this.adapter.setData(link);
        this.listView.setOnRefreshListener(this.refreshListener);
        this.resetFooter(link);
    }

    /**
     * A null link and an empty link both show no data. A non-empty link marked noMore shows the
     * end-of-list footer, and any other link enables load-more with a fresh callback.
     */
    private void resetFooter(CardLink link) {
        Logger.d("ForumListViewController", "resetFooter");
        if (link == null) {
            Logger.d("ForumListViewController", "resetFooter setNoData() 1");
            this.listView.setNoData();
        } else if (link.size() == 0) {
            Logger.d("ForumListViewController", "resetFooter setNoData() 0");
            this.listView.setNoData();
        } else if (link.noMore()) {
            Logger.d("ForumListViewController", "resetFooter setNoMoreData()");
            this.listView.setNoMoreData();
        } else {
            Logger.d("ForumListViewController", "resetFooter setMore()");
            this.listView.setMore(new ForumLoadMoreCallback(this));
        }
    }

    /**
     * Null when tags are disabled and no sort tab controller exists.
     */
    public String getSort() {
        return this.sortTabController != null ? this.sortTabController.getSort() : null;
    }

    public void setAdapterClickListener(View.OnClickListener listener) {
        this.adapter.setClickListener(listener);
    }
}
