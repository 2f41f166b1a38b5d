/*
 * Listener for the Weixin auth task on the login page; the page spinner shows when auth begins and
 * hides on any result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.order.WeixinAuthTask;

class WeixinAuthCallback implements WeixinAuthTask.WeixinAuthListener {
   final VipLoginPage owner;

   WeixinAuthCallback(VipLoginPage page) {
      owner = page;
   }

   @Override
   public void onAuthBegin() {
      owner.progressView.setVisibility(View.VISIBLE);
   }

   @Override
   public void onAuthResult(Exception e, BindUser user) {
      owner.progressView.setVisibility(View.GONE);
      // Success needs both a null exception and a non-null user. It records a success event for
      // the Weixin tag and goes on to the page's auth success. Any other case shows the login-fail
      // toast and records a fail event.
      if (e == null && user != null) {
         // 这部分落地统计
         EventTracker.track(ActionSource.build(ActionSource.AuthKeyType.AUTHRES, Vender.WEIXIN_TAG, ActionSource.RESULT_SUCCESS));

         owner.onAuthSuccess();
      } else {
         owner.showToastRes(R.string.login_fail);

         EventTracker.track(ActionSource.build(ActionSource.AuthKeyType.AUTHRES, Vender.WEIXIN_TAG, ActionSource.RESULT_FAIL));
      }
   }
}
