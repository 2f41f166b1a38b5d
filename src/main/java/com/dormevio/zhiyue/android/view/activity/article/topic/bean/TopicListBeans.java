/*
 * Serializable wrapper with one list of TopicListBean; getItems is null until setItems runs, so
 * readers must allow for that.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of subjects found by tag or by search.
 */
public class TopicListBeans implements Serializable {

    private List<TopicListBean> items;

    public List<TopicListBean> getItems() {
        return items;
    }

    public void setItems(List<TopicListBean> items) {
        this.items = items;
    }
}
