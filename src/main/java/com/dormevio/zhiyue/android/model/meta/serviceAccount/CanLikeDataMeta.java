/*
 * Wraps one can_like flag; a new instance reports false until setCan_like runs.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class CanLikeDataMeta {
    boolean can_like;

    public boolean isCan_like() {
        return can_like;
    }

    public void setCan_like(boolean can_like) {
        this.can_like = can_like;
    }
}
