/*
 * Holds a list of ArticlePage objects, collections of VoTopic and VoSource, and a long next value,
 * all exposed through plain getters and setters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.Collection;
import java.util.List;

public class UserArticlePage {

    /**
     * A primitive long, so it reads 0 rather than null when never set.
     */
    private long next;
    private List<ArticlePage> pages;
    private Collection<VoTopic> topics;
    private Collection<VoSource> sources;

    public long getNext() {
        return next;
    }

    public void setNext(long next) {
        this.next = next;
    }

    public List<ArticlePage> getPages() {
        return pages;
    }

    public void setPages(List<ArticlePage> pages) {
        this.pages = pages;
    }

    public Collection<VoTopic> getTopics() {
        return topics;
    }

    public void setTopics(Collection<VoTopic> topics) {
        this.topics = topics;
    }

    public Collection<VoSource> getSources() {
        return sources;
    }

    public void setSources(Collection<VoSource> sources) {
        this.sources = sources;
    }

}
