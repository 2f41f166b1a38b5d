/*
 * Typed query callback for a provider's product list: on success it hands the ProductMetas data to
 * activity.showProducts, and the start of loading does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ProviderProductsCallback implements AsyncQueryTask.QueryCallback<ProductMetas> {
    final BaseServicePersonProviderInfoActivity activity;

    ProviderProductsCallback(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ProductMetas metas, int queryAction) {
        // Failures are ignored silently, so the product area keeps whatever it last showed.
        if (e == null && metas != null && metas.getCode() == 0) {
            // Reached only with no exception, a response and code 0; the data list itself may
            // still be null and is passed on as is.
            activity.showProducts(metas.getData());
        }
    }
}
