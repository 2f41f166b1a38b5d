/*
 * Holds the text views of one like row and the like message it shows. MessageAdapter creates one
 * per getView call, fills it through these setters and stores it as the row's tag;
 * MessageClickListener reads the message back from that tag when the row is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.widget.TextView;

public class LikeViewHolder {
    private TextView likeView;
    private TextView postView;
    private TextView dateView;
    private TextView typeView;
    private LikeMessage likeMessage;

    public TextView getLikeView() {
        return likeView;
    }

    public void setLikeView(TextView likeView) {
        this.likeView = likeView;
    }

    public TextView getPostView() {
        return postView;
    }

    public void setPostView(TextView postView) {
        this.postView = postView;
    }

    public TextView getDateView() {
        return dateView;
    }

    public void setDateView(TextView dateView) {
        this.dateView = dateView;
    }

    public LikeMessage getLikeMessage() {
        return likeMessage;
    }

    public void setLikeMessage(LikeMessage likeMessage) {
        this.likeMessage = likeMessage;
    }

    public TextView getTypeView() {
        return typeView;
    }

    public void setTypeView(TextView typeView) {
        this.typeView = typeView;
    }

}
