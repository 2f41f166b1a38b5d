/*
 * Handles the JS "pay" command, with the pay info and then the channel as arguments. It starts
 * WebPayActivity for a result under the code JsBridgeHost gave it. When the result comes back, it
 * loads the string returned in the "WEBCB" extra into the WebView.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.pay.WebPayActivity;

public class PayAction extends MenuAction {

    Activity activity;
    WebView webView;
    int requestCode;

    static int argCount7 = 2;

    public PayAction(Activity activity, WebView webView, int requestCode) {
        super("pay", argCount7);
        this.activity = activity;
        this.webView = webView;
        this.requestCode = requestCode;
    }

    public String getPayInfo() {
        return getArg(0);
    }

    public String getPayChannel() {
        return getArg(1);
    }

    @Override
    public void execute() {
        String payChannel = getPayChannel();
        String payInfo = getPayInfo();

        // Both arguments must be non-blank, or nothing starts.
        if (StringUtils.isNotBlank(payChannel) && StringUtils.isNotBlank(payInfo)) {
            WebPayActivity.start(activity, payInfo, payChannel, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked; any non-blank "WEBCB" extra is loaded as-is, whatever
        // the outcome.
        if (data != null && webView != null) {
            String script = data.getStringExtra("WEBCB");
            if (StringUtils.isNotBlank(script)) {
                webView.loadUrl(script);
            }
        }
    }
}
