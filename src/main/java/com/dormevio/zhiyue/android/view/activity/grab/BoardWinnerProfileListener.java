/*
 * Behaves the same as BoardWinnerProfileClickListener. On click it opens the profile of the winner
 * given at construction through UserProfileNavigator, with its user id and false, and the call
 * sits between the click trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BoardWinnerProfileListener implements View.OnClickListener {
    final GrabBoardAllActivity activity;
    final GrabWinnerMeta winner;

    BoardWinnerProfileListener(GrabBoardAllActivity activity, GrabWinnerMeta winner) {
        this.activity = activity;
        this.winner = winner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        {
            // getUserId is called when the click happens, not when the listener is built.
            UserProfileNavigator.startUserInfoById(activity, winner.getUserId(), false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
