/*
 * Serializable feed page: a list of FeedItemBvo items, a long lastUpdate, a next cursor string, a
 * list of ClipMeta columns and a list of HeadLine headlines.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.io.Serializable;
import java.util.List;

public class VoUserFeeds implements Serializable {

    List<FeedItemBvo> items;
    /**
     * A long that is 0 when unset; nothing here compares it with any clock.
     */
    long lastUpdate;
    /**
     * Kept as a string; unlike VoArticles, there is no helper here that reads it as a number.
     */
    String next;
    List<ClipMeta> columns;
    List<HeadLine> headlines;

    public List<FeedItemBvo> getItems() {
        return items;
    }

    public void setItems(List<FeedItemBvo> items) {
        this.items = items;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<ClipMeta> getColumns() {
        return columns;
    }

    public void setColumns(List<ClipMeta> columns) {
        this.columns = columns;
    }

    public List<HeadLine> getHeadlines() {
        return headlines;
    }

    public void setHeadlines(List<HeadLine> headlines) {
        this.headlines = headlines;
    }
}
