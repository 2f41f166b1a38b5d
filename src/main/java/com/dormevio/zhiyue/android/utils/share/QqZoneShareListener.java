/*
 * Outcome listener for the zone share with the same behavior as QqShareListener. Success toasts
 * and reports code "5" with true, while error and cancel toast a failure. An error also shows its
 * own message when that message is not blank.
 */
package com.dormevio.zhiyue.android.utils.share;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqZoneShareListener implements IUiListener {
    final ShareHelper manager;

    QqZoneShareListener(ShareHelper manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(Object value) {
        ToastUtils.show(manager.context, manager.context
                .getString(R.string.text_share_succeed));
        manager.reportShare("5", true);
    }

    @Override
    public void onError(UiError e) {
        ToastUtils.show(manager.context, manager.context
                .getString(R.string.text_share_fail));
        if (e != null) {
            if (StringUtils.isNotBlank(e.errorMessage)) {
                ToastUtils.show(manager.context, e.errorMessage);
            }
        }
    }

    @Override
    public void onCancel() {
        // A cancel is shown as a failure and is never reported.
        ToastUtils.show(manager.context, manager.context
                .getString(R.string.text_share_fail));
    }
}
