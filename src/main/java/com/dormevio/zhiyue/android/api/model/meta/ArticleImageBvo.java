/*
 * Describes one article image entry on top of whatever EntityBvo supplies. It adds its own ids, a
 * stat block, two long time values, like, commented and read counts, share text and a url. Each
 * getter returns its field and each setter overwrites it, with no checks and no derived values.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class ArticleImageBvo extends EntityBvo {

    String id;
    String imageId;
    /**
     * Separate from the like, commented and read ints below. Nothing here keeps the two sets of
     * numbers in step.
     */
    ArticleStatBvo stat;
    /**
     * Both time values are stored as raw longs. This class applies no unit or time zone to them.
     */
    long articleTime;
    long updateTime;
    int like;
    int commented;
    int read;
    String shareText;
    String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public ArticleStatBvo getStat() {
        return stat;
    }

    public void setStat(ArticleStatBvo stat) {
        this.stat = stat;
    }

    public long getArticleTime() {
        return articleTime;
    }

    public void setArticleTime(long articleTime) {
        this.articleTime = articleTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getCommented() {
        return commented;
    }

    public void setCommented(int commented) {
        this.commented = commented;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
