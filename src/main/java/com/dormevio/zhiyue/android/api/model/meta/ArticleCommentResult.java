/*
 * Carries the result of a comment action as one serializable object: a status code and message,
 * win data with a number, winners and a remaining count, the comments, the single comment
 * involved, and a reward. Every accessor is a plain field read or write with no validation. Any
 * field left unset keeps its Java default: 0 for the ints, null for the objects and the list.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

import java.io.Serializable;
import java.util.List;

public class ArticleCommentResult implements Serializable {

    int code;
    String message;
    GrabWinMeta win;
    int number;
    /**
     * The setter stores the given list itself, so later changes to that list show through
     * getWinners.
     */
    List<GrabWinnerMeta> winners;
    int remainTimes;
    /**
     * Separate from comment below: cmts is a CommentBvos, comment is a single CommentBvo, and
     * either can be null on its own.
     */
    CommentBvos cmts;
    CommentBvo comment;
    Reward reward;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GrabWinMeta getWin() {
        return win;
    }

    public void setWin(GrabWinMeta win) {
        this.win = win;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<GrabWinnerMeta> getWinners() {
        return winners;
    }

    public void setWinners(List<GrabWinnerMeta> winners) {
        this.winners = winners;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    public CommentBvos getCmts() {
        return cmts;
    }

    public void setCmts(CommentBvos cmts) {
        this.cmts = cmts;
    }

    public CommentBvo getComment() {
        return comment;
    }

    public void setComment(CommentBvo comment) {
        this.comment = comment;
    }

    public Reward getReward() {
        return reward;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }
}
