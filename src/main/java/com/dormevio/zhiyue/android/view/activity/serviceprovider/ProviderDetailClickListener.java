/*
 * Row click handler created for each bound product; it keeps the binder and that row's
 * ProductMeta. On click it asks AuthTask to load the product's provider, and passes itself to
 * ProviderDetailCallback so the reply can reach both the activity and the product id.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.view.order.AuthTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProviderDetailClickListener implements View.OnClickListener {
    final ProductItemBinder binder;
    final  ProductMeta productMeta;

    ProviderDetailClickListener( ProductItemBinder productItemBinder,  ProductMeta productMeta) {
        binder = productItemBinder;
        this.productMeta = productMeta;
    }

    @Override
    public void onClick( View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
         // A new AuthTask on the application context is created for every click.
         AuthTask authTask = new AuthTask(ZhiyueApplication.getInstance());
        authTask.loadProvider(productMeta.getProvider_id(), new ProviderDetailCallback( ProviderDetailClickListener.this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
