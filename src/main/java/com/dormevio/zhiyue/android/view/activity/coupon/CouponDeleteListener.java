/*
 * Row listener for one coupon on the user's coupon screen. A plain click opens the coupon's QR
 * code screen. The slide-cancel event opens a delete confirmation dialog whose positive button,
 * CouponDeleteConfirmListener, starts the delete request. The activity and meta set here are read
 * later by that listener and by its request callback.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.SwipeTouchHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponDeleteListener implements SwipeTouchHelper.SlideListener {
    /**
     * Screen that owns the list; used to launch screens, inflate the dialog and load its strings.
     */
    final MyCouponActivity activity;
    /**
     * Coupon shown by this row; it is passed to the QR code screen and later supplies the delete
     * request's number, status and id.
     */
    final CouponItemMeta meta;

    CouponDeleteListener(MyCouponActivity activity, CouponItemMeta meta) {
        this.activity = activity;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Passes true and 1 as the QR screen's extra launch arguments together with the row's
        // coupon.
        CouponCustomerInfoQrcodeActivity.launch(this.activity.getActivity(), meta, true, 1);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSlideCanceled(View v) {
        // The dialog's title and question come from string resources, and confirming creates a
        // CouponDeleteConfirmListener linked back to this row listener.
        CommonDialogs.showDeleteConfirmDialog(this.activity.getActivity(), this.activity.getLayoutInflater(),
                this.activity.getString(R.string.coupon_delete), this.activity.getString(R.string.ask_coupon_delete),
                new CouponDeleteConfirmListener(this));
    }

    @Override
    public void onSlideChanged(View v) {
        // do nothing
    }
}
