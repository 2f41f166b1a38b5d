/*
 * Handles the outcome of marking an address as default. Success reloads the list and confirms.
 * Failure shows the given error, or a fixed fallback.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.feed.AddressListController;
import com.dormevio.zhiyue.android.utils.StringUtils;

class DefaultAddressSetCallback implements AddressListController.DefaultSetCallback {
    final ServiceAddrManagerActivity activity;

    DefaultAddressSetCallback(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Reloads through loadAddresses, not refreshAddresses as the delete callback does.
        activity.loadAddresses();
        activity.showMessage("设置成功");
    }

    @Override
    public void onError(String error) {
        // A null or blank error falls back to the fixed message.
        if (StringUtils.isNotBlank(error)) {
            activity.showMessage(error);
        } else {
            activity.showMessage("设置默认地址失败");
        }
    }

}
