/*
 * Handles the sign-in entry on the profile fragment. If the user's score shows today is already
 * signed, it opens VipSignInActivity directly. Otherwise it sends a sign-in request whose result
 * goes to SignInResultCallback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.order.ActionRequest;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SignInClickListener implements View.OnClickListener {
    final VipProfileFragment owner;

    SignInClickListener(final VipProfileFragment vipProfileFragment) {
        this.owner = vipProfileFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // getScore() is null-checked first. A null score counts as not signed today and triggers a
        // request.
        if (this.owner.user.getScore() != null && this.owner.user.getScore().IsSignedToday()) {
            // Passes false here, whereas SignInDialogCallback passes true after a successful
            // sign-in.
            VipSignInActivity.start(this.owner.getActivity(), false, this.owner.signInRequestCode);
        } else {
            new ActionRequest(this.owner.zhiyueModel).signIn(new SignInResultCallback(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
