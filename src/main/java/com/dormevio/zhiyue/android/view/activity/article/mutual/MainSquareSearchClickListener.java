/*
 * Click handler that opens SquareSearchActivity through startWithKeyword, passing the manager's
 * activity and clipId, between trace enter and exit calls. RankingSearchClickListener does the
 * same from the ranking screen, using that activity's own clipId.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MainSquareSearchClickListener implements View.OnClickListener {
    final MutualManager fragment;

    MainSquareSearchClickListener(MutualManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        SquareSearchActivity.startWithKeyword(fragment.activity, fragment.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
