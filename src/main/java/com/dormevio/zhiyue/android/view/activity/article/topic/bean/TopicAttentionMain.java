/*
 * Serializable wrapper around one list of subjects; getItems returns null until a list is set,
 * which the ranking screen's showSubjects allows for.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of subjects: those a user follows, or the hot ones.
 */
public class TopicAttentionMain implements Serializable {

    private List<TopicListBean> items;

    public List<TopicListBean> getItems() {
        return items;
    }

    public void setItems(List<TopicListBean> items) {
        this.items = items;
    }
}
