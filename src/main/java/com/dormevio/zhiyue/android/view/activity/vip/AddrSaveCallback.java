/*
 * Handles the outcome of an address save for the address-editing activity: an exception is shown
 * first, then a non-blank error message, and only when neither is present is the save treated as a
 * success.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class AddrSaveCallback implements VipInfoAddrActivity.AddressSaveListener {
    final VipInfoAddrActivity activity;
    final ZhiyueApplication zhiyueApplication;

    AddrSaveCallback(VipInfoAddrActivity activity, ZhiyueApplication zhiyueApplication) {
        super();
        this.activity = activity;
        this.zhiyueApplication = zhiyueApplication;
    }

    @Override
    public void onAddressSaved(String address, String errorMsg, Exception exception) {
        if(exception != null) {
            ToastUtils.showError(this.activity.getActivity(), exception);
        } else if(StringUtils.isNotBlank(errorMsg)) {
            this.activity.showToast("修改失败：" + errorMsg);
        } else {
            this.activity.showToast("修改成功");
            this.zhiyueApplication.refreshData();
            Intent intent = new Intent();
            intent.putExtra("address", address);
            // Result code 1 plus the "address" extra hand the saved value to the activity that
            // started this one for a result, and finish closes the editor right after.
            this.activity.setResult(1, intent);
            this.activity.finish();
        }
    }
}
