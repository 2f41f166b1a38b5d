/*
 * Click handler for the header's right button: it opens the password login screen for a result,
 * passing the fragment's SNS flag and password-login request code, so the outcome returns to the
 * fragment's onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HeaderRightClickListener implements View.OnClickListener {
    final VipLoginFragment activity;

    HeaderRightClickListener(VipLoginFragment vipLoginFragment) {
        activity = vipLoginFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VipPassWordLoginActivity.startForResult(activity.getActivity(), activity.hasSnsLogin, activity.requestCodePasswordLogin);
        NBSEventTraceEngine.onClickEventExit();
    }
}
