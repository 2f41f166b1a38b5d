/*
 * Handles the publish button. It sends a missing or anonymous user to the login screen, and opens
 * the product editor for a signed-in user.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PublishClickListener implements View.OnClickListener {

    final SaManager manager;

    PublishClickListener(SaManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The null check comes first, so isAnonymous is only called on a present user.
        if (manager.app.getModel().getUser() == null || manager.app.getModel().getUser().isAnonymous()) {
            VipLoginActivity.start(manager.activity);
        } else {
            // Empty strings are passed as the category arguments to the editor.
            ServiceProductEditActivity.startWithCategory(manager.activity, "", "");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
