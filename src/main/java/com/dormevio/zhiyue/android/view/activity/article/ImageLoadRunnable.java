/*
 * Runnable that asks the frame's image loader to fetch a list of image URLs, reporting each result
 * to a new ImageDownloadCallback.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import java.util.List;

class ImageLoadRunnable implements Runnable {
    final List images;
    final ArticleActivityView.ArticleContentHolder owner;

    ImageLoadRunnable(ArticleActivityView.ArticleContentHolder owner, List list) {
        this.owner = owner;
        this.images = list;
    }

    @Override
    public void run() {
        this.owner.frame.imageLoader.load(this.images, new ImageDownloadCallback(this));
    }
}
