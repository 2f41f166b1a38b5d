/*
 * Web view client for the search results. It works with SquareSearchSubmitListener through the
 * activity's pageLoaded flag to trim the history after each new search.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

class SquareSearchResultWebViewClient extends JsWebView.JsWebViewClient {
    final SquareSearchResultActivity activity;

    SquareSearchResultWebViewClient(SquareSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // A new search was started: drop the previous pages from the back stack
        if (activity.pageLoaded) {
            activity.webView.clearHistory();
            activity.pageLoaded = false;
        }
    }
}
