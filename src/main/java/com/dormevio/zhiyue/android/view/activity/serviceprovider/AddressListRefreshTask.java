/*
 * Query task that asks the activity's model for the current address list so the list can be
 * reloaded.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class AddressListRefreshTask extends AsyncQueryTask<AddressDetailMetas> {
    final ServiceAddrManagerActivity activity;

    AddressListRefreshTask(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(QueryResult context) throws Exception {
        // The list goes into context.result, and nothing is caught here. The query body is the
        // same call the initial load task makes.
        context.result = activity.zhiyueModel.getServiceAccountManager().listAddress();
    }
}
