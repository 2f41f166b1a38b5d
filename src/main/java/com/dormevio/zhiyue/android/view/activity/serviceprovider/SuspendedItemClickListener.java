/*
 * Cancel-button handler for suspended rows. It reads the product id String that ProductItemBinder
 * put in the button's tag and passes it to the activity's confirmUnfavor, just as active and
 * status 2 rows do.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SuspendedItemClickListener implements View.OnClickListener {

   final  ProductItemBinder binder;

    SuspendedItemClickListener( ProductItemBinder productItemBinder) {
        binder = productItemBinder;
    }

    @Override
    public void onClick( View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        binder.activity.confirmUnfavor((String) view.getTag());
        NBSEventTraceEngine.onClickEventExit();
    }
}
