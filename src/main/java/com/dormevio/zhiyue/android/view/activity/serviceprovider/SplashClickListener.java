/*
 * Click handler that opens ServiceSplashActivity for a result, using FixNavActivity's refresh
 * request code. It starts from the activity returned by the collections screen's getActivity, so
 * the result returns to that activity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SplashClickListener implements View.OnClickListener {
    
    final  ServiceCollectionsActivity activity;

    SplashClickListener( ServiceCollectionsActivity serviceCollectionsActivity) {
        activity = serviceCollectionsActivity;
    }

    @Override
    public void onClick( View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        ServiceSplashActivity.launchForResult(activity.getActivity(), FixNavActivity.REQUEST_REFRESH);
        NBSEventTraceEngine.onClickEventExit();
    }
}
