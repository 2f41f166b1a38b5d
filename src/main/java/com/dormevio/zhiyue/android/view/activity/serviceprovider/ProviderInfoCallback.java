/*
 * Receives the provider load result for BaseServicePersonProviderInfoActivity, storing a non-null
 * ProviderMeta on the activity and then calling initData so it renders from that field; a null
 * meta is ignored whether or not an exception came with it.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;

class ProviderInfoCallback implements BaseServicePersonProviderInfoActivity.ProviderLoadCallback {
    final BaseServicePersonProviderInfoActivity activity;

    ProviderInfoCallback(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onBegin() {
            }

    @Override
	public void onResult(Exception e, ProviderMeta meta) {
        if (meta != null) {
            this.activity.providerMeta = meta;
            this.activity.initData();
        }
    }
}
