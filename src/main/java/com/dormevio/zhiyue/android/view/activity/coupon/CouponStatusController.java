/*
 * Shows a coupon's usage status and its code on the activity's layout. showStatus hides the three
 * status texts and the code row first, then shows exactly one status text, fills in the code and
 * installs a copy listener for it.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class CouponStatusController {
    Activity activity;

    public CouponStatusController(Activity activity) {
        this.activity = activity;
    }

    /**
     * status 0 shows unused, 1 shows used, and any other value shows expired.
     */
    public void showStatus(int status, String code) {
        activity.findViewById(R.id.text_coupon_status_unused).setVisibility(View.GONE);
        activity.findViewById(R.id.text_coupon_status_used).setVisibility(View.GONE);
        activity.findViewById(R.id.text_coupon_status_expired).setVisibility(View.GONE);
        activity.findViewById(R.id.lay_coupon_code).setVisibility(View.GONE);

        // Example: status 2, or -1, falls to the last branch and shows the expired text.
        if (status == 0) {
            activity.findViewById(R.id.text_coupon_status_unused).setVisibility(View.VISIBLE);
        } else if (status == 1) {
            activity.findViewById(R.id.text_coupon_status_used).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.text_coupon_status_expired).setVisibility(View.VISIBLE);
        }

        ((TextView) activity.findViewById(R.id.text_coupon_code)).setText(code);
        // A new listener each call, so the copy button always copies the code passed in most
        // recently.
        activity.findViewById(R.id.copy_coupon_code).setOnClickListener(new CopyCodeClickListener(this, code));
        activity.findViewById(R.id.lay_coupon_code).setVisibility(View.VISIBLE);
    }
}
