/*
 * Serializable ad entry with title, content, image, url and phone strings, an int urlType, and a
 * URLType enum.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserAd implements Serializable {

    String title;
    String content;
    String image;
    String url;
    /**
     * A plain int; setUrlType accepts any value, and nothing here converts it to or from URLType.
     */
    int urlType;
    String phone;

    /**
     * Ordinals run NOURL 0, ARTICLEID 1, URL 2; the class's own methods never use this enum.
     */
    public enum URLType {
        NOURL, ARTICLEID, URL
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
