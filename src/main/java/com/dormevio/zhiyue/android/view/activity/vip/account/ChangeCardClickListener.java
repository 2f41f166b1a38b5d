/*
 * Forwards a dialog button on the card screen to the screen's own change-card view, so pressing
 * the button runs the same flow as tapping that view.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChangeCardClickListener implements CommonDialogs.ViewClickListener {
    final MyCardActivity activity;

    ChangeCardClickListener(MyCardActivity myCardActivity) {
        this.activity = myCardActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // performClick runs whatever click listener the layout view holds, so any change to that
        // flow also applies to this dialog button.
        this.activity.findViewById(R.id.lay_change_card).performClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
