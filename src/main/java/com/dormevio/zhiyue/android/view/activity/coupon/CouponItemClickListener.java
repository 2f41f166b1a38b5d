/*
 * Binds one coupon row on MyCouponActivity and wires its swipe-to-delete. Which parts of the row
 * are shown depends on the activity's current status field, which the three tab listeners set to
 * 0, 1 or 2. Under status 2 the row switches to a separate expired layout. Under the other
 * statuses it keeps the normal layout and shows either the validity period or the used label.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

/**
 * 优惠券列表 item
 */
class CouponItemClickListener extends DefaultViewBinder<CouponItemMeta> {

    final MyCouponActivity activity;

    CouponItemClickListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, CouponItemMeta meta) {
        // Null items are skipped, so the view keeps whatever it showed before.
        if (meta == null)
            return;

        // Attaches the swipe and click handling for this coupon before any content is set.
        this.activity.bindSwipeDelete(meta, view);
        // Resets to the normal layout on every bind, since case 2 hides it. A view once bound
        // under status 2 would otherwise keep the expired layout under another status.
        view.findViewById(R.id.not_expired).setVisibility(View.VISIBLE);
        view.findViewById(R.id.expired).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.text_coupon_name)).setText(meta.getTitle());
        TextView textCouponValidTimeAll = (TextView) view.findViewById(R.id.text_coupon_valid_time_all);
        LinearLayout layCouponValidTime = (LinearLayout) view.findViewById(R.id.lay_coupon_valid_time);
        TextView textCouponValidTimeBegin = (TextView) view.findViewById(R.id.text_coupon_valid_time_begin);
        TextView textCouponValidTimeEnd = (TextView) view.findViewById(R.id.text_coupon_valid_time_end);
        TextView usedView = (TextView) view.findViewById(R.id.text_coupon_used);
        // Reads the activity's status at bind time, so rows bound after a tab switch follow the
        // new tab.
        switch (this.activity.status) {
            case 0:
                // With a blank from date the single all-period text is shown. Example: from ""
                // shows text_coupon_valid_time_all and hides the begin/end pair. From "2020-01-01"
                // shows the pair with the from and to values.
                if (StringUtils.isBlank(meta.getFrom())) {
                    textCouponValidTimeAll.setVisibility(View.VISIBLE);
                    layCouponValidTime.setVisibility(View.GONE);
                    usedView.setVisibility(View.GONE);
                } else {
                    textCouponValidTimeAll.setVisibility(View.GONE);
                    layCouponValidTime.setVisibility(View.VISIBLE);
                    usedView.setVisibility(View.GONE);
                    textCouponValidTimeBegin.setText(meta.getFrom());
                    textCouponValidTimeEnd.setText(meta.getTo());
                }
                break;
            // Status 1 hides both validity views and shows only the used label.
            case 1:
                usedView.setVisibility(View.VISIBLE);
                layCouponValidTime.setVisibility(View.GONE);
                textCouponValidTimeAll.setVisibility(View.GONE);
                break;
            // Status 2 swaps to the expired layout, so the title must be set again on that
            // layout's own name view.
            case 2:
                view.findViewById(R.id.not_expired).setVisibility(View.GONE);
                view.findViewById(R.id.expired).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.text_coupon_name_expired)).setText(meta.getTitle());
                break;

            // Any other status keeps the normal layout with the title set above and no visibility
            // changes.
            default:
                break;
        }

    }
}
