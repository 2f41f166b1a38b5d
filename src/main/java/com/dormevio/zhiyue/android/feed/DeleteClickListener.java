package com.dormevio.zhiyue.android.feed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteClickListener implements View.OnClickListener {
    final AddressListController.AddressAdapter adapter;
    final String addressId;

    /**
     * Listener for when the delete button on an address item is clicked.
     * <p></p>
     * Parameters
     * ----------
     * adapter : AddressListController.AddressAdapter
     *     The adapter for the address list.
     * addressId : String
     *     The ID of the address to be deleted.
     */
    DeleteClickListener(AddressListController.AddressAdapter adapter, String addressId) {
        this.adapter = adapter;
        this.addressId = addressId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Clicking only opens the confirmation dialog; nothing is deleted until the user confirms.
        adapter.confirmDelete(addressId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
