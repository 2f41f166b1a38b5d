/*
 * Navigator for a product clip. It inflates the product layout, passes it to a
 * ProductClipListController and starts product loads through OrderItemLoader. There are three load
 * paths: refresh for a first page, setPullEnabled for a pull refresh and loadData for the next
 * page. Each one uses the list controller's current location type as its request key. Each one
 * also uses altListMode to choose between the alternate and default list types and callback
 * classes. setLoadMoreEnabled and onDestroy wind the list down, and location events come back
 * through ProductLocationListener.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.utils.LayoutConstants;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.slidingmenu.lib.SlidingMenu;

public class ProductClipPage extends
        com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator {
    // List type sent to the loader, chosen by altListMode
    private static String typeAlternate = "2";
    private static String typeDefault = "1";
    private final ZhiyueModel zhiyueModel;
    ViewGroup container;
    final MainViewHost activityHost;
    final ClipArgs clipSource;
    ProductClipListController listController;
    ProductClipMetas productMetas;
    ViewGroup productView;
    /**
     * True selects the alternate list type and the Alt callback classes in all three load paths.
     */
    boolean altListMode;

    @Override
    public void setPullEnabled(boolean manualRefresh) {
        // The main list is shown while locating and network-error
        // layouts are hidden.
        this.productView.findViewById(R.id.lay_main_list).setVisibility(View.VISIBLE);
        this.productView.findViewById(R.id.lay_location_locating)
                .setVisibility(View.GONE);
        this.productView.findViewById(R.id.lay_network_unusable).setVisibility(
                View.GONE);
        // The host's onStart runs before either branch, including the manual one that starts no
        // load.
        this.activityHost.onStart();
        // A manual refresh only asks the list controller to show refreshing and returns; no loader
        // call is made here.
        if (manualRefresh) {
            Logger.d("ProductEvent", "list refresh : menualRefresh");
            this.listController.setRefreshing();
            return;
        }
        Logger.d("ProductEvent", "list refresh : not menualRefresh");
        OrderItemLoader localOrderItemLoader = new OrderItemLoader(this.zhiyueModel);
        // The location type is read at call time and passed to the callback as its request key.
        String requestKey = this.listController.getLocationType();
        if (this.altListMode) {
            // Compared with loadData, this passes true as the first flag and null instead of
            // productMetas.
            localOrderItemLoader.loadProducts(this.clipSource.getClipId(),
                    this.listController.getLocationType(), this.listController.getLbs(), true,
                    true, typeAlternate, null, new AltListRefreshCallback(this, requestKey));
            return;
        }
        localOrderItemLoader.loadProducts(this.clipSource.getClipId(),
                this.listController.getLocationType(), this.listController.getLbs(), true,
                true, typeDefault, null, new DefaultListRefreshCallback(this, requestKey));
    }

    @Override
    public void setLoadMoreEnabled(boolean setFooter) {
        // A running refresh is completed and a pending load-more footer is refreshed before the
        // controller's clear receives setFooter.
        if (this.listController.isRefreshing())
            this.listController.onRefreshComplete();
        if (this.listController.isLoadingMore())
            this.listController.refreshFooter();
        this.listController.clear(setFooter);
    }

    @Override
    public void onAtomChanged(CardMetaAtom card) {
        this.activityHost.routeCardClick(card, this.clipSource);
    }

    @Override
    public void openProduct(String productId) {
        OrderProductDetailInfoActivity.start((Activity) this.activityHost.getContext(), productId, false, false);
    }

    @Override
    public void onResume() {
        if (this.listController != null)
            this.listController.onResume();
    }

    @Override
    public void onPause() {
        if (this.listController != null)
            this.listController.onPause();
    }

    @Override
    public void loadData() {
        this.activityHost.onStart();
        // The next-page load passes the current productMetas and false as the first flag, while
        // the refresh paths pass null and true.
        OrderItemLoader localOrderItemLoader = new OrderItemLoader(this.zhiyueModel);
        String requestKey = this.listController.getLocationType();
        // Shows the main list and hides the locating layout; the network-error layout keeps
        // whatever visibility it had.
        this.productView.findViewById(R.id.lay_main_list).setVisibility(View.VISIBLE);
        this.productView.findViewById(R.id.lay_location_locating)
                .setVisibility(View.GONE);
        if (this.altListMode) {
            localOrderItemLoader.loadProducts(this.clipSource.getClipId(),
                    this.listController.getLocationType(), this.listController.getLbs(),
                    false, true, typeAlternate, this.productMetas,
                    new AltListLoadMoreCallback(this, requestKey));
            return;
        }
        localOrderItemLoader.loadProducts(this.clipSource.getClipId(),
                this.listController.getLocationType(), this.listController.getLbs(), false,
                true, typeDefault, this.productMetas, new DefaultListLoadMoreCallback(
                        this, requestKey));
    }

    @Override
    public void refresh(boolean sameShowType, boolean clearFirst) {
        // When the show type changed, the product view is added to the container. With
        // sameShowType true it is not added again.
        if (!sameShowType)
            this.container.addView(this.productView, LayoutConstants.MATCH_PARENT_PARAMS);
        this.listController.refreshWithoutListener();
        this.activityHost.onStart();
        OrderItemLoader localOrderItemLoader = new OrderItemLoader(this.zhiyueModel);
        this.productView.findViewById(R.id.lay_location_locating)
                .setVisibility(View.GONE);
        // The request key is taken after the controller call above, so it reflects the location
        // type at that point.
        String requestKey = this.listController.getLocationType();
        if (this.altListMode) {
            // clearFirst goes straight to the loader; refreshView and a location selection both
            // pass true.
            localOrderItemLoader.loadProducts(this.clipSource.getClipId(),
                    this.listController.getLocationType(), this.listController.getLbs(),
                    true, clearFirst, typeAlternate, null,
                    new AltListLoadCallback(this, requestKey, sameShowType));
            return;
        }
        localOrderItemLoader.loadProducts(this.clipSource.getClipId(),
                this.listController.getLocationType(), this.listController.getLbs(), true,
                clearFirst, typeDefault, null, new DefaultListLoadCallback(
                        this, requestKey, sameShowType));
    }

    public ProductClipPage(SlidingMenu slidingMenu,
                           ClipArgs clipArgs, MainViewHost host,
                           ViewGroup container, ClipEnvironment clipEnvironment,
                           boolean altListMode) {
        this.zhiyueModel = host.getModel();
        this.clipSource = clipArgs;
        this.activityHost = host;
        this.container = container;
        this.altListMode = altListMode;
        this.productView = ((ViewGroup) host.getInflater().inflate(
                R.layout.product_main_list, null));
        // A null slidingMenu is allowed and leaves the menu mode unchanged.
        if (slidingMenu != null)
            slidingMenu.setMode(0);
        // productView must exist before this call because the controller receives it. The location
        // listener gives the controller a path back to this page.
        this.listController = new ProductClipListController(host,
                clipArgs, this, clipEnvironment, this.container,
                this.productView, altListMode, new ProductLocationListener(this));
        // For new-product clips the lay_product_order section is hidden.
        if (ClipMeta.SubType.NEW_PRODUCT == ClipMeta.toSubType(clipArgs.getSub()))
            this.productView.findViewById(R.id.lay_product_order)
                    .setVisibility(View.GONE);
    }

    @Override
    public void refreshView() {
        // A full reload with the same show type and clearFirst true, so the product view is not
        // added a second time.
        refresh(true, true);
    }

    @Override
    public void onDestroy() {
        // The base navigator's teardown runs first, then the list controller is released.
        super.onDestroy();
        this.listController.release();
    }
}
