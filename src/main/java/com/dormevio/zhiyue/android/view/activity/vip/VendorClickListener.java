/*
 * Click handler for one social-login button. It carries the vendor tag, browser title, request
 * code and cookie flag chosen by SuccessCallbackHolder.bindClick. Every click records the
 * connect/register page. QQ and WeChat tags go to the holder's native login methods, and any other
 * tag opens a vendor login URL in a browser for a result. A tracking action is logged for each of
 * the five known vendors as soon as its login is launched.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VendorClickListener  implements View.OnClickListener {
    final SuccessCallbackHolder owner;
    final String target;
    final String title;
    final int requestCode;
    final boolean needCookie;

    VendorClickListener(SuccessCallbackHolder owner, String target, String title, int requestCode,
            boolean needCookie) {
        this.owner = owner;
        this.target = target;
        this.title = title;
        this.requestCode = requestCode;
        this.needCookie = needCookie;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The page is tracked before the vendor check, so every click is counted, whatever the
        // tag.
        EventTracker.trackPage(ActionSource.buildPage(ActionSource.StatPages.CONNREG));
        // RESULT_SUCCESS here marks the start of the login, not its outcome.
        if (Vender.QQ_TAG.equals(target)) {
            owner.loginQq();
            EventTracker.trackAction(ActionSource.authAction(ActionSource.AuthKeyType.QQ, "", ActionSource.RESULT_SUCCESS));
        } else if (Vender.WEIXIN_TAG.equals(target)) {
            owner.loginWeixin();
            EventTracker.trackAction(ActionSource.authAction(ActionSource.AuthKeyType.WECHAT, "", ActionSource.RESULT_SUCCESS));
        } else {
            ZhiyueApplication app = (ZhiyueApplication) owner.activity.getApplication();
            // The login URL is built from the vendor tag plus the application's app id and device
            // id.
            String webUrl = ImageUrlBuilder.vendorLoginUrl(target, app.getAppId(), app.getAppDeviceId());
            // The title, request code and cookie flag are the ones fixed for this button when it
            // was bound.
            BrowserLauncher.startBrowserForResult(owner.activity, title, webUrl, requestCode, needCookie);
            // A tag that matches none of the three web vendors still opens the browser but logs no
            // action.
            if (StringUtils.equals(Vender.SINA_WEIBO_TAG, target))
                EventTracker.trackAction(ActionSource.authAction(ActionSource.AuthKeyType.WEIBO, "", ActionSource.RESULT_SUCCESS));
            else if (StringUtils.equals(Vender.TENGXUN_WEIBO_TAG, target))
                EventTracker.trackAction(ActionSource.authAction(ActionSource.AuthKeyType.TWEIBO, "", ActionSource.RESULT_SUCCESS));
            else if (StringUtils.equals(Vender.RENREN_TAG, target))
                EventTracker.trackAction(ActionSource.authAction(ActionSource.AuthKeyType.RENREN, "", ActionSource.RESULT_SUCCESS));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
