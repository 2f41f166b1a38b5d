/*
 * Describes one image by id, int width and height, a description and a list of ArticleLink
 * entries. ContribBvo and HeadLineBvo both hold it.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class ImageInfo implements Serializable {

    String imageId;
    /**
     * Width and height accept any int, including 0 or negative values, and are never checked
     * against each other.
     */
    int width;
    int height;
    String desc;
    List<ArticleLink> links;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<ArticleLink> getLinks() {
        return links;
    }

    public void setLinks(List<ArticleLink> links) {
        this.links = links;
    }
}
