/*
 * Click handler for the header search button that SaManager.inflateViewStub attaches. Each click
 * opens ServiceSearchActivity from the owner's activity, between the event-trace enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClickListener implements View.OnClickListener {

    final SaManager owner;
            
    SearchClickListener(SaManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ServiceSearchActivity.start(owner.activity);
        NBSEventTraceEngine.onClickEventExit();
            }
        }
