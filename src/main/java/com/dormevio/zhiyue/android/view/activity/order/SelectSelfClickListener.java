/*
 * Selects self pickup on the confirm page: it unchecks the to-home box, checks the self box and
 * recomputes the totals. BuyConfirmClickListener reads these two boxes to add "self" or "toHome"
 * to the order parameters.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectSelfClickListener implements View.OnClickListener {
    final OrderProductPlaceConfirmActivity activity;

    SelectSelfClickListener(OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ((CheckBox) this.activity.findViewById(R.id.check_select_to_home)).setChecked(false);
        ((CheckBox) this.activity.findViewById(R.id.check_select_self)).setChecked(true);
        ViewUtils.toggleKeyboard(v, this.activity.getApplicationContext(), true);
        // Totals are recomputed only after both boxes are set, so the calculation sees the new
        // delivery choice.
        this.activity.updateTotals();
        NBSEventTraceEngine.onClickEventExit();
    }
}
