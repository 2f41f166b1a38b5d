/*
 * Handles loading the address list on the manager screen. The header progress view is shown when
 * the query begins and hidden when it finishes. Then the adapter receives the loaded addresses, or
 * an error message appears.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class AddressListLoadCallback implements AsyncQueryTask.QueryCallback<AddressDetailMetas> {
    final ServiceAddrManagerActivity activity;

    AddressListLoadCallback(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, AddressDetailMetas metas, int queryAction) {
        // The progress view is hidden before the outcome is checked, so it also clears on failure.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

        // Both checks are needed, because a null exception paired with null metas still counts as
        // a failure.
        if (e == null && metas != null) {
            activity.addressAdapter.setAddresses(metas.getData());

        } else {
            activity.showMessage("获取数据失败");
        }
    }

}
