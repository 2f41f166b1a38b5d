/*
 * Click handler that expands the provider's description text and hides the expand control.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExpandDescriptionClickListener implements View.OnClickListener {
    final BaseServicePersonProviderInfoActivity activity;

    ExpandDescriptionClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A very large line cap lets the whole text show. Setting the more layout to GONE then
        // removes it from the layout, so it takes no space.
        activity.descText.setMaxLines(9999);
        activity.basicInfoMoreLayout.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
