/*
 * Finishes the first coupon load by stopping the refresh indicator and the host's loading state.
 * If the tag captured at request time still equals the clip source's tag, it replaces the list
 * with the result, updates the clip's badge and logs the outcome. A reply for another tag only
 * ends those indicators.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class InitialLoadCallback implements AsyncQueryTask.QueryCallback {
    final CouponListPage page;
    final String serverMemoryTag;

    InitialLoadCallback(final CouponListPage couponListPage, final String serverMemoryTag) {
        this.page = couponListPage;
        this.serverMemoryTag = serverMemoryTag;
    }

    @Override
    public void onBegin() {
        this.page.listController.setLoadingData();
    }

    @Override
    public void handle(Exception exception, Object result, int version) {
        // The result must be coupon clip metas; another type fails this cast.
        handleRefreshResult(exception, (CouponClipMetas) result, version);
    }

    public void handleRefreshResult(Exception exception, CouponClipMetas zhiyueData, int cardLinkSize) {
        // A null result counts as having no more pages.
        boolean hasMore = zhiyueData != null ? zhiyueData.hasMore() : false;
        // These two calls run before the tag check, so the indicators stop even for a reply that
        // is then dropped.
        this.page.listController.onRefreshComplete();
        this.page.activityHost.onStop();
        if (StringUtils.equals(this.serverMemoryTag, this.page.clipSource.getTag())) {
            if (exception == null) {
                if (zhiyueData != null) {
                    // The last argument is true here, while the load-more callback passes false.
                    this.page.listController.replaceData(zhiyueData, this.page.zhiyueModel.getOrderManagers().getCouponClipManager().getShopMap(), hasMore, true);
                    BadgeUpdater.update(this.page.activityHost.context, this.page.clipSource.clipId);
                    Analytics.EventReporter.logFeedLoad(this.page.activityHost.getContext(), "refresh success");
                    return;
                }
                // Success without data is only logged. A failure with a non-blank message is also
                // shown as an error toast. In both cases the list is left as it was.
                Analytics.EventReporter.logFeedLoad(this.page.activityHost.getContext(), "refresh unkown error");
            } else if (StringUtils.isNotBlank(exception.getMessage())) {
                ToastUtils.showError(this.page.activityHost.getContext(), exception);
                Analytics.EventReporter.logFeedLoad(this.page.activityHost.getContext(), "refresh failed " + exception.getMessage());
            } else {
                Analytics.EventReporter.logFeedLoad(this.page.activityHost.getContext(), "refresh failed, no exception msg");
            }
        }
    }
}
