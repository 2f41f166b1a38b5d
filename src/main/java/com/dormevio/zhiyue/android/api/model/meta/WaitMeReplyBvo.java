/*
 * Holds one page of a reply feed: a next string, a list of MixFeedItemBvo articles, a
 * WaitMeReplyUrlBvo carrying share-score values and a total, and a UserInfo. Every member is a
 * plain accessor with no logic.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class WaitMeReplyBvo implements Serializable {
    private String next;
    private List<MixFeedItemBvo> articles;
    private WaitMeReplyUrlBvo url;
    private UserInfo warmUser;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<MixFeedItemBvo> getArticles() {
        return articles;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setArticles(List<MixFeedItemBvo> articles) {
        this.articles = articles;
    }

    public WaitMeReplyUrlBvo getUrl() {
        return url;
    }

    public void setUrl(WaitMeReplyUrlBvo url) {
        this.url = url;
    }

    public UserInfo getWarmUser() {
        return warmUser;
    }

    public void setWarmUser(UserInfo warmUser) {
        this.warmUser = warmUser;
    }
}
