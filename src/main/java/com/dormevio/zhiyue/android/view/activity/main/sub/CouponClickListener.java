/*
 * When a coupon row is tapped, opens the coupon detail check screen for a result and records a
 * COUPON feed action for the coupon's item id. The click body sits between the NBS trace engine's
 * enter and exit calls, and these two calls must stay paired.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerDetailCheckActivity;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponClickListener implements View.OnClickListener {
    final CouponListViewController.CouponAdapter holder;
    final CouponItemMeta coupon;
    CouponClickListener(CouponListViewController.CouponAdapter holder, CouponItemMeta coupon){
        this.holder = holder;
        this.coupon = coupon;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The activity and the owner's index are read from the adapter at click time, so the
        // listener itself stores only the adapter and the coupon.
        CouponCustomerDetailCheckActivity.startForResult(holder.activity, coupon, true , holder.owner.index);
        EventTracker.track(ArticleNavigator.createFeedTask(coupon.getItemId(), holder.owner.clipHolder, false, 0,
                0, ActionRecords.ActionKind.COUPON));
        NBSEventTraceEngine.onClickEventExit();
    }
}
