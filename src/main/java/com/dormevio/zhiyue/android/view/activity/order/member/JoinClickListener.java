/*
 * Starts joining from MemberFunctionViewActivity, but only for a signed-in user. A null or
 * anonymous user from the application model gets a cancelable login prompt, whose confirm button
 * is handled by LoginDialogClickListener. Any other user goes straight to the activity's join
 * method.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class JoinClickListener implements View.OnClickListener {
    final MemberFunctionViewActivity activity;
    final ZhiyueApplication application;

    JoinClickListener(MemberFunctionViewActivity activity,
                      ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        User user = application.getModel().getUser();
        // Null is checked first, so isAnonymous is never called on a missing user.
        if (null == user || user.isAnonymous()) {
            final String title = activity.getString(R.string.ask_login);
            String msg = activity.getString(R.string.action_ask_login);
            final String okLabel = activity.getString(R.string.btn_login);
            // The dialog's confirm listener receives this instance and reaches the activity
            // through its activity field.
            CommonDialogs
                    .showSimpleCancelableDialog(activity.getActivity(),
                            activity.getLayoutInflater(), title, msg, okLabel,
                            true, new LoginDialogClickListener(this));
        } else {
            activity.join();
        }
        NBSEventTraceEngine.onClickEventExit();
	}
}
