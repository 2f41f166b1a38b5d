/*
 * Selects online payment on the confirm page by checking the online box and clearing the cash box,
 * the mirror of SelectCashClickListener. BuyConfirmClickListener later reads the online box to
 * send "1" or "0".
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectOnlineClickListener implements View.OnClickListener {
    final OrderProductPlaceConfirmActivity activity;

    SelectOnlineClickListener(OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ((CheckBox) this.activity.findViewById(R.id.check_select_online)).setChecked(true);
        ((CheckBox) this.activity.findViewById(R.id.check_select_cash)).setChecked(false);
        // No totals refresh follows, so switching payment method does not change the displayed
        // amounts here.
        ViewUtils.toggleKeyboard(v, this.activity.getApplicationContext(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
