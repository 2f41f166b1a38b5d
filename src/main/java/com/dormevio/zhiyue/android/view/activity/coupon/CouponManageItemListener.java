/*
 * Row listener for one coupon on the shop coupon management list. A plain click opens the coupon's
 * detail screen using the adapter's shop id, edit flag and detail type. The slide-cancel event
 * shows the delete confirmation dialog. The dialog's CouponDeleteDialogListener keeps both this
 * listener and the row view, so the delete callback can update the adapter and the row.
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
class CouponManageItemListener implements SwipeTouchHelper.SlideListener {

    /**
     * Shared adapter state; it supplies the activity, shop id, canEdit, detailType, item list and
     * progress bar.
     */
    final CouponItemListAdapter adapter;
    /**
     * The coupon this row shows; the delete callback removes this exact object from the adapter's
     * items.
     */
    final CouponItemMeta meta;

    CouponManageItemListener(CouponItemListAdapter adapter, CouponItemMeta meta) {
        this.adapter = adapter;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CouponManageDetailCheckActivity.launch(this.adapter.activity, this.adapter.shopId, this.meta, this.adapter.canEdit,
                this.adapter.detailType);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSlideCanceled(View v) {
        // The row view v is passed on so it can be disabled while the delete runs.
        CommonDialogs.showDeleteConfirmDialog(this.adapter.activity, this.adapter.activity.getLayoutInflater(),
                this.adapter.activity.getString(R.string.coupon_delete),
                this.adapter.activity.getString(R.string.ask_coupon_delete), new CouponDeleteDialogListener(this, v));
    }

    @Override
    public void onSlideChanged(View v) {
        // do nothing
    }

}
