/*
 * Finishes a load-more coupon request by restoring the footer and ending the host's loading state.
 * It acts only when the reply's captured tag still matches the clip source. In that case the
 * result goes to the controller's replaceData with the shop map and a last argument of false;
 * otherwise the reason nothing was added is logged. Errors with a message are also shown as a
 * toast.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class LoadMoreCouponCallback implements AsyncQueryTask.QueryCallback {

    final CouponListPage page;
    final String serverMemoryTag;

    LoadMoreCouponCallback(final CouponListPage couponListPage, final String serverMemoryTag) {
        this.page = couponListPage;
        this.serverMemoryTag = serverMemoryTag;
    }

    @Override
    public void onBegin() {
        this.page.listController.setLoadingData();
    }

    @Override
    public void handle(Exception exception, Object result, int version) {
        // The query's version number arrives as newCount, and a value of 0 or less is treated as
        // nothing loaded.
        handleLoadMore(exception, (CouponClipMetas) result, version);
    }

    public void handleLoadMore(Exception e, CouponClipMetas clipMetas, int newCount) {
        // A null result counts as having no more pages.
        boolean hasMore = clipMetas != null ? clipMetas.hasMore() : false;
        Logger.d("CouponEvent", "loadMore:handle()");
        // This runs before the tag check, so the footer is restored even for a dropped reply.
        this.page.listController.reapplyFooter();
        this.page.activityHost.onStop();
        if (StringUtils.equals(this.serverMemoryTag, this.page.clipSource.getTag())) {
            if (e == null) {
                Logger.d("CouponEvent", "loadMore:handle() no exception");
                // Example: a version of 0 with non-null metas still takes this branch, so the list
                // stays unchanged and the load is logged as an error.
                if (newCount <= 0 || clipMetas == null) {
                    Logger.d("CouponEvent", "loadMore:handle() cardlink is null");
                    Analytics.EventReporter.logFeedLoad(this.page.activityHost.getContext(), "load more unkwon error");
                    return;
                }
                Logger.d("CouponEvent", "loadMore:handle() cardlink is not null, newCount = " + newCount);
                // Unlike the initial load, the last argument here is false.
                this.page.listController.replaceData(clipMetas, this.page.zhiyueModel.getOrderManagers().getCouponClipManager().getShopMap(), hasMore, false);
                Analytics.EventReporter.logFeedLoad(this.page.activityHost.getContext(), "load more success");
            } else {
                Logger.d("CouponEvent", "loadMore:handle() has exception, e = " + e.getMessage());
                // Only a non-blank message is toasted; a blank or null one is just logged.
                if (StringUtils.isNotBlank(e.getMessage())) {
                    ToastUtils.showError(this.page.activityHost.getContext(), e);
                    Analytics.EventReporter.logFeedLoad(this.page.activityHost.getContext(), "load more failed " + e.getMessage());
                    return;
                }
                Analytics.EventReporter.logFeedLoad(this.page.activityHost.getContext(), "load more failed, no exception msg");
            }
        }
    }
}
