package com.dormevio.zhiyue.android.feed;

import android.widget.CompoundButton;

/**
 * This listener has no click tracing, unlike the click listeners in this package.
 */
class DefaultCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddressListController.AddressAdapter adapter;
    final String addressId;
    final AddressListController.AddressViewHolder holder;

    /**
     * Listener for when the "default" checkbox on an address item is changed.
     * <p></p>
     * Parameters
     * ----------
     * adapter : AddressListController.AddressAdapter
     *     The adapter for the address list.
     * addressId : String
     *     The ID of the address.
     * holder : AddressListController.AddressViewHolder
     *     The view holder containing the checkbox.
     */
    DefaultCheckListener(AddressListController.AddressAdapter adapter, String addressId, AddressListController.AddressViewHolder holder) {
        this.adapter = adapter;
        this.addressId = addressId;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The holder's checkbox is passed instead of buttonView, so the lock is applied to
        // whichever checkbox the holder currently owns.
        adapter.setDefault(addressId, isChecked, holder.defaultCheck);
    }
}
