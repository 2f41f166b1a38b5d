/*
 * Holds one page of a mixed feed response as plain getter and setter state: a next value, an
 * inform text, three lists of MixFeedItemBvo (articles, headlines, subject), and single clip, tag
 * filter and url objects. Nothing is validated or copied. Each setter stores the reference it is
 * given and each getter returns it, so a null list stays null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every non-transient field type here must also be serializable for
 * the whole object to be written out.
 */
public class MixFeedBvo implements Serializable {
    private String next;
    private String inform; // 推荐语
    private List<MixFeedItemBvo> articles; // 正常新闻
    private ClipInfo clip;

    /**
     * Headlines and subject reuse the item type of articles, so each entry is told apart by its
     * own type string rather than by which list holds it.
     */
    private List<MixFeedItemBvo> headlines;
    private ClipTagFilterMeta tagInfos;
    private ArticleUrl url;
    private List<MixFeedItemBvo> subject;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getInform() {
        return inform;
    }

    public void setInform(String inform) {
        this.inform = inform;
    }

    public List<MixFeedItemBvo> getArticles() {
        return articles;
    }

    public void setArticles(List<MixFeedItemBvo> articles) {
        this.articles = articles;
    }

    public ClipInfo getClip() {
        return clip;
    }

    public void setClip(ClipInfo clip) {
        this.clip = clip;
    }

    public List<MixFeedItemBvo> getHeadlines() {
        return headlines;
    }

    public void setHeadlines(List<MixFeedItemBvo> headlines) {
        this.headlines = headlines;
    }

    public ClipTagFilterMeta getTagInfos() {
        return tagInfos;
    }

    public void setTagInfos(ClipTagFilterMeta tagInfos) {
        this.tagInfos = tagInfos;
    }

    public ArticleUrl getUrl() {
        return url;
    }

    public void setUrl(ArticleUrl url) {
        this.url = url;
    }

    public List<MixFeedItemBvo> getSubject() {
        return subject;
    }

    public void setSubject(List<MixFeedItemBvo> subject) {
        this.subject = subject;
    }

}
