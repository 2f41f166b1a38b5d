/*
 * Serializable record of an articleId, an imageId, a title and a summary, all strings, which
 * TalkPostData wraps as its data.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class TalkPostDataItem implements Serializable {

    String articleId;
    String imageId;
    String title;
    /**
     * Stored as given; nothing here trims it or falls back to title.
     */
    String summary;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
