/*
 * Handles a click asking to unfollow the profile user. Anonymous users are sent to
 * VipLoginActivity instead. Other users get a cancelable confirmation dialog whose confirm button
 * runs UnfollowConfirmListener, so the request is sent only after they confirm. The trace exit
 * hook runs on both paths.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnfollowClickListener implements View.OnClickListener {
    final UserProfileFragment owner;
    UnfollowClickListener(UserProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (owner.zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.startForResultDefault(owner.activity,
                    Activity.RESULT_FIRST_USER);
        } else {
            CommonDialogs.showSimpleCancelableDialog(owner.activity,
                    owner.activity.getLayoutInflater(), "是否取消关注", null, "确定",
                    true, new UnfollowConfirmListener(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
