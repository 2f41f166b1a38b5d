/*
 * Hands a WebView download to the system by starting an ACTION_VIEW intent for its URL. The user
 * agent, content disposition, MIME type and length are ignored.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 下载监听
 */
class DownloadStartListener implements DownloadListener {
    final JsWebView view ;

    DownloadStartListener(JsWebView view) {
        this.view = view;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        // Any failure while parsing or starting the intent, such as no activity handling the URI,
        // is swallowed, and nothing happens.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            view.getContext().startActivity(intent);
        } catch (Exception e) {
        }
    }
}
