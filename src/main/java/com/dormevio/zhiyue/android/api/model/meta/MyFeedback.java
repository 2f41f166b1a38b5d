/*
 * Keeps star, comment and reply counts and turns them into a short summary line.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class MyFeedback {

    public MyFeedback(int comment, int star, int reply) {
        this.comment = comment;
        this.star = star;
        this.reply = reply;
    }

    public MyFeedback() {

    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public int getReply() {
        return reply;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    int reply;
    int comment;

    int star;

    /**
     * True only when all three counts are zero; toString then returns the empty string.
     */
    public boolean noMessage() {
        return star == 0 && comment == 0 && reply == 0;
    }

    public String toString() {
        String text = "";
        // Comments and replies are reported as one number. Example: star 2, comment 1 and reply 3
        // give the star part with 2, a full-width comma, then the comment part with 4.
        int commentCount = (getComment() + getReply());
        if (getStar() != 0) {
            text = getStar() + "个新喜欢";
            if (commentCount != 0)
                text += "，";
        }
        if (commentCount != 0) {
            text += commentCount + "个新评论";
        }
        return text;
    }

    public int getContribCount() {
        return star + comment + reply;
    }

}
