/*
 * Switches the shop-hours form between all-day and chosen hours when the all-day control is
 * clicked. It reads the check box at click time, fills both time labels with the matching fixed
 * strings, and enables or disables the begin and end rows.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopHourAllDayClickListener implements View.OnClickListener {
    final OrderDetailEditActivity activity;

    ShopHourAllDayClickListener(OrderDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When checked, fills in the all-day begin and end texts and makes both hour rows
        // unclickable, so no time can be picked.
        if (activity.allDayCheck.isChecked()) {
            activity.openTimeText.setText(activity.getString(R.string.shop_hours_all_day_begin));
            activity.closeTimeText.setText(activity.getString(R.string.shop_hours_all_day_end));
            ((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_begin)).setClickable(false);
            ((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_end)).setClickable(false);
        } else {
            // Unchecking puts back the default texts, replacing any time picked earlier, and makes
            // both rows clickable again.
            activity.openTimeText.setText(activity.getString(R.string.shop_hours_default_begin));
            activity.closeTimeText.setText(activity.getString(R.string.shop_hours_default_end));
            ((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_begin)).setClickable(true);
            ((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_end)).setClickable(true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
