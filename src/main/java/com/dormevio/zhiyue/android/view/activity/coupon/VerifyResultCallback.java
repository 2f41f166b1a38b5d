/*
 * Handles the server's reply to a coupon verify request sent by ConfirmClickListener. onBegin
 * shows the header progress and stops the confirm layout from taking taps; onResult restores both,
 * then shows a failure message or opens the verified result screen with the verified code.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.order.CouponRequest;

class VerifyResultCallback implements CouponRequest.CouponItemLoadCallback {
    final ConfirmClickListener owner;
    final String code;

    VerifyResultCallback(ConfirmClickListener owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onBegin() {
        owner.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        owner.activity.findViewById(R.id.lay_verify_coupon_confirm).setClickable(false);
    }

    /**
     * A failure is an exception, a null item or a non-zero result; for a non-zero result the
     * server's message is added after the failure text.
     */
    @Override
    public void onResult(Exception ex, CouponItemMeta item) {
        owner.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        owner.activity.findViewById(R.id.lay_verify_coupon_confirm).setClickable(true);
        if (ex != null || item == null) {
            owner.activity.showMessage(owner.activity.getString(R.string.coupon_verified_failed));
        } else if (item.getResult() != 0) {
            String message = owner.activity.getString(R.string.coupon_verified_failed) + ": " + item.getMessage();
            owner.activity.showMessage(message);
        } else {
            // Runs only for result 0, with the code given when the request was sent and the status
            // from the reply.
            CouponManageDetailVerifiedResultActivity.launch(owner.activity.getActivity(), code, true, "", item.getStatus(), 1);
        }
    }
}
