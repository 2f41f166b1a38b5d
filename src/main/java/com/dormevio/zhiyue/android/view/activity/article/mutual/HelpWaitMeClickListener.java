/*
 * Click handler that opens HelpWaitMeReplyActivity for the manager's clip, with the launch wrapped
 * in the trace engine's enter and exit calls. clipId is read at click time, so the screen gets the
 * manager's current value rather than one fixed at construction.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.help.HelpWaitMeReplyActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpWaitMeClickListener implements View.OnClickListener {
    final MutualManager fragment;

    HelpWaitMeClickListener(MutualManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        HelpWaitMeReplyActivity.start(fragment.getActivity(), fragment.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
