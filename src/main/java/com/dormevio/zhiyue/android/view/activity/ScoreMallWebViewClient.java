/*
 * Drives the score mall browser's controls from WebView page events. The progress bar shows while
 * a page loads and hides when it finishes, and the back button appears only when the web view has
 * history to return to.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

class ScoreMallWebViewClient extends JsWebView.JsWebViewClient {

    final ScoreMallBorwser scoreMallBrowser;

    ScoreMallWebViewClient(ScoreMallBorwser scoreMallBrowser) {
        this.scoreMallBrowser = scoreMallBrowser;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // refuse pages with invalid certificates
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.d("FrameActivity", "onPageFinished " + url);
        scoreMallBrowser.progressBar.setVisibility(View.INVISIBLE);
        // This is checked after every finished load, so the button follows navigation in both
        // directions.
        if (scoreMallBrowser.webView.canGoBack()) {
            scoreMallBrowser.backButton.setVisibility(View.VISIBLE);
        } else {
            scoreMallBrowser.backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        scoreMallBrowser.progressBar.setVisibility(View.VISIBLE);
        Logger.d("FrameActivity", "onPageStarted " + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView not to load the URL itself, so only the parent
        // JsWebViewClient's handling of the URL takes effect.
        super.shouldOverrideUrlLoading(view, url);
        return true;
    }
}
