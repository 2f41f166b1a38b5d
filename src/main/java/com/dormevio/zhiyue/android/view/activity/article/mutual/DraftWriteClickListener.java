/*
 * Click handler that opens the help-post editor for the owning MutualManager's clip. It seeds the
 * editor with a fresh TougaoDraft and asks for a result under the manager's
 * REQUEST_PUBLISH_ARTICLE_HELP code.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.admin.DraftIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DraftWriteClickListener implements View.OnClickListener{

    final MutualManager fragment;
    DraftWriteClickListener(MutualManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        try {
            // Each click builds a new draft whose first argument is the current time in
            // milliseconds. Any exception from the launch is caught here, so the trace exit call
            // below still runs.
            DraftIntents.startHelpTougaoForResult(fragment.getActivity(), new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20001", null), fragment.clipId, fragment.REQUEST_PUBLISH_ARTICLE_HELP);
        } catch (Exception e) {
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
