/*
 * Keeps one user's flags for an article, plus the time of the last local change. The liked, readed
 * and commented setters stamp updateTime only when the value actually changes. meger uses that
 * stamp to adopt an incoming copy only if it is newer.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class UserStat implements Serializable {

    /**
     * Zero until a change happens, so any incoming stat with a positive time wins in meger.
     */
    long updateTime = 0;

    int liked;

    boolean readed;

    boolean commented;

    boolean agreed;

    boolean starred;

    public UserStat() {
    }

    public UserStat(int liked, boolean readed, boolean commented) {
        this.liked = liked;
        this.readed = readed;
        this.commented = commented;
    }

    public UserStat(int liked, boolean readed, boolean commented, boolean agreed, boolean starred) {
        this(liked, readed, commented);
        this.agreed = agreed;
        this.starred = starred;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isReaded() {
        return readed;
    }

    /**
     * Last writer wins: equal timestamps keep the local values. Only the time, liked, readed and
     * commented are copied; agreed and starred stay local.
     */
    public void meger(UserStat upStat) {
        if (upStat.getUpdateTime() > this.updateTime) {
            this.updateTime = upStat.getUpdateTime();
            this.liked = upStat.getLiked();
            this.readed = upStat.isReaded();
            this.commented = upStat.isCommented();
        }
    }

    public void setReaded(boolean readed) {
        // Returning early on an unchanged value keeps updateTime as it was, so repeated sets don't
        // make this copy look newer during a merge.
        if (this.readed == readed)
            return;
        this.readed = readed;
        this.updateTime = System.currentTimeMillis();
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        if (this.commented == commented)
            return;
        this.commented = commented;
        this.updateTime = System.currentTimeMillis();
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        if (this.liked == liked)
            return;
        this.liked = liked;
        this.updateTime = System.currentTimeMillis();
    }

    public boolean isAgreed() {
        return agreed;
    }

    /**
     * Unlike the three stamped setters, agreed and starred change without touching updateTime.
     */
    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

}
