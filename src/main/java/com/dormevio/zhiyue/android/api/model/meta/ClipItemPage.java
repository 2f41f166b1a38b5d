/*
 * Holds one page of a channel feed: article details, vote topics, an article url, headlines, feed
 * ads, the channel's ClipInfo and mixed feed items, plus a next marker for the following page.
 * Every accessor stores or returns its field unchanged, and no field here uses the nested ClipType
 * enum.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class ClipItemPage implements Serializable {
    private List<VoArticleDetail> articles;

    //频道投票
    private List<VoTopic> topics;

    private ArticleUrl url;

    /**
     * next is kept as text. Unlike CommentBvos.getLongNext, nothing here parses it, so an empty or
     * missing marker is passed on as is.
     */
    private String next;

    // 标签页
    private List<HeadLine> headlines;
    private List<FeedAdMeta> ads;

    private ClipInfo clip;
    /**
     * subject has package access rather than private, so classes in this package can reach it
     * without the getter.
     */
    List<MixFeedItemBvo> subject;

    public List<MixFeedItemBvo> getSubject() {
        return subject;
    }

    public void setSubject(List<MixFeedItemBvo> subject) {
        this.subject = subject;
    }

    public List<FeedAdMeta> getAds() {
        return ads;
    }

    public void setAds(List<FeedAdMeta> ads) {
        this.ads = ads;
    }

    public List<HeadLine> getHeadlines() {
        return headlines;
    }

    public void setHeadlines(List<HeadLine> headlines) {
        this.headlines = headlines;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<VoArticleDetail> getArticles() {
        return articles;
    }

    public void setArticles(List<VoArticleDetail> articles) {
        this.articles = articles;
    }

    public ClipInfo getClip() {
        return clip;
    }

    public void setClip(ClipInfo clip) {
        this.clip = clip;
    }

    /**
     * 频道投票
     */
    public List<VoTopic> getTopics() {
        return topics;
    }

    public void setTopics(List<VoTopic> topics) {
        this.topics = topics;
    }

    public ArticleUrl getUrl() {
        return url;
    }

    public void setUrl(ArticleUrl url) {
        this.url = url;
    }

    /**
     * Reordering these constants changes their ordinal() values.
     */
    public static enum ClipType {

        /**
         * 普通频道
         */
        NORMAL,

        /**
         * 网格专题
         */
        GRID,

        /**
         * 频道推荐标签专题
         */
        SPTOPIC
    }
}
