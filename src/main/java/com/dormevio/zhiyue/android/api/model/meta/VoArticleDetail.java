/*
 * Extends ArticleBvo with a did string, topic and keyword lists, an author list and a single
 * topic. It adds no behaviour beyond accessors.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.ArrayList;
import java.util.List;

public class VoArticleDetail extends ArticleBvo {

    String did;
    /**
     * topics and keywords both hold VoTopic, and their setters require an ArrayList rather than
     * any List, unlike authors.
     */
    ArrayList<VoTopic> topics;
    ArrayList<VoTopic> keywords;
    List<AuthorBvo> authors;
    VoTopic topic;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public ArrayList<VoTopic> getTopics() {
        return topics;
    }

    public void setTopics(ArrayList<VoTopic> topics) {
        this.topics = topics;
    }

    public ArrayList<VoTopic> getKeywords() {
        return keywords;
    }

    public void setKeywords(ArrayList<VoTopic> keywords) {
        this.keywords = keywords;
    }

    public List<AuthorBvo> getAuthors() {
        return authors;
    }

    public void setAuthors(List<AuthorBvo> authors) {
        this.authors = authors;
    }

    public VoTopic getTopic() {
        return topic;
    }

    public void setTopic(VoTopic topic) {
        this.topic = topic;
    }
}
