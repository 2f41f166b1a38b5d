/*
 * Adds to SubjectArticleInfo the fields a subject row needs: an image id, two counters, a sort
 * string and one ArticleBvo. All are plain getters and setters with no checks. The ranking screen
 * reads the title and action count to build each row label, and the subject id to open the post
 * list.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

/**
 * One subject (topic) as the server lists it, with the article it is shown with in a feed.
 */
public class TopicListBean extends SubjectArticleInfo {

    private String imageId;
    private int actionCount;
    private int dynamicCount;
    private String sort;
    private ArticleBvo articleBvo;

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
