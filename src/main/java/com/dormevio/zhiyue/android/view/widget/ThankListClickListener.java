/*
 * Detail-button handler in the mutual-thank dialog that starts MutualThankListActivity with the
 * context the dialog was built from. It leaves the dialog open, and the start call sits between
 * the NBSEventTraceEngine enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualThankListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ThankListClickListener implements View.OnClickListener {
    final Context context;

    ThankListClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MutualThankListActivity.start(context);
        NBSEventTraceEngine.onClickEventExit();
    }
}
