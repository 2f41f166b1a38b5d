/*
 * Shows a product list inside a clip page: ProductListController owns the list views and
 * OrderItemLoader makes the requests. loadData, refresh and the non-manual branch of
 * setPullEnabled each call mainHost.onStart and then loadProducts. Each passes the current tab key
 * and its own callback, and the results come back through those callback classes. listRoot is
 * inflated once, in the constructor, and only refresh with resetCursor false attaches it.
 * Selecting a status tab comes back through RefreshListener as refresh(true, true).
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.utils.LayoutConstants;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.slidingmenu.lib.SlidingMenu;

/**
 * 电商业务,在栏目中处理信息流.
 */
public class ProductListPage extends ArticleNavigator {
    private static String SHOW_TYPE_1 = "1";
    private static String SHOW_TYPE_2 = "2";
    /**
     * DelayedClipSyncRunnable reads mainHost and pageHost through the page, so both need package
     * visibility.
     */
    final MainViewHost mainHost;
    private final ZhiyueModel zhiyueModel;
    final ClipArgs pageHost;

    ViewGroup parentContainer;
    ViewGroup listRoot;
    ProductListController listController;
    ProductClipMetas clipMetas;
    boolean firstLoad = true;

    public ProductListPage(SlidingMenu slidingMenu, ClipArgs pageHost, MainViewHost mainHost,ViewGroup parentContainer, ClipEnvironment clipEnvironment) {
        this.zhiyueModel = mainHost.getModel();
        this.pageHost = pageHost;
        this.mainHost = mainHost;
        this.parentContainer = parentContainer;
        // Inflated with no parent, so it is not attached yet; refresh with resetCursor false adds
        // it to parentContainer.
        listRoot = (ViewGroup) mainHost.getInflater().inflate(R.layout.product_main_list, null);
        if (slidingMenu != null) {
            slidingMenu.setMode(0);
        }
        // The RefreshListener passed here turns a tab selection into refresh(true, true).
        this.listController = new ProductListController(mainHost,pageHost, this,clipEnvironment, parentContainer, listRoot, new RefreshListener(this));

    }

    @Override
    public void refreshView() {
        refresh(true, true);
    }

    @Override
    public void onPause() {
        if (listController != null) {
            listController.pauseImages();
        }
    }

    @Override
    public void onResume() {
        if (listController != null) {
            listController.resumeImages();
        }
    }

    @Override
    public void loadData() {
        mainHost.onStart();
        OrderItemLoader loader = new OrderItemLoader (zhiyueModel);
        // The tab is read before the request and given to the callback, so the callback receives
        // the key the request was made for.
        String requestKey = listController.getCurrentTab();
        listRoot.findViewById(R.id.lay_main_list).setVisibility(View.VISIBLE);
        loader.loadProducts(pageHost.getClipId(), listController.getCurrentTab(), false, true, new ProductListLoadMoreCallback(this, requestKey));
    }

    @Override
    public void refresh(boolean resetCursor, boolean fromRefreshAction) {
        if (!resetCursor) {
            // addView throws IllegalStateException if listRoot already has a parent, so this
            // branch must run only while listRoot is detached.
            this.parentContainer.addView(this.listRoot, LayoutConstants.FILL_PARAMS);
        }
        listController.startRefreshing();

        mainHost.onStart();
        OrderItemLoader loader = new OrderItemLoader (zhiyueModel);
        String requestKey = listController.getCurrentTab();
        loader.loadProducts(pageHost.getClipId(), listController.getCurrentTab(), true, fromRefreshAction, new ProductListRefreshCallback(this, requestKey, resetCursor));


    }

    @Override
    public void setPullEnabled(boolean menualRefresh) {
        listRoot.findViewById(R.id.lay_main_list).setVisibility(View.VISIBLE);
        listRoot.findViewById(R.id.lay_network_unusable).setVisibility(View.GONE);


        mainHost.onStart();
        // A manual refresh only puts the controller into its refreshing state and sends no request
        // here; the other branch loads at once with ClipRefreshCallback.
        if (menualRefresh) {
            Logger.d("GroupEvent", "list refresh : menualRefresh");
            listController.setRefreshing();
        } else {
            Logger.d("GroupEvent", "list refresh : not menualRefresh");
            OrderItemLoader loader = new OrderItemLoader (zhiyueModel);
            String requestKey = listController.getCurrentTab();
            loader.loadProducts(pageHost.getClipId(), listController.getCurrentTab(), true, true, new ClipRefreshCallback(this, requestKey));
        }
    }


    @Override
    public void setLoadMoreEnabled(boolean hasMore) {
        // Closes whichever loading state is active, the pull refresh or the load-more footer,
        // before the list is cleared.
        if (this.listController.isRefreshing()) {
            this.listController.onRefreshComplete();
        }

        if (this.listController.isLoadingMore()) {
            this.listController.resetFooterFromAdapter();
        }

        // The controller is cleared in both cases; hasMore only chooses the argument.
        if (hasMore) {
            this.listController.clear(true);
        } else {
            this.listController.clear(false);
        }

    }

    @Override
    public void onAtomChanged(CardMetaAtom card) {
            // Card clicks are passed up to the main host together with this page's clip args.
            this.mainHost.routeCardClick(card, this.pageHost);
    }

    /**
     * The controller's image work is stopped after the parent's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        listController.refreshStatusTabs();
        listController.pauseImages();
    }
}
