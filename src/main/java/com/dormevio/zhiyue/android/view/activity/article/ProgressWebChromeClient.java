/*
 * WebChromeClient for the article page. It restores automatic image loading when a page reaches
 * full progress while images are blocked.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger;

class ProgressWebChromeClient extends ArticleActivityView.ArticleContentHolder.JsDialogWebChromeClient {
    final ArticleActivityView.ArticleContentHolder owner;
    final ArticleActivityView view;

    ProgressWebChromeClient(ArticleActivityView.ArticleContentHolder owner, String placeholderDivId, Class placeholderClass, ArticleActivityView articleActivityView) {
        // JsDialogWebChromeClient is an inner class of ArticleContentHolder, so its constructor
        // needs owner as the enclosing instance.
        owner.super(placeholderDivId, placeholderClass);
        this.owner = owner;
        this.view = articleActivityView;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        Logger.d("ArticleActivityView", "webView - newProgress = " + newProgress);
        // Runs only at progress 100 and while imagesBlocked is set. Clearing the flag makes the
        // restore happen once per block, and the null checks skip it after the WebView is gone.
        if (newProgress >= 100 && this.owner.imagesBlocked && this.owner.webView != null && this.owner.webView.getSettings() != null) {
            this.owner.webView.getSettings().setLoadsImagesAutomatically(true);
            this.owner.imagesBlocked = false;
        }
    }
}
