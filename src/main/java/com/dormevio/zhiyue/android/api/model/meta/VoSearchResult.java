/*
 * Combines article and topic search results in one object. Either part may be null when not set,
 * and nothing ties the two together.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoSearchResult {
    VoArticleSearchResult article;

    VoTopicSearchResult topic;

    public VoTopicSearchResult getTopic() {
        return topic;
    }

    public void setTopic(VoTopicSearchResult topic) {
        this.topic = topic;
    }

    public VoArticleSearchResult getArticle() {
        return article;
    }

    public void setArticle(VoArticleSearchResult article) {
        this.article = article;
    }
}
