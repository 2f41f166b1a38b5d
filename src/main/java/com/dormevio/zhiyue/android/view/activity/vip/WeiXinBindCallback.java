/*
 * Receives the progress of the WeiXin bind started by the fragment's loginWithWeiXin and shows or
 * hides the header progress bar.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.order.WeixinAuthTask;

class WeiXinBindCallback implements WeixinAuthTask.WeixinAuthListener {
    final VipLoginFragment activity;

    WeiXinBindCallback(VipLoginFragment vipLoginFragment) {
        activity = vipLoginFragment;
    }

    @Override
    public void onBindStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindResult(Exception e, BindUser bindUser) {
        activity.progressBar.setVisibility(View.GONE);
        // A thrown error or a null result counts as failure: it shows a toast, records a failure
        // event and stops login here. On success the event is tracked and vendor data is fetched
        // through startVendorLogin, which continues the usual login flow.
        if (e != null || bindUser == null) {
            activity.showToastRes(R.string.login_fail);
            EventTracker.track(ActionSource.build(ActionSource.AuthKeyType.AUTHRES, Vender.WEIXIN_TAG, ActionSource.RESULT_FAIL));
            return;
        }

        // 绑定成功回调
        EventTracker.track(ActionSource.build(ActionSource.AuthKeyType.AUTHRES, Vender.WEIXIN_TAG, ActionSource.RESULT_SUCCESS));
        activity.startVendorLogin();
    }
}
