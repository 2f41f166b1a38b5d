/*
 * Owns the pull-to-refresh, load-more list of order items, its adapter and the container that
 * shows the list. Pages come in through two methods. setData installs the list in the container,
 * and updateDataAndScroll refreshes it in place. Both go through applyData, which stores the data,
 * refills the adapter, re-arms the pull listener and picks the footer state. resetAndRefresh
 * removes the pull listener during a refresh it starts itself, and onRefreshComplete puts the
 * listener back. The footer's load-more handler and the pull listener call back into the
 * ArticleNavigator to fetch more.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.LayoutConstants;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.activity.order.OrderItemAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class OrderListViewController {
    final OrderItemAdapter adapter;
    final ArticleNavigator articleNavigator;
    final ClipEnvironment clipEnvironment;
    final ClipArgs clipSource;
    final ViewGroup container;
    OrderItemMetas data;
    final LoadMoreListView listView;
    final MainViewHost activityHost;
    /**
     * One shared pull listener. resetAndRefresh detaches it, and onRefreshComplete and applyData
     * attach it again.
     */
    PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullRefreshListener(this);

    public OrderListViewController(MainViewHost activityHost, ClipArgs clipSource, ArticleNavigator articleNavigator, ClipEnvironment clipEnvironment, ViewGroup viewGroup) {
        this.activityHost = activityHost;
        this.clipSource = clipSource;
        this.articleNavigator = articleNavigator;
        this.clipEnvironment = clipEnvironment;
        this.container = viewGroup;
        // Inflated once with no parent; setData attaches it to the container each time data is
        // set.
        this.listView = (LoadMoreListView) activityHost.getInflater().inflate(R.layout.main_list, null);
        // The adapter starts with an empty list and receives items only through applyData.
        this.adapter = new OrderItemAdapter(new ArrayList(0), clipSource.getClipId(), false, true, (Activity) activityHost.getContext(), activityHost.getImageLoader(), null, 0);
        // The host context must be an Activity, both for the adapter cast above and for the Glide
        // calls in the scroll listener.
        this.listView.setOnScrollListener(new GlideScrollListener(this, new ScrollHelper(activityHost.getContext(), viewGroup), activityHost));
    }

    public void setRefreshing() {
        Logger.d("OrderListViewController", "setRefreshing");
        this.listView.setRefreshing();
    }

    public void resetAndRefresh() {
        // Cast picks the single-listener overload
        this.listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ListView>) null);
        setRefreshing();
    }

    public boolean isLoadingData() {
        return this.listView.isLoadingData();
    }

    public void setLoadingData() {
        this.listView.setLoadingData();
    }

    public boolean isRefreshing() {
        return this.listView.isRefreshing();
    }

    public void onRefreshComplete() {
        Logger.d("OrderListViewController", "onRefreshComplete");
        // Clears the environment's refreshing flag and ends the list's refresh state. It then
        // restores the pull listener that resetAndRefresh removed.
        this.clipEnvironment.setRefreshing(false);
        this.listView.onRefreshComplete();
        this.listView.setOnRefreshListener(this.refreshListener);
    }

    public void resetFooterFromAdapter() {
        // Recomputes the footer from the items the adapter currently holds and its hasMore flag.
        resetFooter(this.adapter.getList(), this.adapter.isHasMore());
    }

    /**
     * scrollToTop asks to scroll to the first row; ignored for an empty set.
     */
    public void updateDataAndScroll(OrderItemMetas orderItemMetas, boolean hasMore, boolean scrollToTop) {
        com.dormevio.zhiyue.android.utils.Logger.d("OrderListViewController", "notifyDataSetChanged(, , )");
        applyData(orderItemMetas, hasMore);
        // Notifying after applyData redraws the new items without swapping the adapter or
        // re-adding the list.
        this.adapter.notifyDataSetChanged();
        if (scrollToTop && orderItemMetas.size() > 0) {
            ((ListView) this.listView.getRefreshableView()).setSelection(0);
        }
    }

    /**
     * With keepView true the view stays attached and only the footer resets to no-data; otherwise the
     * list is detached from the container.
     */
    public void clear(boolean keepView) {
        // Cancels pending image loads and recycles bitmaps held by the list's views before the
        // adapter is emptied.
        this.activityHost.getImageLoader().cancelAll();
        BitmapRecycler.recycleViews(this.listView);
        this.adapter.clear();
        if (keepView) {
            resetFooter(new ArrayList<>(), false);
            return;
        }
        // Without keepView the container is emptied, so setData must run again before the list
        // becomes visible.
        this.container.destroyDrawingCache();
        this.container.removeAllViews();
    }

    public void setData(OrderItemMetas orderItemMetas, boolean hasMore) {
        com.dormevio.zhiyue.android.utils.Logger.d("OrderListViewController", "setData()");
        applyData(orderItemMetas, hasMore);
        // The adapter is set again before the list is re-added. removeAllViews runs first so the
        // list ends up as the container's only child and is never added while it still has this
        // parent.
        this.listView.setAdapter(this.adapter);
        this.container.destroyDrawingCache();
        this.container.removeAllViews();
        this.container.addView(this.listView, LayoutConstants.MATCH_PARENT_PARAMS);
    }

    public OrderItemMetas getData() {
        return this.data;
    }

    private void applyData(OrderItemMetas orderItemMetas, boolean hasMore) {
        this.data = orderItemMetas;
        // orderItemMetas must not be null, because getItems is called on it directly.
        this.adapter.setItems(orderItemMetas.getItems(), hasMore);
        this.listView.setOnRefreshListener(this.refreshListener);
        resetFooter(orderItemMetas.getItems(), hasMore);
    }

    /**
     * Null or empty list gives no-data; items with hasMore false give no-more-data; items with
     * hasMore true give a load-more footer. For example, 20 items with hasMore false shows
     * no-more-data.
     */
    private void resetFooter(List<OrderItemMeta> list, boolean hasMore) {
        Logger.d("OrderListViewController", "resetFooter");
        if (list != null) {
            if (list.size() == 0) {
                Logger.d("OrderListViewController", "resetFooter setNoData() 0");
                this.listView.setNoData();
            } else if (!hasMore) {
                Logger.d("OrderListViewController", "resetFooter setNoMoreData()");
                this.listView.setNoMoreData();
            } else {
                Logger.d("OrderListViewController", "resetFooter setMore()");
                // A fresh handler is created each time; it checks the busy flags itself before
                // asking for the next page.
                this.listView.setMore(new LoadMoreHandler(this));
            }
        } else {
            Logger.d("OrderListViewController", "resetFooter setNoData() 1");
            this.listView.setNoData();
        }
    }
}
