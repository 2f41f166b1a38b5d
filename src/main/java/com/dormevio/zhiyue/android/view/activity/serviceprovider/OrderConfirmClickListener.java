/*
 * Click handler for a row's order button. It reads the ProductMeta stored in the button's tag and
 * asks AuthTask to load that product's provider. OrderConfirmCallback then opens the order
 * confirmation screen.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.view.order.AuthTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderConfirmClickListener implements View.OnClickListener {
    final  ProductItemBinder binder;

     OrderConfirmClickListener( ProductItemBinder productItemBinder) {
        binder = productItemBinder;
    }

    @Override
    public void onClick( View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // The view's tag must be a ProductMeta, as ProductItemBinder sets on enabled order
        // buttons. The product is passed on so the callback can open the order screen with it.
        ProductMeta productmeta = (ProductMeta) view.getTag();
        AuthTask authTask = new AuthTask(ZhiyueApplication.getInstance());
        authTask.loadProvider(productmeta.getProvider_id(), new OrderConfirmCallback( OrderConfirmClickListener.this, productmeta));
        NBSEventTraceEngine.onClickEventExit();
    }

}
