/*
 * Opens the contact editor for a contact when its view is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddContactClickListener implements View.OnClickListener {
    final BaseTougaoActivity activity;

    AddContactClickListener(BaseTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The trace engine's enter and exit calls bracket the handler, so any new click logic
        // belongs between them to be recorded.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        TougaoContactEditActivity.startForContact(this.activity.getActivity(), true, 5);
        NBSEventTraceEngine.onClickEventExit();
    }
}
