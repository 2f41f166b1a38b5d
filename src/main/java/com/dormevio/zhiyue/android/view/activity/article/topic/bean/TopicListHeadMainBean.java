/*
 * Serializable holder of one title string; TopicListActivity fetches it once per screen and reads
 * the title after a first-page load.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.io.Serializable;

/**
 * The head of one subject's page, as subjectDetail answers it: the page's title.
 */
public class TopicListHeadMainBean implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
