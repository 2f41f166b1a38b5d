package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

import java.io.Serializable;

/**
 * One subject (topic) as the server lists it, with the article it is shown with in a feed.
 */
public class TopicListBean implements Serializable {

    private String subjectId;
    private String clipId;
    private String title;
    private String imageId;
    private int actionCount;
    private int dynamicCount;
    private int mustHaveImage;
    private String sort;
    private ArticleBvo articleBvo;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public int getActionCount() {
        return actionCount;
    }

    public void setActionCount(int actionCount) {
        this.actionCount = actionCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public int getMustHaveImage() {
        return mustHaveImage;
    }

    public void setMustHaveImage(int mustHaveImage) {
        this.mustHaveImage = mustHaveImage;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public ArticleBvo getArticleBvo() {
        return articleBvo;
    }

    public void setArticleBvo(ArticleBvo articleBvo) {
        this.articleBvo = articleBvo;
    }
}
