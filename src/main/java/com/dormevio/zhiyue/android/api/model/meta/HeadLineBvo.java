/*
 * Describes one headline entry with an item id, an image id, a title, an ImageInfo and a
 * VoArticleDetail. All of these sit in a serializable bean whose accessors read and write the
 * fields directly.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class HeadLineBvo implements Serializable {

    String itemId;
    /**
     * Stored apart from imageInfo. The class never compares this value with imageInfo's own
     * imageId.
     */
    String imageId;
    String title;
    ImageInfo imageInfo;
    VoArticleDetail article;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public VoArticleDetail getArticle() {
        return article;
    }

    public void setArticle(VoArticleDetail article) {
        this.article = article;
    }
}
