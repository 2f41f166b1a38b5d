/*
 * Holds a user's extended statistics and flags, most of them kept as strings exactly as received,
 * plus one derived check. Apart from userAgreed, every method is a plain getter or setter, so no
 * value is parsed, trimmed or validated here, and string fields stay null until set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

/**
 * UserInfo的扩展信息，包含关注数/文章数/回复数/赞数等数据统计信息
 */
public class UserExtInfo implements Serializable {
    private String agree;

    /**
     * Kept as text, while agreedCnt below is an int, so callers must parse this one before doing
     * any arithmetic.
     */
    private String agreeCnt;

    private String helpCnt;

    private String followed;

    private String follows;

    private String posts;

    private String reply;

    private String subject;

    /**
     * The flag read by userAgreed; only the exact string "1" counts as agreed, so values such as
     * "0", " 1" or "true" read as not agreed.
     */
    private String agreed;

    private String contentAgreed;

    /**
     * Stored as given, with no check on its form.
     */
    private String levelImg;

    private String createTime;

    private String year;

    private String channel;

    /**
     * Primitive int, so it reads 0 when never set and an absent value cannot be told apart from a
     * real zero.
     */
    private int position;

    /**
     * Numeric sibling of the string count fields; also defaults to 0.
     */
    private int agreedCnt;

    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getHelpCnt() {
        return helpCnt;
    }

    public void setHelpCnt(String helpCnt) {
        this.helpCnt = helpCnt;
    }

    public String getAgree() {
        return agree;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }

    public String getFollowed() {
        return followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public String getFollows() {
        return follows;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    public String getPosts() {
        return posts;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Jackson ignores this method, so the derived boolean never becomes a separate JSON property
     * next to agreed.
     */
    @JsonIgnore
    public boolean userAgreed() {
        // Compares against the literal "1": agreed "1" gives true, agreed "2" gives false.
        return StringUtils.equals(agreed, "1");
    }

    public String getAgreed() {
        return agreed;
    }

    public void setAgreed(String agreed) {
        this.agreed = agreed;
    }

    public String getAgreeCnt() {
        return agreeCnt;
    }

    public void setAgreeCnt(String agreeCnt) {
        this.agreeCnt = agreeCnt;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getAgreedCnt() {
        return agreedCnt;
    }

    public void setAgreedCnt(int agreedCnt) {
        this.agreedCnt = agreedCnt;
    }

    public String getContentAgreed() {
        return contentAgreed;
    }

    public void setContentAgreed(String contentAgreed) {
        this.contentAgreed = contentAgreed;
    }

}
