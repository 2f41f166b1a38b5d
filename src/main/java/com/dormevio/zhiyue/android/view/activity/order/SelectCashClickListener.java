/*
 * Selects cash payment on the confirm page by checking the cash box and unchecking the online box.
 * SelectOnlineClickListener does the reverse, so together they keep exactly one of the two
 * checked.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectCashClickListener implements View.OnClickListener {
    final OrderProductPlaceConfirmActivity activity;

    SelectCashClickListener(OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ((CheckBox) this.activity.findViewById(R.id.check_select_online)).setChecked(false);
        ((CheckBox) this.activity.findViewById(R.id.check_select_cash)).setChecked(true);
        // The keyboard call runs after the boxes change. Unlike SelectSelfClickListener, this
        // listener does not recompute totals.
        ViewUtils.toggleKeyboard(v, this.activity.getApplicationContext(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
