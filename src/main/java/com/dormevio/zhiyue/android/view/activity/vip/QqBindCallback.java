/*
 * Finishes a QQ login once the third-party bind request returns. It reaches the
 * SuccessCallbackHolder through QqAuthCallback's owner field. It hides the loading view in every
 * case. The login counts as successful only when there is no exception and a BindUser came back;
 * any other outcome shows the login-failure toast and tracks a failure.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.order.ThirdPartyLoginTask;

class QqBindCallback implements ThirdPartyLoginTask.WeixinAuthListener {
    final QqAuthCallback owner;

    QqBindCallback(QqAuthCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Exception e, BindUser bindUser) {
        owner.owner.loadingView.setVisibility(View.GONE);
        if(e == null && bindUser != null){
            EventTracker.trackAction(ActionSource.authAction(ActionSource.AuthKeyType.AUTHRES, Vender.QQ_TAG, ActionSource.RESULT_SUCCESS));
            // The success listener is optional; without one, success is only tracked.
            if(owner.owner.loginListener != null){
                owner.owner.loginListener.onSuccess();
            }
        }else{
            // This branch also covers a null BindUser that arrives without an exception.
            ToastUtils.show(owner.owner.activity, R.string.login_fail);
            EventTracker.trackAction(ActionSource.authAction(ActionSource.AuthKeyType.AUTHRES, Vender.QQ_TAG, ActionSource.RESULT_FAIL));
        }
    }

    @Override
    public void onBegin() {
    }
}
