/*
 * Handles a tap on a floor-list row's like control. It records the tapped holder and meta in the
 * activity's holderMetaMap, then calls likeWinner with the activity's type and the winner's id.
 * The last argument is 0 when the meta is not yet liked and 1 when it is.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FloorAgreeClickListener implements View.OnClickListener {

    final GrabBoardAllActivity.ViewHolder viewHolder;
    final GrabWinnerMeta winnerMeta;
    final FloorWinnerBinder owner;

    FloorAgreeClickListener(FloorWinnerBinder owner, GrabBoardAllActivity.ViewHolder viewHolder, GrabWinnerMeta winnerMeta) {
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.winnerMeta = winnerMeta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The entry is written before likeWinner runs and is keyed by holder, so a later tap
        // through the same holder replaces it.
        owner.activity.holderMetaMap.put(viewHolder, winnerMeta);
        // An agreed value other than 0 or 1 makes no call, but the map entry is still written.
        if (winnerMeta.getAgreed() == 0) {
            owner.activity.likeWinner(owner.activity.type, winnerMeta.getUserId(), 0);
        } else if (winnerMeta.getAgreed() == 1) {
            owner.activity.likeWinner(owner.activity.type, winnerMeta.getUserId(), 1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
