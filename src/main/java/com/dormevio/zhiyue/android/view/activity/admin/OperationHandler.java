/*
 * Gates an operation on the current user's login state and reports the outcome through a callback.
 * requireLogin either starts a login or phone-binding screen for a result, or calls onSuccess at
 * once. The host activity must forward its onActivityResult here, so that the two derived request
 * codes are matched and turned into onSuccess or onFailed.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * Handle operation depend on user auth
 */
public class OperationHandler {

    /**
     * Called either directly from requireLogin or later from onActivityResult when a started
     * screen returns.
     */
    public interface OperationCallback {
        void onFailed();
        void onSuccess();
    }

    /**
     * Derived from the caller's base code as base + 1 and base + 2. For example, base 100 gives
     * 101 and 102, so the host should keep its other request codes off these values.
     */
    private final int loginRequestCode;
    private final int bindRequestCode;
    private final OperationCallback callback;

    private ZhiyueApplication application;
    private final ZhiyueModel zhiyueModel;
    private Activity activity;

    public OperationHandler(Activity activity, int requestCode, OperationCallback callback) {
        this.activity = activity;
        this.loginRequestCode = requestCode + 1;
        this.bindRequestCode = requestCode + 2;
        this.callback = callback;

        this.application = ZhiyueApplication.getInstance();
        this.zhiyueModel = application.getModel();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A login return is success only on RESULT_OK; a bind return is success only on result
        // code 1. Any other request code is ignored, and a null callback drops both.
        if (requestCode == loginRequestCode && callback != null) {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess();
            } else {
                callback.onFailed();
            }
        } else {
            if (requestCode == bindRequestCode && callback != null) {
                if (resultCode == 1) {
                    callback.onSuccess();
                } else {
                    callback.onFailed();
                }
            }
        }
    }

    public void requireLogin() {
        // If isAgreed() is true, only anonymous users are sent to login. If it is false, anonymous
        // users go to the auto login screen under the bind code, and users without a bound phone
        // go to binding under the login code.
        if (application.isAgreed()) {
            if (isAnonymousUser()) {
                VipLoginActivity.startForResultDefault(activity, loginRequestCode);
                return;
            }
        } else {
            if (isAnonymousUser()) {
                VipLoginActivity.startForResultAuto(activity, false, bindRequestCode);
                return;
            } else if (needsBindPhone()) {
                VipBindPhoneActivity.startForResult(activity, loginRequestCode, null, "bind");
                return;
            }
        }

        // Reached only when no screen was started, so the callback fires synchronously here.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * True for anonymous users and for users whose phone is not bound.
     */
    private boolean needsBindPhone() {
        return zhiyueModel.getUser().isAnonymous() || !zhiyueModel.getUser().isBinded();
    }

    private boolean isAnonymousUser() {
        return zhiyueModel.getUser().isAnonymous();
    }
}
