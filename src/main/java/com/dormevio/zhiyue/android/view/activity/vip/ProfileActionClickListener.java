/*
 * Routes a click on a user's ad. On the viewer's own profile it shows the ad menu for that user,
 * and elsewhere it opens the ad for viewing. NBS tracing wraps the click.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProfileActionClickListener implements View.OnClickListener {

    final User user;
    final UserProfileFragment owner;

    ProfileActionClickListener(UserProfileFragment fragment,User user) {
        this.owner = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if (this.owner.isOwnProfile) {
            this.owner.showUserAdMenu(this.user);
        } else {
            this.owner.viewUserAd(this.user.getUserAd());
        }

        NBSEventTraceEngine.onClickEventExit();
    }

}
