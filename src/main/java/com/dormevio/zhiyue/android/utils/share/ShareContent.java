/*
 * Holds the fields of one share: article id, target, text, type and url. setUrl is the only
 * setter, and getResultCode returns the same field as getUrl.
 */
package com.dormevio.zhiyue.android.utils.share;

public class ShareContent {
    String articleId;
    String target;
    String shareText;
    String type;
    String url;

    public ShareContent(String articleId, String target, String shareText, String type, String url) {
        this.articleId = articleId;
        this.target = target;
        this.shareText = shareText;
        this.type = type;
        this.url = url;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getTarget() {
        return target;
    }

    public String getShareText() {
        return shareText;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The state of a share record (ShareSnsRecord), kept where a link would stand.
     */
    public String getResultCode() {
        return url;
    }

    /**
     * Changing url also changes what getResultCode returns.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
