/*
 * Checks text confirmed in the link input dialog. Text that StringUtils.isUrl accepts goes to the
 * activity to be resolved, and anything else shows a notice asking the user to enter the link
 * again.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class LinkInputListener implements CommonDialogs.TextInputCallback {
    final TougaoAutoSaveActivity activity;

    LinkInputListener(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextConfirmed(View view, String text) {
        if (StringUtils.isUrl(text)) {
            this.activity.resolveLink(text);
        } else {
            this.activity.notice("链接不符合规则，请重新输入");
        }

    }
}
