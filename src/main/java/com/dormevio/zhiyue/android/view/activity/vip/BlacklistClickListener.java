/*
 * Toggles the profile user's blacklist state on click. Anonymous users are sent to
 * VipLoginActivity instead, with the BLACKLIST action source and the user id. Otherwise it first
 * calls RongCloudWrapper.addBlack, and that call's callback then makes the server-side block or
 * unblock request. The fragment's flag changes only when the server result reports success.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BlacklistClickListener implements View.OnClickListener {
    final UserProfileFragment owner;
    BlacklistClickListener(UserProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (owner.zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.startForResult(owner.activity, Activity.RESULT_FIRST_USER,
                    TrackingConstants.ActionSource.ActionSourceType.BLACKLIST,
                    owner.userId);
            // The exit hook must run before the early return so every enter hook has a matching
            // exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // A true flag starts the unblock chain (AddBlacklistCallback) and a false flag starts the
        // block chain (BlockUserCallback). The flag itself is flipped later, in the result
        // callbacks, not here.
        if (owner.blacklisted)
            RongCloudWrapper.addBlack(owner.userId, false, new AddBlacklistCallback(this));
        else RongCloudWrapper.addBlack(owner.userId, true, new BlockUserCallback(this));
        // The popup closes at once, before either async callback reports back.
        if (owner.popupWindow != null) owner.popupWindow.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

}
