/*
 * Holds one item of a mixed feed: its feed id, an int type, a hot value, and the article with
 * note, channel info or audio comment it may carry. Nothing here checks that the object present
 * matches type, and accessors store and return fields unchanged.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * 多样性频道项目
 */
public class FeedItemBvo {
    private String feedId;
    private ArticleWithNoteBvo article;
    private ClipInfo clip;
    private int type;

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    /**
     * hot is declared below its accessors, which has no effect in Java; unset, it reads 0.
     */
    private int hot;
    private CommentBvo audioComment;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArticleWithNoteBvo getArticle() {
        return article;
    }

    public void setArticle(ArticleWithNoteBvo article) {
        this.article = article;
    }

    public ClipInfo getClip() {
        return clip;
    }

    public void setClip(ClipInfo clip) {
        this.clip = clip;
    }

    public CommentBvo getAudioComment() {
        return audioComment;
    }

    public void setAudioComment(CommentBvo audioComment) {
        this.audioComment = audioComment;
    }
}
