/*
 * Shows an order list page. The constructor inflates a LoadMoreListView into the given container
 * and creates the OrderListViewController that holds the list data and the refresh and footer
 * states. There are three load paths: full refresh (refresh, refreshView), pull refresh
 * (setPullEnabled with false) and paging (loadData). Each path calls mainHost.onStart, builds a
 * new OrderItemLoader and captures the current clip tag, so its callback can tell whether the user
 * is still on that tab. OrderLoadMoreHandler calls onStop when a paging load ends.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.utils.Logger;

public class OrderPage extends ArticleNavigator {
    final ZhiyueModel zhiyueModel;
    final ClipArgs clipHost;
    final MainViewHost mainHost;

    ViewGroup container;

    LoadMoreListView listView;
    OrderListViewController adapter;

    /**
     * Created once per page and used by OrderLoadMoreHandler as the source in query-result
     * analytics.
     */
    ApiCachePolicy.ApiSource apiCallback;

    public OrderPage(ClipArgs clipHost, MainViewHost host, ViewGroup container, ClipEnvironment loadType) {
        this.zhiyueModel = host.getModel();

        this.clipHost = clipHost;
        this.mainHost = host;

        this.container = container;

        // The list is inflated without a parent and then added to the container explicitly.
        this.listView = ((LoadMoreListView) host.getInflater().inflate(R.layout.main_list, null));
        container.addView(this.listView);

        this.adapter = new OrderListViewController(host, clipHost, this, loadType, container);

        this.apiCallback = ApiCachePolicy.createSource();
    }

    @Override
    public void refreshView() {
        // A view refresh is a forced, cache-first refresh.
        refresh(true, true);
    }

    @Override
    public void loadData() {
        mainHost.onStart();
        OrderItemLoader itemLoader = new OrderItemLoader(this.zhiyueModel);

        final String tag = clipHost.getTag();
        // The adapter's current data goes to the loader together with the clip id and tag. The tag
        // is also stored in a local before the call and given to the handler, so the handler
        // compares against the tab as it was at request time.
        itemLoader.loadMoreOrders(clipHost.getClipId(), clipHost.getTag(), this.adapter.getData(), new OrderLoadMoreHandler(this,
                tag));
    }

    /**
     * 刷新列表
     */
    @Override
    public void refresh(boolean force, boolean cacheFirst) {
        // resetAndRefresh runs before the request is issued, so the adapter has already been reset
        // by the time the load succeeds or fails.
        this.adapter.resetAndRefresh();
        mainHost.onStart();
        OrderItemLoader itemLoader = new OrderItemLoader(this.zhiyueModel);
        final String tag = this.clipHost.getTag();
        // cacheFirst goes to the loader, while force goes only to OrderListLoadCallback along with
        // the captured tag.
        itemLoader.loadOrders(clipHost.getClipId(), clipHost.getTag(), cacheFirst, new OrderListLoadCallback(this, force, tag));
    }

    @Override
    public void setPullEnabled(boolean enabled) {

        Logger.d("OrderEvent", "list refresh");

        this.mainHost.onStart();

        // With enabled true this only puts the adapter into its refreshing state and issues no
        // request. With false it loads orders cache-first through OrderRefreshCallback.
        // mainHost.onStart runs in both cases.
        if (enabled) {
            Logger.d("OrderEvent", "list refresh : menualRefresh");

            this.adapter.setRefreshing();
        } else {
            Logger.d("OrderEvent", "list refresh : not menualRefresh");

            OrderItemLoader itemLoader = new OrderItemLoader(this.zhiyueModel);
            final String tag = this.clipHost.getTag();
            itemLoader.loadOrders(this.clipHost.getClipId(), this.clipHost.getTag(), true, new OrderRefreshCallback(this, tag));
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // An in-progress refresh or footer loading state is ended before clear, so no indicator
        // stays visible; the enabled flag goes to clear.
        if (this.adapter.isRefreshing()) {
            this.adapter.onRefreshComplete();
        }
        if (this.adapter.isLoadingData()) {
            this.adapter.resetFooterFromAdapter();
        }

        this.adapter.clear(enabled);
    }

    @Override
    public void onAtomChanged(CardMetaAtom meta) {
        // Card clicks are routed through mainHost together with this page's clip arguments.
        mainHost.routeCardClick(meta, clipHost);
    }
}
