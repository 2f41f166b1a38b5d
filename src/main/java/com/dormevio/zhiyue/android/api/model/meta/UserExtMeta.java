/*
 * Carries counters and timestamps about who viewed or liked the user, with no logic beyond getters
 * and setters. All fields are package-private, so classes in the same package can also assign them
 * directly without the setters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class UserExtMeta {

    int viewMeTotal;
    /**
     * Held as a long that defaults to 0 when absent; nothing here fixes its unit.
     */
    long viewMeTime;
    /**
     * A single String, not a list; nothing here splits it into separate icons.
     */
    String viewMeIcons;
    long viewNewFriendTime;
    int datingLikeMeNum;//点赞我的人数
    /**
     * Defaults to 0 like the other counters, so an absent value and a real zero look the same.
     */
    int datingLikeEachNum;
    int datingLikeMeSuperNum;//超级喜欢我的人数

    public int getViewMeTotal() {
        return viewMeTotal;
    }

    public void setViewMeTotal(int viewMeTotal) {
        this.viewMeTotal = viewMeTotal;
    }

    public long getViewMeTime() {
        return viewMeTime;
    }

    public void setViewMeTime(long viewMeTime) {
        this.viewMeTime = viewMeTime;
    }

    public String getViewMeIcons() {
        return viewMeIcons;
    }

    public void setViewMeIcons(String viewMeIcons) {
        this.viewMeIcons = viewMeIcons;
    }

    public long getViewNewFriendTime() {
        return viewNewFriendTime;
    }

    public void setViewNewFriendTime(long viewNewFriendTime) {
        this.viewNewFriendTime = viewNewFriendTime;
    }

    public int getDatingLikeMeNum() {
        return datingLikeMeNum;
    }

    public void setDatingLikeMeNum(int datingLikeMeNum) {
        this.datingLikeMeNum = datingLikeMeNum;
    }

    public int getDatingLikeEachNum() {
        return datingLikeEachNum;
    }

    public void setDatingLikeEachNum(int datingLikeEachNum) {
        this.datingLikeEachNum = datingLikeEachNum;
    }

    public int getDatingLikeMeSuperNum() {
        return datingLikeMeSuperNum;
    }

    public void setDatingLikeMeSuperNum(int datingLikeMeSuperNum) {
        this.datingLikeMeSuperNum = datingLikeMeSuperNum;
    }
}
