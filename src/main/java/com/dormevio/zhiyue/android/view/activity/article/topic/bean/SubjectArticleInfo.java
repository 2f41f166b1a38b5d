/*
 * Serializable holder of the subject an article belongs to: its id, clip id, title and an int
 * mustHaveImage value, each with a plain getter and setter. TopicListBean extends it, so every
 * listed subject carries these fields too; they stay null or 0 until set.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.io.Serializable;

/**
 * The subject an article was posted under.
 */
public class SubjectArticleInfo implements Serializable {

    private String subjectId;
    private String clipId;
    private String title;
    private int mustHaveImage;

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

    public int getMustHaveImage() {
        return mustHaveImage;
    }

    public void setMustHaveImage(int mustHaveImage) {
        this.mustHaveImage = mustHaveImage;
    }
}
