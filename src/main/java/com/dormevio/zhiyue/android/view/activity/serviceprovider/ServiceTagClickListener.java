/*
 * Dialog click handler bound to one product id. When clicked, it calls the activity's unfavor with
 * the id captured at construction, so each dialog needs its own instance for its product.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceTagClickListener implements CommonDialogs.ViewClickListener {
final  ServiceCollectionsActivity activity;
final String productId;

        ServiceTagClickListener( ServiceCollectionsActivity serviceCollectionsActivity, String productId) {
    activity = serviceCollectionsActivity;
    this.productId = productId;
}

    @Override
public void onClick( View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
    activity.unfavor(productId);
        NBSEventTraceEngine.onClickEventExit();
}

}
