/*
 * Page callbacks that first let JsWebViewClient run its own handling and then drive the
 * BrowserBase screen. The progress bar shows at page start and hides at page finish. A load error
 * hands only its code to onPageError.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

/**
 * Web view client of the browser screens: shows the progress bar while a page loads and reports
 * load errors to the screen.
 */
class WebViewHandler extends JsWebView.JsWebViewClient {
    final BrowserBase activity;

    WebViewHandler(BrowserBase activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // There is no null check here, unlike the chrome client, so the screen must have a
        // progress bar before any page starts.
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only the error code reaches the screen; the description and the failing URL stop at the
        // superclass.
        activity.onPageError(errorCode);
    }
}
