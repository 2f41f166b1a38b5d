/*
 * Click handler for the clear button that ProductItemBinder places on the last expired row. It
 * sends one request to clear all expired favorites, and ClearExpiredCallback handles the reply.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearExpiredClickListener implements View.OnClickListener {
    final ProductItemBinder binder;

    ClearExpiredClickListener( ProductItemBinder productItemBinder) {
        binder = productItemBinder;
    }

    @Override
    public void onClick( View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // The service gets the application context, not the activity; the callback still reaches
        // the activity through this listener's binder.
        new AddressApiService(ZhiyueApplication.getInstance()).clearExpiredFavorites(new ClearExpiredCallback( ClearExpiredClickListener.this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
