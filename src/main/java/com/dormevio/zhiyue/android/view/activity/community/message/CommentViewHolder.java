/*
 * Holds the views of one comment row plus the message bound to it, on top of the audio playback
 * views inherited from AudioHolderBase. MessageAdapter creates a fresh holder on every getView
 * call for a comment, fills the view references through these setters, binds text into them and
 * stores the holder as the row's tag; MessageClickListener later reads that tag and uses
 * getMessage to build the action dialog.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;
import com.dormevio.zhiyue.android.view.widget.AudioHolderBase;

public class CommentViewHolder extends AudioHolderBase {
    private ImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView replyView;
    private TextView contentView;
    private TextView dateView;
    private TextView typeView;
    /**
     * Shows which kind of item was answered, a comment or a note, set from string resources by the
     * adapter.
     */
    private TextView commentTypeView;
    /**
     * Made visible only when the attached comment has the voice type.
     */
    private LinearLayout voiceLayout;
    /**
     * The row's message, read back on click to decide which actions are offered.
     */
    private ContribMessageBvo message;

    public ImageView getAvatarView() {
        return avatarView;
    }

    public void setAvatarView(ImageView avatarView) {
        this.avatarView = avatarView;
    }

    public TextView getNameView() {
        return nameView;
    }

    public void setNameView(TextView nameView) {
        this.nameView = nameView;
    }

    public TextView getTimeView() {
        return timeView;
    }

    public void setTimeView(TextView timeView) {
        this.timeView = timeView;
    }

    public TextView getReplyView() {
        return replyView;
    }

    public void setReplyView(TextView replyView) {
        this.replyView = replyView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public void setContentView(TextView contentView) {
        this.contentView = contentView;
    }

    public TextView getDateView() {
        return dateView;
    }

    public void setDateView(TextView dateView) {
        this.dateView = dateView;
    }

    public TextView getTypeView() {
        return typeView;
    }

    public void setTypeView(TextView typeView) {
        this.typeView = typeView;
    }

    public ContribMessageBvo getMessage() {
        return message;
    }

    public void setMessage(ContribMessageBvo message) {
        this.message = message;
    }

    public LinearLayout getVoiceLayout() {
        return voiceLayout;
    }

    public void setVoiceLayout(LinearLayout voiceLayout) {
        this.voiceLayout = voiceLayout;
    }

    public TextView getCommentTypeView() {
        return commentTypeView;
    }

    public void setCommentTypeView(TextView commentTypeView) {
        this.commentTypeView = commentTypeView;
    }

}
