/*
 * Cancel-button handler for rows with status 2. It reads the product id String from the button's
 * tag and passes it to the activity's confirmUnfavor, the same call used for active and suspended
 * rows.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RemoveFavoriteClickListener implements View.OnClickListener {
final  ProductItemBinder binder;

 RemoveFavoriteClickListener( ProductItemBinder productItemBinder) {
    binder = productItemBinder;
}

    @Override
public void onClick( View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
    binder.activity.confirmUnfavor((String) view.getTag());
        NBSEventTraceEngine.onClickEventExit();
}
}
