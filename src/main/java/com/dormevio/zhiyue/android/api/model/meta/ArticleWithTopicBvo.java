/*
 * Stores its own VoTopic and overrides the inherited topic getter and setter so both use that
 * field.
 */
package com.dormevio.zhiyue.android.api.model.meta;

// 网络请求文章，包含专栏
public class ArticleWithTopicBvo extends VoArticleDetail {

    private VoTopic topic;

    // getters，setters

    @Override
    public VoTopic getTopic() {
        return topic;
    }

    @Override
    public void setTopic(VoTopic topic) {
        this.topic = topic;
    }
}
