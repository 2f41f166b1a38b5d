package com.dormevio.zhiyue.android.feed;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteConfirmListener implements CommonDialogs.ViewClickListener {
    final AddressListController.AddressAdapter adapter;
    final String addressId;

    /**
     * Listener for confirming address deletion in a dialog.
     * <p></p>
     * Parameters
     * ----------
     * adapter : AddressListController.AddressAdapter
     *     The adapter for the address list.
     * addressId : String
     *     The ID of the address to be deleted.
     */
    DeleteConfirmListener(AddressListController.AddressAdapter adapter, String addressId) {
        this.adapter = adapter;
        this.addressId = addressId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // The delete request starts as soon as the dialog button is pressed, and its result is
        // handled by DeleteActionCallback.
        adapter.controller.addressApi.deleteAddress(addressId, new DeleteActionCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
