/*
 * Opens the profile of the winner captured when this listener was built, passing its user id to
 * UserProfileNavigator with the board activity as context. Because each listener keeps its own
 * winner, each row needs its own listener.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WinnerDetailClickListener implements View.OnClickListener{

    GrabBoardAllActivity activity;
    GrabWinnerMeta winner;

    WinnerDetailClickListener(GrabBoardAllActivity act, GrabWinnerMeta win){
        activity = act;
        winner = win;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The false flag is passed to the navigator unchanged.
        UserProfileNavigator.startUserInfoById(activity, winner.getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }

}
