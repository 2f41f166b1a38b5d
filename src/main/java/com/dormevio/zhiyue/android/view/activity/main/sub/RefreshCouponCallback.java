/*
 * Finishes a refresh of the coupon list by ending the refresh indicator and the host's loading
 * state. It acts only if the tag captured at request time still equals the clip source's tag. A
 * result is set as the list's data and a badge update is scheduled. A null result or an error
 * leaves an empty coupon list in place, after a toast when the error has a message. The manual
 * refresh flag is read only by the log lines.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Handler;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class RefreshCouponCallback implements AsyncQueryTask.QueryCallback {

    final CouponListPage page;
    final boolean menualRefresh;
    final String serverMemoryTag;

    RefreshCouponCallback(final CouponListPage couponListPage, final boolean manualRefresh, final String serverMemoryTag) {
        this.page = couponListPage;
        this.menualRefresh = manualRefresh;
        this.serverMemoryTag = serverMemoryTag;
    }

    @Override
    public void onBegin() {
        this.page.listController.setLoadingData();
    }

    @Override
    public void handle(Exception exception, Object result, int version) {
        // The result must be coupon clip metas; another type fails this cast.
        handleNewList(exception, (CouponClipMetas) result, version);
    }

    public void handleNewList(Exception e, CouponClipMetas clipMetas, int cardLinkSize) {
        // A null result counts as having no more pages.
        boolean hasMore = clipMetas != null ? clipMetas.hasMore() : false;
        Logger.d("CouponEvent", "list get new, " + this.page.clipSource.title);
        Logger.d("CouponEvent", "sameShowType = " + this.menualRefresh);
        // These run before the tag check, so the indicators stop even for a reply that is then
        // dropped.
        this.page.listController.onRefreshComplete();
        this.page.activityHost.onStop();
        if (StringUtils.equals(this.serverMemoryTag, this.page.clipSource.getTag())) {
            if (e == null) {
                Logger.d("CouponEvent", "list get new, no exception");
                if (clipMetas != null) {
                    Logger.d("CouponEvent", "list get new, cardLink size = " + cardLinkSize);
                    Logger.d("CouponEvent", "sameShowType = " + this.menualRefresh);
                    // The handler binds to the calling thread's looper, so this must run on a
                    // thread that has one. The badge update runs at least 10 ms later, after
                    // setData below has finished on the same thread.
                    new Handler().postDelayed(new RefreshDelayRunnable(this), 10);
                    this.page.listController.setData(clipMetas, this.page.zhiyueModel.getOrderManagers().getCouponClipManager().getShopMap(), hasMore);
                    Analytics.EventReporter.logFeedLoad(this.page.activityHost.getContext(), "load success");
                    // Returning here keeps the empty-list fallback below from overwriting the
                    // loaded data.
                    return;
                } else {
                    Analytics.EventReporter.logFeedLoad(this.page.activityHost.getContext(), "load unkwon error");
                    Logger.d("CouponEvent", "list get new, cardLink null");
                }
            } else {
                Logger.d("CouponEvent", "list get new, got exception");
                // A non-blank message is toasted and logged; otherwise the failure is only logged.
                if (StringUtils.isNotBlank(e.getMessage())) {
                    ToastUtils.showError(this.page.activityHost.getContext(), e);
                    Analytics.EventReporter.logFeedLoad(this.page.activityHost.getContext(), "load failed " + e.getMessage());
                } else {
                    Analytics.EventReporter.logFeedLoad(this.page.activityHost.getContext(), "load failed, no exception msg");
                }
            }
            // nothing was loaded: show an empty list
            this.page.listController.setData(new CouponClipMetas(), null, false);
        }
    }
}
