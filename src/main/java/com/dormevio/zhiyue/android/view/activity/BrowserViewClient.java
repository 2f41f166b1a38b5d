/*
 * After the base client handles a page start, records that page's url on the browser, so the field
 * follows each navigation from its start, not from its end.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Like the base browser client, and also keeps the browser's url at the page being shown, which
 * the open-externally button hands on.
 */
class BrowserViewClient extends WebViewHandler {
    final InternalBrowser browser;

    BrowserViewClient(InternalBrowser browser) {
        super(browser);
        this.browser = browser;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        browser.url = url;
    }
}
