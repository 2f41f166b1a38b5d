/*
 * Shows or hides the manual bank-info text field in the card-binding activity from a spinner
 * selection. The field is shown when the first entry (position 0) is chosen or nothing is
 * selected, and hidden for any other position.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BankInfoSelectListener implements AdapterView.OnItemSelectedListener {
    final ShopAccountCardBindActivity activity;

    BankInfoSelectListener(ShopAccountCardBindActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The trace enter and exit calls wrap the visibility change as a pair.
        NBSEventTraceEngine.onItemSelectedEnter(view, position, this);
        if (position != 0) {
            // INVISIBLE, not GONE, keeps the field's layout space, so the views around it do not
            // move.
            activity.findViewById(R.id.edit_card_bank_info).setVisibility(View.INVISIBLE);
        } else {
            activity.findViewById(R.id.edit_card_bank_info).setVisibility(View.VISIBLE);
        }
        NBSEventTraceEngine.onItemSelectedExit();
    }

    public void onNothingSelected(AdapterView<?> parent) {
        activity.findViewById(R.id.edit_card_bank_info).setVisibility(View.VISIBLE);
    }
}
