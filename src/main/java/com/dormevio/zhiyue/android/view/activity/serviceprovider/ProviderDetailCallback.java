/*
 * Handles the provider lookup started when a favorites row is tapped. onBegin shows a loading
 * toast. A successful reply opens ServiceDetailInfoActivity with the provider data and the tapped
 * product's id, taken from the click listener.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ProviderDetailCallback implements AsyncQueryTask.QueryCallback {
    final ProviderDetailClickListener clickListener;

    ProviderDetailCallback( ProviderDetailClickListener providerDetailClickListener) {
        clickListener = providerDetailClickListener;
    }

    @Override
    public void handle(Exception exception, Object data, int tag) {
        handleProviderResult(exception, (ProviderRespMeta) data, tag);
    }

    @Override
    public void onBegin() {
        clickListener.binder.activity.showToast(R.string.loading);
    }

    public void handleProviderResult(Exception exception, ProviderRespMeta providerRespMeta, int tag) {
        // Checks run in order. An exception shows its message, and a reply with a nonzero code
        // shows the server message. A reply with data opens the detail screen. A null reply, or
        // code 0 with no data, falls through to the generic load-failure toast.
        if (exception != null)
            clickListener.binder.activity.showMessage(exception.getMessage());
        else
        if (providerRespMeta != null && providerRespMeta.getCode() != 0)
            clickListener.binder.activity.showMessage(providerRespMeta.getMessage());
        else
        if (providerRespMeta != null && providerRespMeta.getData() != null)
            ServiceDetailInfoActivity.start(clickListener.binder.activity.getActivity(), providerRespMeta.getData(), clickListener.productMeta.getProduct_id());
        else
            clickListener.binder.activity.showToast(R.string.load_fail);
    }
}
