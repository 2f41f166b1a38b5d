/*
 * Shows the coupon's remaining count and which of the take, check, waiting or rush-ended controls
 * is visible. The activity calls updateState with the counts, a CouponStatus and whether the
 * buttons may be used. It can then set its own click listeners through the two setters, which make
 * the button clickable again if updateState had disabled it.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class CouponState {
    Activity activity;
    Button takeButton;
    Button checkButton;
    Button waitingButton;

    public CouponState(Activity activity) {
        this.activity = activity;
        takeButton = (Button) activity.findViewById(R.id.btn_take_coupon);
        checkButton = (Button) activity.findViewById(R.id.btn_check_coupon);

        waitingButton = (Button) activity.findViewById(R.id.btn_waiting_coupon);
    }

    /**
     * couponAll of -1 marks a coupon with no limit. status must not be null, because a switch on a
     * null enum throws NullPointerException.
     */
    public void updateState(int couponAll, int couponTake, CouponStatus status, boolean isEnable) {

        // Example: couponAll 100 and couponTake 37 show the count layout with 37 and 100;
        // couponAll -1 hides it and shows the limitless text instead.
        if (couponAll == -1) {
            activity.findViewById(R.id.lay_coupon_leave_count).setVisibility(View.GONE);
            activity.findViewById(R.id.text_coupon_limitless).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.text_coupon_limitless).setVisibility(View.GONE);
            activity.findViewById(R.id.lay_coupon_leave_count).setVisibility(View.VISIBLE);

            ((TextView) activity.findViewById(R.id.text_coupon_leave_count)).setText(Integer.toString(couponTake));
            ((TextView) activity.findViewById(R.id.text_coupon_all_count)).setText(Integer.toString(couponAll));
        }

        switch (status) {
            case WAITING_BEGIN:
                waitingButton.setVisibility(View.VISIBLE);
                checkButton.setVisibility(View.GONE);
                takeButton.setVisibility(View.GONE);
                break;
            case NOT_TAKE:
                takeButton.setVisibility(View.VISIBLE);
                checkButton.setVisibility(View.GONE);
                waitingButton.setVisibility(View.GONE);
                break;
            case TAKED:
                checkButton.setVisibility(View.VISIBLE);
                takeButton.setVisibility(View.GONE);
                waitingButton.setVisibility(View.GONE);
                break;
            // Once the rush has ended, all three buttons and both count views are hidden, and the
            // ended button and the none text are shown.
            case RUSH_END:
                waitingButton.setVisibility(View.GONE);
                checkButton.setVisibility(View.GONE);
                takeButton.setVisibility(View.GONE);
                activity.findViewById(R.id.btn_coupon_rush_end).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.lay_coupon_leave_count).setVisibility(View.GONE);
                activity.findViewById(R.id.text_coupon_limitless).setVisibility(View.GONE);
                activity.findViewById(R.id.text_coupon_none).setVisibility(View.VISIBLE);
                break;
        }

        // The waiting button is only a label and never takes clicks.
        waitingButton.setClickable(false);
        // When enabled, placeholder listeners go on both buttons; when disabled, both stop taking
        // clicks until a setter installs a real listener.
        if (isEnable) {
            takeButton.setOnClickListener(new TakeClickListener(this));
            checkButton.setOnClickListener(new CheckClickListener(this));
        } else {
            takeButton.setClickable(false);
            checkButton.setClickable(false);
        }
    }

    public enum CouponStatus {
        WAITING_BEGIN, NOT_TAKE, TAKED, RUSH_END
    }

    /**
     * A non-null listener makes the button clickable again after updateState disabled it.
     */
    public void setTakeClickListener(View.OnClickListener listener) {
        if (listener != null) {
            takeButton.setClickable(true);
        }

        takeButton.setOnClickListener(listener);
    }

    public void setCheckClickListener(View.OnClickListener listener) {
        if (listener != null) {
            checkButton.setClickable(true);
        }

        checkButton.setOnClickListener(listener);
    }
}
