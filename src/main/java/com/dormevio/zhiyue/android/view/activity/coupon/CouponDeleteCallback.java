/*
 * Handles the result of a shop-side coupon delete started by CouponDeleteDialogListener. onBegin
 * locks the swiped row and shows the adapter's spinner. handle then either drops the coupon from
 * the adapter or unlocks the row and reports the failure. All state is reached through the parent
 * listener's item listener and adapter.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionTask;

class CouponDeleteCallback implements ActionTask.ActionCallback {

    final CouponDeleteDialogListener parentListener;

    CouponDeleteCallback(CouponDeleteDialogListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onBegin() {
        // The row stays unclickable while the request runs, so it can't be tapped or deleted
        // twice.
        this.parentListener.itemView.setClickable(false);
        // The adapter may have no progress bar, so both callbacks check for null before touching
        // it.
        if (this.parentListener.itemListener.adapter.progressBar != null) {
            this.parentListener.itemListener.adapter.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handle(Exception e, ActionMessage processResult) {
        if (this.parentListener.itemListener.adapter.progressBar != null)
            this.parentListener.itemListener.adapter.progressBar.setVisibility(View.GONE);
        // A delete counts as done only when there is no exception, a non-null result and result
        // code 0. Any other code takes the failure branch.
        if (e == null && processResult != null && processResult.getCode() == 0) {
            // The meta object is removed from the adapter's own list, and the list is redrawn
            // without a reload. The row is left unclickable because it goes away.
            this.parentListener.itemListener.adapter.items.remove(this.parentListener.itemListener.meta);
            this.parentListener.itemListener.adapter.notifyDataSetChanged();
        } else {
            // On failure the row becomes clickable again so the user can retry.
            this.parentListener.itemView.setClickable(true);
            ToastUtils.show(this.parentListener.itemListener.adapter.activity, R.string.coupon_delete_fail);
        }
    }
}
