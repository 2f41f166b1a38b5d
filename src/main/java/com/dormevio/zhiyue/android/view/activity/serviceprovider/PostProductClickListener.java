/*
 * Click handler on the nearby services screen. A logged-in user is sent to the product edit
 * screen, and anyone else is sent to login.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PostProductClickListener implements View.OnClickListener {
    final ServiceAroundActivity activity;

    PostProductClickListener(ServiceAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null user and an anonymous user both count as not logged in. The model is fetched
        // twice from the application singleton.
        if (ZhiyueApplication.getInstance().getModel().getUser() != null && !ZhiyueApplication.getInstance().getModel().getUser().isAnonymous()) {
            ServiceProductEditActivity.startWithCategory(activity, "", "");
        } else {
            // The login is tagged with the post-service action source and a fixed string argument.
            VipLoginActivity.startWithSource(activity,TrackingConstants.ActionSource.ActionSourceType.CALLSERVICEPOST,"0");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
