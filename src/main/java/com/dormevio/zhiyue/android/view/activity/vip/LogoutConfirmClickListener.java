/*
 * Handles the close button of the dialog opened by LogoutResultCallback. The click goes back
 * through that callback to its VipProfileFragment and calls the fragment's
 * logoutCallback.onSuccess().
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LogoutConfirmClickListener implements CommonDialogs.ViewClickListener {
    /**
     * Used only to reach the fragment through holder.owner.
     */
    final LogoutResultCallback holder;

    LogoutConfirmClickListener(final LogoutResultCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.holder.owner.logoutCallback.onSuccess();
        NBSEventTraceEngine.onClickEventExit();
    }
}
