/*
 * Serializable holder for two counters, the number of people who like the user and the number who
 * super-like them; each is a plain int that stays 0 until its setter is called.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;

public class JiaoYouLikeCountDataBean implements Serializable {
    /**
     * 喜欢我的人数
     */
    private int datingLikeMeNum;
    /**
     * 超级喜欢我的人数
     */
    private int datingLikeMeSuperNum;

    public int getDatingLikeMeNum() {
        return datingLikeMeNum;
    }

    public void setDatingLikeMeNum(int datingLikeMeNum) {
        this.datingLikeMeNum = datingLikeMeNum;
    }

    public int getDatingLikeMeSuperNum() {
        return datingLikeMeSuperNum;
    }

    public void setDatingLikeMeSuperNum(int datingLikeMeSuperNum) {
        this.datingLikeMeSuperNum = datingLikeMeSuperNum;
    }
}
