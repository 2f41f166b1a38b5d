/*
 * Holds the values nested in WaitMeReplyBvo's url field: a share score and its text form as
 * Strings, plus an int total, through plain getters and setters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class WaitMeReplyUrlBvo implements Serializable {
    private String shareExtScore;
    /**
     * Defaults to 0 when the field is never set, which cannot be told apart from a real zero. The
     * String fields default to null instead.
     */
    private int total;
    private String shareExtScoreText;

    public String getShareExtScore() {
        return shareExtScore;
    }

    public void setShareExtScore(String shareExtScore) {
        this.shareExtScore = shareExtScore;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getShareExtScoreText() {
        return shareExtScoreText;
    }

    public void setShareExtScoreText(String shareExtScoreText) {
        this.shareExtScoreText = shareExtScoreText;
    }
}
