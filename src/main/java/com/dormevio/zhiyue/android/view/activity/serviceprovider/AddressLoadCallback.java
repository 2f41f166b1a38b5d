/*
 * Loads the saved addresses for ServiceOrderConfirmActivity and picks the one to use for the
 * order. onBegin shows the progress indicator and disables the create-address button while the
 * query runs. showAddresses re-enables the button and falls back to the create-address layout on
 * error or null. Otherwise it selects an address and passes it to both showAddress and
 * setAddressDetail on the activity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class AddressLoadCallback implements AsyncQueryTask.QueryCallback {

    final ServiceOrderConfirmActivity activity;

    AddressLoadCallback(ServiceOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception ex, Object result, int shardId) {
        showAddresses(ex, (AddressDetailMetas) result, shardId);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        // Kept unclickable until a result arrives, and re-enabled at the start of showAddresses
        // for every outcome.
        activity.createAddrButton.setClickable(false);
    }


    /**
     * 显示默认地址，没有默认地址时显示第一个地址
     */
    public void showAddresses(Exception ex, AddressDetailMetas result,
                                           int shardId) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        activity.createAddrButton.setClickable(true);
        // On error or a null result the create-address prompt replaces the address panel.
        if (ex != null || result == null) {
            activity.createAddrLayout.setVisibility(View.VISIBLE);
            activity.addrInfoLayout.setVisibility(View.GONE);
        }

        // Only a missing or empty list stops here, because the ex check above does not return.
        if (result == null || result.getData() == null || result.getData().size() <= 0) {
            return;
        }

        AddressDetailMeta addrMeta = null;
        // Takes the first item flagged default. For example, with items [A, B(default),
        // C(default)] B is chosen and the loop stops.
        for (AddressDetailMeta item : result.getData()) {
            if (item.isDefault()) {
                addrMeta = item;
                break;
            }
        }

        // If no item is flagged default, the item at index 0 is used, and the list is known to be
        // non-empty at this point.
        if (addrMeta == null) {
            addrMeta = result.getData().get(0);
        }

        activity.showAddress(addrMeta);
        activity.setAddressDetail(addrMeta);
    }
}
