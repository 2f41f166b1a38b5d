/*
 * Click listener that opens the map address activity from the given context with the request value
 * 2, wrapping the click in trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrMapActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenMapClickListener implements View.OnClickListener {

    final ChoiceLocationView locationView;
    final Context context;

    OpenMapClickListener(ChoiceLocationView locationView, Context context) {
        this.locationView = locationView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        ServiceProductEditAddrMapActivity.startFromActivity((Activity) context, 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
