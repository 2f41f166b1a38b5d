/*
 * Handles the provider lookup started by OrderConfirmClickListener. onBegin shows a loading toast.
 * The reply then either opens the order confirmation screen with the tapped product and the
 * returned provider, or shows a load-failure message.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class OrderConfirmCallback implements AsyncQueryTask.QueryCallback {
    final ProductMeta productMeta;
    final OrderConfirmClickListener clickListener;

     OrderConfirmCallback( OrderConfirmClickListener orderConfirmClickListener,  ProductMeta productMeta) {
        clickListener = orderConfirmClickListener;
        this.productMeta = productMeta;
    }

    @Override
    public void onBegin() {
        clickListener.binder.activity.showToast(R.string.loading);
    }

    @Override
    public void handle(Exception exception, Object data, int tag) {
        handleOrderResult(exception, (ProviderRespMeta) data, tag);
    }

    /**
     * Checks run in order. An exception gives the failure text plus its message, and a null reply
     * gives the bare failure text. Code 0 with data opens the order screen. Anything else appends
     * the server message, so code 1 shows the failure text, a colon and that message.
     */
    public void handleOrderResult(Exception exception, ProviderRespMeta providerRespMeta, int tag) {
        if (exception != null)
            clickListener.binder.activity.showMessage((new StringBuilder(String.valueOf(clickListener.binder.activity.getString(R.string.load_fail)))).append(":").append(exception.getMessage()).toString());
        else
        if (providerRespMeta == null)
            clickListener.binder.activity.showMessage(clickListener.binder.activity.getString(R.string.load_fail));
        else
        if (providerRespMeta.getCode() == 0 && providerRespMeta.getData() != null) {
            ServiceOrderConfirmActivity.start(clickListener.binder.activity.getActivity(), productMeta, providerRespMeta.getData());
        } else {
            clickListener.binder.activity.showMessage((new StringBuilder(String.valueOf(clickListener.binder.activity.getString(R.string.load_fail)))).append(":").append(providerRespMeta.getMessage()).toString());
        }
    }
}
