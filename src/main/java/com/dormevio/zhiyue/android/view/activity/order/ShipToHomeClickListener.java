/*
 * Switches the confirm screen to home delivery. It checks the to-home box, unchecks the
 * self-pickup box, calls toggleKeyboard with the tapped view, and recomputes totals.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShipToHomeClickListener implements View.OnClickListener {
    final OrderProductPlaceConfirmActivity activity;

    ShipToHomeClickListener(OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 选择送货上门
        ((CheckBox) activity.findViewById(R.id.check_select_to_home)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.check_select_self)).setChecked(false);

        ViewUtils.toggleKeyboard(v, activity.getApplicationContext(), true);

        // Called after both boxes are set, so it runs with the new selection in place.
        activity.updateTotals();
        NBSEventTraceEngine.onClickEventExit();
    }
}
