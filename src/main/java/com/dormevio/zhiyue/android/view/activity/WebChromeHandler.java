/*
 * Chrome callbacks that write into the BrowserBase they were built with. Progress toggles the
 * progress bar and titles go to setPageTitle. File inputs store the page's callback in the
 * activity's upload fields before a chooser opens, and the activity answers the page through those
 * fields later, so each field holds one pending callback at a time.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Chrome client of the browser screens: publishes the JS scope to the page, shows the load
 * progress, takes over the page title, and answers the page's file inputs through the screen's
 * file chooser (request 600 for one file, 601 for several).
 */
class WebChromeHandler extends cn.a.a.a_2 {
    final BrowserBase activity;

    WebChromeHandler(BrowserBase activity, String name, Class<?> scope) {
        super(name, scope);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (activity.progressBar != null) {
            // The bar is visible below 100 and hidden at exactly 100: 40 shows it, 100 hides it.
            // The null check lets screens without a bar use this client.
            activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setPageTitle(title);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The callback is stored before the chooser opens so that the result handler can find it.
        activity.uploadCallback = uploadMsg;
        activity.openFileChooser();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (activity.uploadCallbackArray != null) {
            // A callback still waiting from an earlier chooser is answered with null first, so
            // that earlier request ends as cancelled instead of hanging.
            activity.uploadCallbackArray.onReceiveValue(null);
        }
        activity.uploadCallbackArray = filePathCallback;
        activity.startActivityForResult(fileChooserParams.createIntent(), 601);
        // True tells the web view that the chooser is handled here and the callback will be
        // answered later.
        return true;
    }
}
