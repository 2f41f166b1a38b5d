/*
 * Click handler for the ask-for-help entry. An anonymous user is sent to the VIP login screen with
 * request code 111; anyone else goes to the help tag selector with the manager's askRequestCode.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.help.HelpTagSelectorActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpTagClickListener implements View.OnClickListener {
    final MutualManager fragment;

    HelpTagClickListener(MutualManager fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null user is not treated as anonymous and goes straight to the tag selector. The trace
        // exit call is repeated in both branches, so every click is closed.
        if (fragment.zhiyueModel.getUser() != null && fragment.zhiyueModel.getUser().isAnonymous()) {
            VipLoginActivity.startForResultAuto(fragment.getActivity(), false, 111);
            NBSEventTraceEngine.onClickEventExit();
        }else{
            HelpTagSelectorActivity.startSelectUser(fragment.getActivity(), fragment.askRequestCode);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
