package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipRegisterActivity;

public class RegisterMenuItem extends MenuAction {

    static int menuType = 0;
    Activity activity;
    int requestCode;
    WebView webView;

    public RegisterMenuItem(Activity activity, int requestCode, WebView webView) {
        super("register", menuType);
        this.activity = activity;
        this.requestCode = requestCode;
        this.webView = webView;
    }

    /**
     * Registration only opens for anonymous users. Logged-in users see a toast, and so does the
     * case where the model is null.
     */
    @Override
    public void execute() {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        if (app.getModel() != null && app.getModel().isUserAnonymous()) {
            VipRegisterActivity.startForResult(activity, requestCode);
        } else {
            ToastUtils.show(activity, "您已登录，不能进行注册操作");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the register screen returns, the page is reloaded only if the user is no longer
        // anonymous. The reload uses the current URL, with the application's params on the app's
        // own host.
        if (ZhiyueApplication.getInstance() != null && ZhiyueApplication.getInstance().getModel() != null
                && !ZhiyueApplication.getInstance().getModel().isUserAnonymous()) {
            if (webView != null) {
                // 只刷新，不推入js方法
                String url = webView.getUrl();
                webView.loadUrl(url, ZhiyueApplication.getInstance().getAuthHeaders(url));
            }
        }
    }
}
