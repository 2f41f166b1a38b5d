package com.dormevio.zhiyue.android.feed;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditClickListener implements View.OnClickListener {
    final AddressListController.AddressAdapter adapter;
    final AddressDetailMeta meta;

    /**
     * Listener for when an address item is clicked in edit mode.
     * <p></p>
     * Parameters
     * ----------
     * adapter : AddressListController.AddressAdapter
     *     The adapter for the address list.
     * meta : AddressDetailMeta
     *     The metadata of the address to be edited.
     */
    EditClickListener(AddressListController.AddressAdapter adapter, AddressDetailMeta meta) {
        this.adapter = adapter;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Editing opens a separate screen; the list is not refreshed here.
        adapter.openEdit(meta);
        NBSEventTraceEngine.onClickEventExit();
    }
}
