/*
 * Bean for one tabloid item, holding its ids, a head image and title, a count, a vote object, a
 * list of hot comments, the tabloid's date and title strings, and a reference to a TabloidBean.
 * Unlike the mutual beans it does not implement Serializable. Every setter assigns directly
 * without checks, so reference fields start null, numbers start at 0 and showDate starts false
 * until set.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;

import java.util.List;

public class TabloidItemArticleBean
{
    /**
     * The three ids share one declaration; each has its own getter and setter, and none is checked
     * against the others.
     */
    private long tabloidItemId, articleId, tabloidId;
    private String headImage;
    private String title;
    private int count;
    private TabloidItemVote vote;
    /**
     * The setter keeps the caller's list object, so the getter returns that same list, or null if
     * it was never set.
     */
    private List<CommentBvo> hotComments;
    private boolean showDate;
    private String tabloidDate;
    private String tabloidYear;
    private String tabloidTitle;

    private TabloidBean tabloidBean;

    public long getTabloidItemId() {
        return tabloidItemId;
    }

    public void setTabloidItemId(long tabloidItemId) {
        this.tabloidItemId = tabloidItemId;
    }

    /**
     * Declared among the accessors but still a private instance field; unlike count it is a
     * String, so any formatting is stored as given.
     */
    private String tabloidJoinCount;

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public long getTabloidId() {
        return tabloidId;
    }

    public void setTabloidId(long tabloidId) {
        this.tabloidId = tabloidId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public TabloidItemVote getVote() {
        return vote;
    }

    public void setVote(TabloidItemVote vote) {
        this.vote = vote;
    }

    public List<CommentBvo> getHotComments() {
        return hotComments;
    }

    public void setHotComments(List<CommentBvo> hotComments) {
        this.hotComments = hotComments;
    }

    public String getTabloidDate() {
        return tabloidDate;
    }

    public void setTabloidDate(String tabloidDate) {
        this.tabloidDate = tabloidDate;
    }

    public String getTabloidTitle() {
        return tabloidTitle;
    }

    public void setTabloidTitle(String tabloidTitle) {
        this.tabloidTitle = tabloidTitle;
    }

    public String getTabloidJoinCount() {
        return tabloidJoinCount;
    }

    public void setTabloidJoinCount(String tabloidJoinCount) {
        this.tabloidJoinCount = tabloidJoinCount;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public String getTabloidYear() {
        return tabloidYear;
    }

    public void setTabloidYear(String tabloidYear) {
        this.tabloidYear = tabloidYear;
    }

    public TabloidBean getTabloidBean() {
        return tabloidBean;
    }

    public void setTabloidBean(TabloidBean tabloidBean) {
        this.tabloidBean = tabloidBean;
    }
}
