/*
 * Toggles the like on a board winner, using the winner's agreed flag to choose LikeTask with
 * LikeCallback or CancelLikeTask with CancelLikeCallback. Both pairs read the activity and winner
 * through this listener. On success the callbacks flip the winner's flag, so the next click
 * chooses the other request.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WinnerLikeClickListener implements View.OnClickListener {

    GrabBoardAllActivity activity;
    GrabWinnerMeta winner;

    WinnerLikeClickListener(GrabBoardAllActivity act,GrabWinnerMeta w){
        activity = act;
        winner = w;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A flag other than 0 or 1 sends nothing, and the exit trace call still runs.
        if(winner.getAgreed() == 0){
            LikeTask task = new LikeTask(this);
            task.setCallback(new LikeCallback(this)).execute();
        }
        else if(winner.getAgreed() == 1){
            CancelLikeTask task = new CancelLikeTask(this);
            task.setCallback(new CancelLikeCallback(this)).execute();
        }
        NBSEventTraceEngine.onClickEventExit();
    }


}
