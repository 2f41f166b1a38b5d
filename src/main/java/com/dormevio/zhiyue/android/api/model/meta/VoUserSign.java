/*
 * Holds a sign-in response: a result code and message, score figures, missed-day and remedy
 * counts, the user's VoScore and a reminder setting. All of these are plain get and set fields,
 * with constants for reading the reminder value.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoUserSign implements Serializable {
    /**
     * In this String pair, "0" means remind. In the int pair below, 0 means unremind, so a value
     * must be matched against the constants of its own type.
     */
    public static final String REMIND_USER_SIGNIN = "0";
    public static final String UNREMIND_USER_SIGNIN = "1";

    public static final int USER_SIGNIN_LOG_DAYS = 8;

    public static final int USER_SIGNIN_UNREMIND = 0;
    public static final int USER_SIGNIN_REMINDED = 1;

    int code;
    String message;
    int signScore;
    int missDays;
    int remedyTarget;
    int remedyScore;
    int scoreUsed;
    VoScore userScore;
    /**
     * The field is an int, so of the reminder constants above, only USER_SIGNIN_UNREMIND and
     * USER_SIGNIN_REMINDED compare with it directly.
     */
    int signRemind;

    public VoScore getUserScore() {
        return userScore;
    }

    public void setUserScore(VoScore userScore) {
        this.userScore = userScore;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSignScore() {
        return signScore;
    }

    public void setSignScore(int signScore) {
        this.signScore = signScore;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMissDays() {
        return missDays;
    }

    public void setMissDays(int missDays) {
        this.missDays = missDays;
    }

    public int getRemedyTarget() {
        return remedyTarget;
    }

    public void setRemedyTarget(int remedyTarget) {
        this.remedyTarget = remedyTarget;
    }

    public int getRemedyScore() {
        return remedyScore;
    }

    public void setRemedyScore(int remedyScore) {
        this.remedyScore = remedyScore;
    }

    public int getScoreUsed() {
        return scoreUsed;
    }

    public void setScoreUsed(int scoreUsed) {
        this.scoreUsed = scoreUsed;
    }

    public int getSignRemind() {
        return signRemind;
    }

    public void setSignRemind(int signRemind) {
        this.signRemind = signRemind;
    }
}
