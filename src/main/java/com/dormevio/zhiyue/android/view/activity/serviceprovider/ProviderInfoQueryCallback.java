/*
 * Adapts the untyped AsyncQueryTask.QueryCallback to ProviderLoadCallback. onBegin is forwarded
 * directly, and handle casts the result to ProviderRespMeta and reduces it to its data for
 * onResult, passed together with the exception.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.BaseServicePersonProviderInfoActivity.ProviderLoadCallback;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

/**
 * Passes provider-info load events on to an optional ProviderLoadCallback. A null callback makes
 * both begin and result no-ops.
 */
class ProviderInfoQueryCallback implements QueryCallback {
    private final ServicePersonProviderInfoActivity activity;
    private final ProviderLoadCallback callback;

    ProviderInfoQueryCallback(ServicePersonProviderInfoActivity activity, ProviderLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void handle(Exception e, Object result, int status) {
        // The cast happens before the null check on callback, so a result of the wrong type throws
        // even when there is no callback.
        onProviderLoaded(e, (ProviderRespMeta) result, status);
    }

    @Override
    public void onBegin() {
        if (callback != null)
            callback.onBegin();
    }

    /**
     * Only the data payload is passed on, and it is null when the response is null. The response
     * code and the status are dropped.
     */
    public void onProviderLoaded(Exception e, ProviderRespMeta meta, int status) {
        // A failed query with a null response reaches the callback as the exception plus null
        // data, so onResult has to check e itself.
        if (callback != null)
            callback.onResult(e, meta != null ? meta.getData() : null);
    }
}
