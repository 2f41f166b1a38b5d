/*
 * WebViewHandler subclass for SimpleBorwser. It keeps the base page-finished handling, then uses
 * the WebView's title as the page title when the launch intent carries no title extra.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.webkit.WebView;

/**
 * Like the base browser client, and also shows the loaded page's title when the launch gave
 * none.
 */
class SimpleWebViewClient extends WebViewHandler {
    final SimpleBorwser browser;

    SimpleWebViewClient(SimpleBorwser browser) {
        super(browser);
        this.browser = browser;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (SimpleBorwser.getTitleExtra(browser.getIntent()) == null) {
            browser.setPageTitle(view.getTitle());
        }
    }
}
