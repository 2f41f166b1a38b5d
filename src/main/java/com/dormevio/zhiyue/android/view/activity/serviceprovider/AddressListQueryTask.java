/*
 * Query task that fetches the service account's address list through the activity's shared model.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class AddressListQueryTask extends AsyncQueryTask<AddressDetailMetas> {

    final ServiceAddrManagerActivity activity;

    AddressListQueryTask(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(QueryResult context) throws Exception {
        // The method declares throws Exception, so any exception from listAddress leaves query
        // unhandled here. The fetched list is stored in context.result.
        context.result = activity.zhiyueModel.getServiceAccountManager().listAddress();
    }
}
