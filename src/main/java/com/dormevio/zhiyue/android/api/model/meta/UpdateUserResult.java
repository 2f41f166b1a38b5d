/*
 * Extends ResultMessage with an integer Score and a PortalRegion.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;

public class UpdateUserResult extends ResultMessage {

    int Score;
    /** 获取用户所在城市*/
    private PortalRegion region;

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        // The field is named Score with a capital, so the lowercase parameter does not shadow it
        // and no this prefix is needed.
        Score = score;
    }

    public PortalRegion getRegion() {
        return region;
    }

    public void setRegion(PortalRegion region) {
        this.region = region;
    }
}
