/*
 * Receives the outcome of the QQ relogin that SuccessCallbackHolder.loginQq starts through
 * VipManager. Errors and cancellation are only recorded as auth-result tracking events.
 * Authorization shows the holder's loading view. Success passes openId, userName, sex and vip to a
 * ThirdPartyLoginTask, and its answer goes to a QqBindCallback that hides the loading view and
 * reports the result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.order.ThirdPartyLoginTask;
import com.tencent.tauth.UiError;

class QqAuthCallback implements VipManager.LoginCallback {
    final SuccessCallbackHolder owner;

    QqAuthCallback(SuccessCallbackHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onError2(UiError error, String loginAction) {
        // The caller's loginAction string is tracked as the result value of this event.
        EventTracker.trackAction(ActionSource.authAction(ActionSource.AuthKeyType.AUTHRES, Vender.QQ_TAG, loginAction));
    }

    @Override
    public void onCancel() {
        EventTracker.trackAction(ActionSource.authAction(ActionSource.AuthKeyType.AUTHRES, Vender.QQ_TAG, ActionSource.RESULT_CANCEL));
    }

    @Override
    public void onAuthorized() {
        // The loading view stays visible until QqBindCallback receives the bind result.
        owner.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String openId, String userName, long sex, String vip) {
        ZhiyueApplication app = (ZhiyueApplication) owner.activity.getApplication();
        ZhiyueModel model = app.getModel();
        ThirdPartyLoginTask loginForThird = new ThirdPartyLoginTask(model);
        // sex is sent as its decimal string, so 1 becomes "1".
        loginForThird.login(Vender.QQ_TAG, vip, userName, openId, sex + "", new QqBindCallback(this));
    }
}
