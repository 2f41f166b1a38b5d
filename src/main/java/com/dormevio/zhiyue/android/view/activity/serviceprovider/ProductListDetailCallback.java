/*
 * Handles the neighbouring-products reply for ServiceDetailInfoActivity. A null reply, an
 * exception or a nonzero code shows a fixed failure toast; otherwise the returned list goes to
 * showNeighbourProducts.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ProductListDetailCallback implements AsyncQueryTask.QueryCallback {

    final  ServiceDetailInfoActivity activity;

    ProductListDetailCallback( ServiceDetailInfoActivity serviceDetailInfoActivity) {
        activity = serviceDetailInfoActivity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object data, int tag) {
        handleProductListResult(exception, (ProductMetas) data, tag);
    }

    public void handleProductListResult(Exception exception, ProductMetas productMetas, int tag) {
        // The reply is checked for null before its code is read. The data list is passed on
        // without a null check.
        if (productMetas == null || exception != null || productMetas.getCode() != 0)
            ToastUtils.show(activity, "请求失败");
        else
            activity.showNeighbourProducts(productMetas.getData());
    }
}
