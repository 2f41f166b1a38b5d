/*
 * Handles the outcome of a nickname save for the rename activity: an exception is shown first,
 * then a non-blank error message on its own, and otherwise the save counts as a success.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class RenameSaveCallback implements VipInfoRenameActivity.RenameSaveListener {
    final VipInfoRenameActivity activity;
    final ZhiyueApplication zhiyueApplication;
    RenameSaveCallback(VipInfoRenameActivity activity, ZhiyueApplication zhiyueApplication) {
        super();
        this.activity = activity;
        this.zhiyueApplication = zhiyueApplication;
    }

    @Override
    public void onNameSaved(String name, String errorMsg, Exception e) {
        if(e != null) {
            ToastUtils.showError(this.activity.getActivity(), e);
        } else if(StringUtils.isNotBlank(errorMsg)) {
            this.activity.showToast(errorMsg);
        } else {
            this.activity.showToast("修改昵称成功");
            this.zhiyueApplication.refreshData();
            // A blank returned name still shows success and refreshes data, but sets no result and
            // leaves the rename screen open; only a non-blank name is returned under the "name"
            // extra with result code 1.
            if(StringUtils.isNotBlank(name)) {
                Intent intent = new Intent();
                intent.putExtra("name", name);
                this.activity.setResult(1, intent);
                this.activity.finish();
            }
        }

    }
}
