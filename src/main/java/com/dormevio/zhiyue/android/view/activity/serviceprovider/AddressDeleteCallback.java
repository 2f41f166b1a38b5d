/*
 * Handles the result of an address delete on the address manager screen. On success it reloads the
 * list and confirms. On failure it shows the error it was given, or a fixed fallback.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.feed.AddressListController;
import com.dormevio.zhiyue.android.utils.StringUtils;

class AddressDeleteCallback implements AddressListController.DeleteCallback {
    final ServiceAddrManagerActivity activity;

    AddressDeleteCallback(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleted() {
        activity.refreshAddresses();
        activity.showMessage("删除成功");
    }

    @Override
    public void onDeleteFailed(String error) {

        // A null, empty or whitespace-only error falls back to the fixed failure text.
        if (StringUtils.isNotBlank(error)) {
            activity.showMessage(error);
        } else {
            activity.showMessage("删除失败");
        }

    }

}
