/*
 * Holds one cover entry: a picture, its channel id, a title, a description, a like count, an image
 * id, an image ratio and an int view type. Every accessor stores or returns its field unchanged,
 * and an unset clipId, likeCount or viewType reads 0. setImageRatio keeps the whole string,
 * without the underscore split that EntityBvo.setImgRatio performs.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class CoverBvo {

    private String pic;

    //频道id
    private long clipId;

    //标题
    private String title;

    //描述
    private String abs;

    //点赞数
    private int likeCount;

    private String imageId;

    private String imageRatio;

    /**
     * viewType is a plain int with no named values in this class.
     */
    private int viewType;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public long getClipId() {
        return clipId;
    }

    public void setClipId(long clipId) {
        this.clipId = clipId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbs() {
        return abs;
    }

    public void setAbs(String abs) {
        this.abs = abs;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImageRatio() {
        return imageRatio;
    }

    public void setImageRatio(String imageRatio) {
        this.imageRatio = imageRatio;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
