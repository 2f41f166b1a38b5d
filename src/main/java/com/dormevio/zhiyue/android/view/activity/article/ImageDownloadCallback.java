/*
 * Callback for one image download. It switches the matching image in the WebView to the cached
 * local file.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.utils.HashUtils;

import java.io.File;

class ImageDownloadCallback implements BitmapTaskManager.LoadListener {
    final ImageLoadRunnable owner;

    ImageDownloadCallback(ImageLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(boolean result, String originUrl, File cacheFile) {
        // A failed download, or a view whose webView is null, leaves the URL in restImageUrls and
        // the page untouched.
        if (result && this.owner.owner.webView != null) {
            this.owner.owner.webView.getSettings().setLoadsImagesAutomatically(true);
            this.owner.owner.frame.restImageUrls.remove(originUrl);
            String fileUrl = "file://" + cacheFile.getAbsolutePath();
            this.owner.owner.webView.loadUrl(HtmlBuilder.buildchangeImageSrcScript(HashUtils.md5(fileUrl), fileUrl));
        }
    }
}
