package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class ServiceDetailClickListener implements View.OnClickListener {
   final BaseServicePersonProviderInfoActivity activity;
   final ProductMeta productMeta;

    ServiceDetailClickListener(BaseServicePersonProviderInfoActivity activity,
                                      ProductMeta productMeta) {
        this.activity = activity;
        this.productMeta = productMeta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Passes the provider unchecked, so it may be null here, unlike the service list click.
        // The product id comes from the meta captured at construction.
        ServiceDetailInfoActivity.start(activity.getActivity(), activity.providerMeta,
                productMeta.getProduct_id());
        NBSEventTraceEngine.onClickEventExit();
    }
}
