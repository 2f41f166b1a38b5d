package com.dormevio.zhiyue.android.feed;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressItemClickListener implements View.OnClickListener {
    final AddressListController.AddressAdapter adapter;
    final int position;
    final AddressDetailMeta meta;
    /**
     * Listener for when an address item in the address list is clicked.
     * <p></p>
     * Parameters
     * ----------
     * adapter : AddressAdapter
     *     The adapter that contains the address item.
     * position : int
     *     The position of the clicked item in the list.
     * meta : AddressDetailMeta
     *     The metadata of the clicked address.
     */
    AddressItemClickListener(AddressListController.AddressAdapter adapter, int position, AddressDetailMeta meta) {
        this.adapter = adapter;
        this.position = position;
        this.meta = meta;
    }
    
    /**
     * Called when an address item is clicked.
     * <p></p>
     * This method clears the previous selection, marks the newly clicked
     * address as selected, and notifies any registered callbacks about the
     * selection.
     * <p></p>
     * Parameters
     * ----------
     * v : View
     *     The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Clearing the map first keeps at most one position selected at any time.
        adapter.controller.checkedStates.clear();
        adapter.controller.checkedStates.put(position, true);
        // The refresh redraws every radio button from checkedStates.
        adapter.controller.adapter.notifyDataSetChanged();
        if (adapter.controller.selectCallback != null) {
            adapter.controller.selectCallback.onAddressSelected(meta);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
