/*
 * Serializable holder for four like counters carried by a person card: likes given, likes
 * received, super likes and mutual likes. Each is an independent int with a plain getter and
 * setter, and none is derived from another, so nothing here keeps them consistent with each other.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;

public class JiaoYouPersonalExtInfoBean implements Serializable {
    /**喜欢数**/
    private int likeNum;
    /**喜欢我的数量**/
    private int likeMeNum;
    /**超级喜欢数**/
    private int likeSuperNum;
    /**互相喜欢的数量**/
    private int likeEachNum;

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getLikeMeNum() {
        return likeMeNum;
    }

    public void setLikeMeNum(int likeMeNum) {
        this.likeMeNum = likeMeNum;
    }

    public int getLikeSuperNum() {
        return likeSuperNum;
    }

    public void setLikeSuperNum(int likeSuperNum) {
        this.likeSuperNum = likeSuperNum;
    }

    public int getLikeEachNum() {
        return likeEachNum;
    }

    public void setLikeEachNum(int likeEachNum) {
        this.likeEachNum = likeEachNum;
    }
}
