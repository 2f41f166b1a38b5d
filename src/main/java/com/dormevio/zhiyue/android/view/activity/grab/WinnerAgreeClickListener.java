/*
 * Like-control tap handler for rows bound by WinnerViewBinder. It puts the holder and meta into
 * the activity's holderMetaMap, then calls likeWinner with the activity's type and the winner's
 * user id. The last argument is 0 when the meta's agreed flag is 0 and 1 when it is 1.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WinnerAgreeClickListener implements View.OnClickListener {

    final GrabBoardAllActivity.ViewHolder viewHolder;
    final GrabWinnerMeta winnerMeta;
    final WinnerViewBinder owner;

    WinnerAgreeClickListener(WinnerViewBinder owner, GrabBoardAllActivity.ViewHolder viewHolder, GrabWinnerMeta winnerMeta) {
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.winnerMeta = winnerMeta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The holder-keyed entry is stored before the like call, so a later tap through the same
        // holder overwrites it.
        owner.activity.holderMetaMap.put(viewHolder, winnerMeta);
        // Agreed values other than 0 and 1 make no likeWinner call, but the map entry is still
        // written.
        if (winnerMeta.getAgreed() == 0) {
            owner.activity.likeWinner(owner.activity.type, winnerMeta.getUserId(), 0);
        } else if (winnerMeta.getAgreed() == 1) {
            owner.activity.likeWinner(owner.activity.type, winnerMeta.getUserId(), 1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
