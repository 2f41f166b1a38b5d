/*
 * Handles the provider info load for the product edit screen: handle casts the result to
 * ProviderRespMeta, and onProviderInfoLoaded either passes the provider data to
 * dispatchProviderMeta or shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

class ProductEditLoadCallback implements QueryCallback {
    private final ServiceProductEditActivity activity;

    ProductEditLoadCallback(ServiceProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int status) {
        onProviderInfoLoaded(e, (ProviderRespMeta) result, status);
    }

    @Override
    public void onBegin() {
    }

    public void onProviderInfoLoaded(Exception e, ProviderRespMeta meta, int status) {
        // Results that arrive while the screen is finishing are dropped, so no toast or dispatch
        // touches a closing activity.
        if (activity.isFinishing())
            return;
        // An exception toasts the failure text plus its message. A null response, a nonzero code
        // or missing data toasts the failure text, with ":" and the code appended when a response
        // exists, so code 3 gives the failure text plus ":3".
        if (e != null)
            ToastUtils.show(activity.getActivity(), activity.getString(R.string.get_fail) + e.getMessage());
        else if (meta != null && meta.getCode() == 0 && meta.getData() != null) {
            ProviderMeta providerMeta = meta.getData();
            if (activity.isFinishing())
                return;
            activity.dispatchProviderMeta(providerMeta);
        } else
            ToastUtils.show(activity.getActivity(), activity.getString(R.string.get_fail) + (meta != null ? ":" + meta.getCode() : ""));
    }
}
