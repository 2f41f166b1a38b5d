/*
 * Serializable description of one task row: counters max, progress and done, display strings
 * title, desc and btnText, an action string, btnStatus and type ints, reward strings and two URLs,
 * all with plain accessors.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ScoreTaskMete implements Serializable {

    /**
     * max, progress and done are independent ints; nothing clamps progress to max, so progress 7
     * with max 5 passes through unchanged, and a caller computing progress * 100 / max must guard
     * max 0, where int division throws ArithmeticException.
     */
    int max;
    int progress;
    /**
     * An int rather than a boolean; any value is kept exactly as given.
     */
    int done;
    String title;
    String desc;
    String btnText;
    String action;
    /**
     * btnStatus and type are raw ints with no enum behind them in this code.
     */
    int btnStatus;
    int type;
    /**
     * The reward values stay strings even where they read as numbers, so a caller summing
     * rewardExp or rewardScore must parse them first.
     */
    String rewardDesc;
    String rewardExp;
    String rewardScore;
    String url;
    /**
     * A second URL kept apart from url; the two are never compared or merged here.
     */
    String rewardUrl;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getBtnStatus() {
        return btnStatus;
    }

    public void setBtnStatus(int btnStatus) {
        this.btnStatus = btnStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public String getRewardExp() {
        return rewardExp;
    }

    public void setRewardExp(String rewardExp) {
        this.rewardExp = rewardExp;
    }

    public String getRewardScore() {
        return rewardScore;
    }

    public void setRewardScore(String rewardScore) {
        this.rewardScore = rewardScore;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRewardUrl() {
        return rewardUrl;
    }

    public void setRewardUrl(String rewardUrl) {
        this.rewardUrl = rewardUrl;
    }
}
