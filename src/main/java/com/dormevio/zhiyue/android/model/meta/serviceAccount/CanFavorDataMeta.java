/*
 * Wraps a single can_favor flag, which reads false until setCan_favor sets it.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class CanFavorDataMeta {
    boolean can_favor;

    public boolean isCan_favor() {
        return can_favor;
    }

    public void setCan_favor(boolean can_favor) {
        this.can_favor = can_favor;
    }
}
