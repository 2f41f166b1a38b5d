/*
 * Handles a no-argument "login" menu action: execute starts the VIP login screen for a result only
 * when the app model reports an anonymous user, otherwise it shows a toast, and onActivityResult
 * then reloads the held WebView with auth headers once the user is logged in.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

public class LoginAction extends MenuAction {

    Activity activity;
    WebView webView;
    int requestCode;

    /**
     * Passed to the superclass as the argument count, which is zero here.
     */
    static int argCount2 = 0;

    public LoginAction(Activity activity, int requestCode, WebView webView) {
        super("login", argCount2);
        this.activity = activity;
        this.requestCode = requestCode;
        this.webView = webView;
    }

    @Override
    public void execute() {
        ZhiyueApplication ap = ZhiyueApplication.getInstance();
        // A null model also falls through to the toast branch.
        if (ap.getModel() != null && ap.getModel().isUserAnonymous()) {
            VipLoginActivity.startForResultDefault(activity, requestCode);
        } else {
            ToastUtils.show(activity, "您已登录，不能进行登录操作");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored; only the login state after returning decides whether to
        // reload.
        if (ZhiyueApplication.getInstance() != null && ZhiyueApplication.getInstance().getModel() != null
                && !ZhiyueApplication.getInstance().getModel().isUserAnonymous() && webView != null) {
            String curUrl = webView.getUrl();
            // Reloads the current URL so the page receives headers for the newly logged-in user.
            webView.loadUrl(curUrl, ZhiyueApplication.getInstance().getAuthHeaders(curUrl));
        }
    }

}
