/*
 * Records one action on a contributed post: an int type, the ContribUserBvo who acted, an optional
 * CommentBvo, a long time, and two ContribBvo fields for post and target. ContribMessageListBvo
 * gathers these into pages. Each accessor is a direct field read or write.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ContribMessageBvo implements Serializable {

    /**
     * Post and target share the ContribBvo type but are set independently, and either may be null.
     */
    ContribBvo post;
    int type;
    ContribUserBvo actionUser;
    CommentBvo comment;
    long time;
    ContribBvo target;

    public ContribBvo getPost() {
        return post;
    }

    public void setPost(ContribBvo post) {
        this.post = post;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ContribUserBvo getActionUser() {
        return actionUser;
    }

    public void setActionUser(ContribUserBvo actionUser) {
        this.actionUser = actionUser;
    }

    public CommentBvo getComment() {
        return comment;
    }

    public void setComment(CommentBvo comment) {
        this.comment = comment;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ContribBvo getTarget() {
        return target;
    }

    public void setTarget(ContribBvo target) {
        this.target = target;
    }
}
