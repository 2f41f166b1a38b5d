/*
 * Search button on the ranking screen that opens SquareSearchActivity with the activity's clipId,
 * between trace enter and exit calls. It mirrors MainSquareSearchClickListener but starts the
 * search from MutualRankingActivity itself rather than from a fragment's activity.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RankingSearchClickListener implements View.OnClickListener {
    final MutualRankingActivity activity;

    RankingSearchClickListener(MutualRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        SquareSearchActivity.startWithKeyword(activity, activity.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
