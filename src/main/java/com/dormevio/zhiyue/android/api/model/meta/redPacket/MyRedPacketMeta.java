/*
 * Serializable reply with an int code and a nested Data of four int counters: follow, followTotal,
 * like and likeTotal.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.io.Serializable;

public class MyRedPacketMeta implements Serializable {

    int code;
    Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so it is deserialized without an enclosing MyRedPacketMeta.
     */
    public static class Data implements Serializable {

        /**
         * Each count and its total are separate ints; nothing here keeps follow at or below
         * followTotal, so a caller showing follow of followTotal, say 3 of 10, gets whatever
         * values were set.
         */
        int follow;
        int followTotal;
        int like;
        int likeTotal;

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getFollowTotal() {
            return followTotal;
        }

        public void setFollowTotal(int followTotal) {
            this.followTotal = followTotal;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public int getLikeTotal() {
            return likeTotal;
        }

        public void setLikeTotal(int likeTotal) {
            this.likeTotal = likeTotal;
        }
    }
}
