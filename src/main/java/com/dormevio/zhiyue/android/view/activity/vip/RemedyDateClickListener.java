/*
 * Runs when the confirm button of the remedy dialog is pressed. It sends a remedy sign-in request
 * for the single date of the tapped history entry and hands the outcome to
 * ReplenishSignInCallback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.order.ActionRequest;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs.ViewClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class RemedyDateClickListener implements ViewClickListener {
    final SignInDayClickListener parent;

    RemedyDateClickListener(SignInDayClickListener signInDayClickListener) {
        this.parent = signInDayClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The request takes a list; here it holds exactly one date string, taken from the parent
        // listener's history entry.
        List<String> dayList = new ArrayList<>();
        dayList.add(this.parent.history.getDate());
        new ActionRequest(this.parent.adapter.outer.zhiyueModel).remedySignIn(false, 0, dayList, new ReplenishSignInCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
