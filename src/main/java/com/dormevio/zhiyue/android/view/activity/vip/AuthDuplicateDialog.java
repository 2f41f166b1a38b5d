/*
 * Shows a notice built from the host activity's string resources, in one of two forms. show() and
 * showDialog() both end in showAuthDialog with a null startup callback. With needLogout true, a
 * two-button text dialog is shown, and its click listener is an ActionTaskClickListener holding
 * this object, the logout notice and the callback; otherwise the dialog offers only the cancel
 * text.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.StartupCallbacks.AppStartupCallback;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * <p>
 * 账号在别处认证，用户提示对话框
 *
 */
public class AuthDuplicateDialog {

    /**
     * 宿主Activity
     */
    final Activity activity;

    /**
     * 构造方法，设置宿主Activity
     */
    public AuthDuplicateDialog(Activity activity) {
        // The activity must not be null, because every string lookup and each dialog's layout
        // inflater goes through it.
        this.activity = activity;
    }

    /**
     * 显示账号在别处认证对话框
     */
    public void show() {
        showDialog(false);
    }

    /**
     * 显示账号在别处认证对话框，needLogout 为 true 时提供登出选项
     *
     */
    public void showAuthDialog(final boolean needLogout,
                               final AppStartupCallback appStartupCallback) {
        String authMsg = activity.getString(R.string.auth_duplicate_alert_msg);
        String cancelText = activity
                .getString(R.string.auth_duplicate_alert_cancel);
        String logoutText = activity
                .getString(R.string.auth_duplicate_alert_logout);
        // All four strings are read on every call, though the logout text and notice are used only
        // in the logout branch.
        String logoutNotice = activity.getString(R.string.auth_duplicate_alert_logout_notice);
        if (needLogout) {
            // 显示登出对话框
            CommonDialogs.showTextDialog(activity,
                    activity.getLayoutInflater(), authMsg, "", logoutText,
                    cancelText, false, new ActionTaskClickListener(this, logoutNotice, appStartupCallback), null);
        } else {
            // 只显示取消按钮的对话框
            CommonDialogs.showCustomDialog(activity,
                    activity.getLayoutInflater(), authMsg, "", cancelText,
                    false, true, null);
        }
    }

    /**
     * Passes a null callback, so a logout dialog opened this way hands null to
     * ActionTaskClickListener.
     */
    public void showDialog(final boolean needLogout) {
        showAuthDialog(needLogout, null);
    }
}
