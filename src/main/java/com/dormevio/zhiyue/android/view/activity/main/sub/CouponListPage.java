/*
 * Shows a coupon clip as a load-more list page by inflating a list into the container and building
 * a coupon list view controller over it. Coupon requests for the clip id and tag report back to
 * three callbacks: one for the initial load, one for refresh and one for load more. Each request
 * is preceded by the host's onStart, and every callback calls its onStop once the reply arrives.
 * The callbacks drop a reply whose captured tag no longer equals the clip source's tag. Item taps
 * are routed back to the host with this page's clip source.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.CouponRequest;
import com.slidingmenu.lib.SlidingMenu;

public class CouponListPage extends ArticleNavigator {

    final MainViewHost activityHost;
    final ClipArgs clipSource;
    ViewGroup container;
    CouponListViewController listController;
    LoadMoreListView listView;
    final ZhiyueModel zhiyueModel;

    public CouponListPage(SlidingMenu slidingMenu, ClipArgs clipSource, MainViewHost activityHost,
                          ViewGroup container, ClipEnvironment clipEnvironment,
                          int firstRequestCode) {
        super();
        this.zhiyueModel = activityHost.getModel();
        this.clipSource = clipSource;
        this.activityHost = activityHost;
        this.container = container;
        // The layout is inflated without a parent and attached explicitly; its root must be a
        // load-more list view or the cast fails.
        this.listView = (LoadMoreListView) activityHost.getInflater().inflate(R.layout.main_list, null);
        container.addView(this.listView);
        // The sliding menu is optional, and a null one is skipped.
        if (slidingMenu != null) {
            slidingMenu.setMode(0);
        }
        // The controller is created last, once the list view is in the container, and this page is
        // passed to it.
        this.listController = new CouponListViewController(activityHost, clipSource, this, clipEnvironment, container, firstRequestCode);
    }

    @Override
    public void refreshView() {
        // Treated as a manual refresh that also refreshes the clip info.
        refresh(true, true);
    }

    @Override
    public void loadData() {
        this.activityHost.onStart();
        // This differs from the other two requests only in passing false as the third argument.
        // The reply goes to the load-more callback with the tag captured at this moment.
        new CouponRequest(this.zhiyueModel).load(this.clipSource.getClipId(), this.clipSource.getTag(), false, true, new LoadMoreCouponCallback(this, this.clipSource.getTag()));
    }

    @Override
    public void refresh(boolean refresh, boolean refreshClipInfo) {
        // Resets the controller's refresh state before sending. refreshClipInfo goes to the
        // request and refresh goes to the callback.
        this.listController.resetRefresh();
        this.activityHost.onStart();
        new CouponRequest(this.zhiyueModel).load(this.clipSource.getClipId(), this.clipSource.getTag(), true, refreshClipInfo, new RefreshCouponCallback(this, refresh, this.clipSource.getTag()));
    }

    @Override
    public void setPullEnabled(boolean menualRefresh) {
        Logger.d("CouponEvent", "list refresh");
        this.activityHost.onStart();
        // With menualRefresh true, only the controller's refreshing state is set and no request is
        // sent here; otherwise an initial-load request goes out with both flags true.
        if (menualRefresh) {
            Logger.d("CouponEvent", "list refresh : menualRefresh");
            this.listController.setRefreshing();
            return;
        }
        Logger.d("CouponEvent", "list refresh : not menualRefresh");
        new CouponRequest(this.zhiyueModel).load(this.clipSource.getClipId(), this.clipSource.getTag(), true, true, new InitialLoadCallback(this, this.clipSource.getTag()));
    }

    @Override
    public void setLoadMoreEnabled(boolean invalid) {
        // Ends a running refresh first and restores the footer only when the controller can load
        // more. It then clears the controller with the given flag.
        if (this.listController.isRefreshing()) {
            this.listController.onRefreshComplete();
        }
        if (this.listController.canLoadMore()) {
            this.listController.reapplyFooter();
        }
        this.listController.clear(invalid);
    }

    @Override
    public void onAtomChanged(CardMetaAtom atom) {
        this.activityHost.routeCardClick(atom, this.clipSource);
    }

    @Override
    public void onPause() {
        if (this.listController != null) {
            this.listController.onPause();
        }
    }

    @Override
    public void onResume() {
        if (this.listController != null) {
            this.listController.onResume();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a remaining count of zero or more is written back; a missing
        // extra gives -1 and is ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String couponId = data.getStringExtra("CouponId");
            int couponLeft = data.getIntExtra("CouponLeft", -1);
            CouponClipMetas clipMetas = this.listController.getClipMetas();
            if (couponLeft >= 0 && clipMetas != null) {
                // Only the first item whose id matches is updated before returning; without clip
                // metas or a match, nothing changes. Example: CouponLeft 3 sets the matching
                // item's left count to 3.
                for (CouponItemMeta meta : clipMetas.getItems()) {
                    if (StringUtils.equals(meta.getId(), couponId)) {
                        meta.setLeft(couponLeft);
                        return;
                    }
                }
            }
        }
    }
}
