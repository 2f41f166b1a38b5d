/*
 * Menu action that steps the held web view back one history entry. On the first page canGoBack is
 * false, so execute does nothing there rather than leaving the screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.webkit.WebView;

/**
 * A JsBridge action that JsBridgeHost builds. Its JS name and arguments come from the server's
 * pages and are not known here, so it is built with no name and the registry leaves it out;
 * JsBridgeHost still hands it what its own calls give.
 */
public class WebNavAction extends MenuAction {
    final Activity activity;
    final WebView webView;

    public WebNavAction(Activity activity, WebView webView) {
        super(null, 0);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void execute() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }
}
