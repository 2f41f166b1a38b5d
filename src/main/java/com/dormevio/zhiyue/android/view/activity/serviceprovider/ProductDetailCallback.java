/*
 * Handles the product detail reply for ServiceDetailInfoActivity. On success it stores the
 * returned product on the activity and then calls loadProvider, so the provider is fetched only
 * after the product is set.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ProductDetailCallback implements AsyncQueryTask.QueryCallback {
    final ServiceDetailInfoActivity activity;

     ProductDetailCallback( ServiceDetailInfoActivity serviceDetailInfoActivity) {
        activity = serviceDetailInfoActivity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object data, int tag) {
        handleProductDetail(exception, (ProductRespMeta) data, tag);
    }

    public void handleProductDetail(Exception exception, ProductRespMeta productRespMeta, int tag) {
        // An exception, a null reply or a nonzero code shows the product-fetch failure message.
        // Code 0 with null data fails the inner check and does nothing.
        if (exception != null || productRespMeta == null || productRespMeta.getCode() != 0) {
            activity.showMessage(activity.getString(R.string.service_get_product_fail));
        } else {
            if (productRespMeta.getData() != null && productRespMeta.getCode() == 0) {
                activity.product = productRespMeta.getData();
                activity.loadProvider();
            }
        }
    }
}
