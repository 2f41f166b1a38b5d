/*
 * Chooses between liking and unliking the first-place winner on the result screen, based on the
 * winner's agreed flag. Each task is paired with its own callback before execute is called.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResultLikeClickListener implements View.OnClickListener{

    GrabResultActivity activity;
    GrabWinnerMeta winner;

    ResultLikeClickListener(GrabResultActivity a,GrabWinnerMeta w){
        activity = a;
        winner = w;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Flag 0 sends ResultLikeTask and flag 1 sends UnlikeTaskFirst. Any other value sends
        // nothing, but the exit trace call still runs.
        if(winner.getAgreed() == 0){
            ResultLikeTask task = new ResultLikeTask(this);
            // The callback is attached before execute so that onBegin and handle act on this
            // listener's winner.
            task.setCallback(new ResultLikeCallback(this)).execute();
        }
        else if(winner.getAgreed() == 1){
            UnlikeTaskFirst task = new UnlikeTaskFirst(this);
            task.setCallback(new UnlikeCallbackFirst(this)).execute();
        }
        NBSEventTraceEngine.onClickEventExit();
    }


}
