/*
 * Represents one contributed post as a serializable bean. It holds creator fields, time values, a
 * location, text, a title, several forms of image data, statistics, a comment list, a linked
 * article, share fields and user info. ContribMessageBvo holds this type as both its post and its
 * target. The accessors read and write the fields directly. No field is derived from another, and
 * nothing is validated.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class ContribBvo implements Serializable {

    String id;
    String creator;
    long createTime;
    String target;
    String loc;
    /**
     * Image data comes in four separate shapes: image, imageId, the images list of ImageInfo and
     * the imageIds string list. No setter keeps them consistent with each other.
     */
    String image;
    String imageId;
    List<ImageInfo> images;
    String text;
    /**
     * Counts can appear twice, in this stat object and in the commented and like ints below. Each
     * is set on its own.
     */
    ArticleStatBvo stat;
    int commented;
    int like;
    /**
     * Each list setter stores the passed list itself, so changing that list later also changes
     * what this object returns.
     */
    List<CommentBvo> comments;
    String title;
    int type;
    /**
     * A boolean here, while CommentBvo keeps pin as an int.
     */
    boolean pin;
    long updateTime;
    ArticleBvo article;
    String shareURL;
    String shareText;
    /**
     * Separate from creator above. The class never fills one from the other.
     */
    String createrName;
    List<String> imageIds;
    UserInfo user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ArticleStatBvo getStat() {
        return stat;
    }

    public void setStat(ArticleStatBvo stat) {
        this.stat = stat;
    }

    public int getCommented() {
        return commented;
    }

    public void setCommented(int commented) {
        this.commented = commented;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public List<CommentBvo> getComments() {
        return comments;
    }

    public void setComments(List<CommentBvo> comments) {
        this.comments = comments;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPin() {
        return pin;
    }

    public void setPin(boolean pin) {
        this.pin = pin;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public ArticleBvo getArticle() {
        return article;
    }

    public void setArticle(ArticleBvo article) {
        this.article = article;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getCreaterName() {
        return createrName;
    }

    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }

    public List<String> getImageIds() {
        return imageIds;
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
