/*
 * Adapts a LinkHandledCallback to ArticleOpener's LinkCallback for "grab" links, running onHandled
 * from onLinkEmpty only when the wrapped callback is non-null.
 */
package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.utils.ArticleOpener;

final class GrabLinkCallback implements ArticleOpener.LinkCallback {
    final LinkActionHandler.LinkHandledCallback callback;

    GrabLinkCallback(LinkActionHandler.LinkHandledCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLinkEmpty() {
        if (callback != null) {
            callback.onHandled();
        }
    }
}
