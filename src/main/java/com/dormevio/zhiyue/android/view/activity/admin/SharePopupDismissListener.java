/*
 * Closes the share popup it was built with once ShareHelper reports that a share has completed.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.utils.share.ShareHelper;

class SharePopupDismissListener implements ShareHelper.CompleteCallback {
    final SecondHandSharePopupWindow popup;

    SharePopupDismissListener(SecondHandSharePopupWindow secondHandSharePopupWindow) {
        this.popup = secondHandSharePopupWindow;
    }

    @Override
    public void onComplete() {
        this.popup.dismiss();
    }
}
