/*
 * Reloads the address list and then decides which address is selected. The old selection is kept
 * if an entry with the same id comes back. Otherwise the first entry flagged default is used, and
 * failing that the first entry. An empty or null list clears the selection. The chosen address,
 * which may be null, is then passed to setSelectedAddress.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class AddressListSelectDefaultCallback implements AsyncQueryTask.QueryCallback<AddressDetailMetas> {
    final ServiceAddrManagerActivity activity;

    AddressListSelectDefaultCallback(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, AddressDetailMetas metas, int queryAction) {
        // The progress view is hidden before the result is inspected, so it also clears on
        // failure.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

        if (e == null && metas != null) {
            activity.addressAdapter.setAddresses(metas.getData());

            // This starts true so that only an id match with the old selection turns off the
            // default search.
            boolean selectDefault = true;
            if (metas.getData() != null && metas.getData().size() > 0) {
                // keep the previously selected address if it is still in the list
                for (AddressDetailMeta detailMeta : metas.getData()) {
                    // With no selectedAddress there is nothing to keep, so the default is chosen
                    // below.
                    if (activity.selectedAddress != null && detailMeta.getAddress_id().equals(activity.selectedAddress.getAddress_id())) {
                        // The fresh list entry replaces the old object, so later reads see the
                        // reloaded fields.
                        activity.selectedAddress = detailMeta;
                        selectDefault = false;
                        break;
                    }
                }

                if (selectDefault) {
                    // The selection is cleared first, so the null check below can tell whether any
                    // entry was flagged default.
                    activity.selectedAddress = null;
                    for (AddressDetailMeta detailMeta : metas.getData()) {
                        if (detailMeta.isDefault()) {
                            activity.selectedAddress = detailMeta;
                            break;
                        }
                    }

                    if (activity.selectedAddress == null) {
                        // Example: with three entries, none flagged default and none matching the
                        // old id, the first entry is picked.
                        activity.selectedAddress = metas.getData().get(0);
                    }
                }
            } else {
                activity.selectedAddress = null;
            }

            // This runs after every successful load, including when the selection is null, so the
            // screen reflects the new outcome.
            activity.setSelectedAddress(activity.selectedAddress);
        } else {
            activity.showMessage("获取数据失败");
        }
    }
}
