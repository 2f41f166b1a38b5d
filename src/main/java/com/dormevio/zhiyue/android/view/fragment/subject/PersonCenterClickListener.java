/*
 * Click listener for the person-center fragment that opens the service provider info screen from
 * the fragment's activity.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServicePersonProviderInfoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PersonCenterClickListener implements View.OnClickListener {
    final PersonCenterFragment fragment;

    PersonCenterClickListener(PersonCenterFragment PersonCenterFragment) {
        this.fragment = PersonCenterFragment;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the real work so that the trace engine records the
        // click. New work belongs between them.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ServicePersonProviderInfoActivity.start(this.fragment .getActivity ());
        NBSEventTraceEngine.onClickEventExit();
    }
}
