/*
 * Forwards a choice made in the address list controller straight to the manager activity's
 * setSelectedAddress. That is the same entry point the reload callback uses after picking a
 * default.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.feed.AddressListController;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;

class AddressSelectCallback implements AddressListController.AddressSelectListener {
    final ServiceAddrManagerActivity activity;

    AddressSelectCallback(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(AddressDetailMeta detailMeta) {
        activity.setSelectedAddress(detailMeta);
    }
}
