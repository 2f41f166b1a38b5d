/*
 * Wraps a comment footer view: it finds the text field, holds the record, cancel-record and
 * background layouts, and keeps the article and comment ids that the next comment goes to.
 * CommentPanel writes those targets and the reply hint through its fields and showHint, and reads
 * them back when it sends. The footer also keeps the ids it was built with, a comment count and a
 * commented flag, which onSendFinished updates after a successful send. Login requests and hint
 * changes go out through the two callback interfaces.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

/**
 * The footer of a comment panel: its text field (R.id.text), the record and cancel-record layouts
 * and the ids of the article and comment that a comment goes to. CommentPanel drives it.
 */
public class VoiceCommentInputView {

    public interface PanelCallback {
        void requestLoginPanelOpen();
    }

    public interface StatusTextCallback {
        void onHintChanged(String hint);
    }

    /**
     * The text that the footer keeps as the unsent draft.
     */
    public class DraftView {
        public void setDraftText(String text) {
            if (editText != null) {
                editText.setText(text);
            }
        }
    }

    public final View view;
    final RelativeLayout startRecordLayout;
    final RelativeLayout cancelRecordLayout;
    final View postBackground;
    public final TextView editText;
    public final DraftView draftView;
    public View grabButton;
    View sendButton;
    PanelCallback panelCallback;
    StatusTextCallback statusTextCallback;

    public int commentMode;
    public String targetArticleId;
    /**
     * "0" means a comment on the article itself; CommentPanel.send also turns a blank value into
     * "0".
     */
    public String targetCommentId = "0";
    /**
     * Starts with no article and no item; CommentPanel's constructor replaces it with its default
     * draft.
     */
    public CommentPanel.CommentDraft2 replyTarget = new CommentPanel.CommentDraft2("", null, "0", null);

    String userId;
    String articleId;
    String commentId;
    String type;
    int commentCount;
    /**
     * Set only by markCommented; onSendFinished sets it after a successful send.
     */
    boolean commented;

    public VoiceCommentInputView(View view, String state, RelativeLayout startRecordLayout,
            RelativeLayout cancelRecordLayout, View postBackground,
            EmoticonTextEdit.EmoticonBackListener backListener) {
        this.view = view;
        this.startRecordLayout = startRecordLayout;
        this.cancelRecordLayout = cancelRecordLayout;
        this.postBackground = postBackground;
        View text = view.findViewById(R.id.text);
        // When the footer has no field of its own, the field is looked up in the whole view tree,
        // so it may sit outside the footer.
        if (text == null) {
            text = view.getRootView().findViewById(R.id.text);
        }
        this.editText = (TextView) text;
        // draftView exists only when a field was found, so callers must check it for null.
        this.draftView = editText == null ? null : new DraftView();
        this.sendButton = view.findViewById(R.id.send);
        if (editText instanceof EmoticonTextEdit && backListener != null) {
            ((EmoticonTextEdit) editText).setCallBack(backListener);
        }
        // Saved state text pre-fills the field only when it is not blank.
        if (editText != null && StringUtils.isNotBlank(state)) {
            editText.setText(state);
        }
    }

    public VoiceCommentInputView(View view, String state, RelativeLayout startRecordLayout,
            RelativeLayout cancelRecordLayout, View postBackground,
            EmoticonTextEdit.EmoticonBackListener backListener, String userId, String articleId,
            String commentId, String type) {
        this(view, state, startRecordLayout, cancelRecordLayout, postBackground, backListener);
        this.userId = userId;
        this.articleId = articleId;
        this.commentId = commentId;
        this.type = type;
        // The targets start at the given ids; a null comment id here makes the target blank, which
        // send treats as "0".
        this.targetArticleId = articleId;
        this.targetCommentId = commentId;
    }

    public VoiceCommentInputView(View view, String state, RelativeLayout startRecordLayout,
            RelativeLayout cancelRecordLayout, View postBackground, PanelCallback panelCallback,
            String userId, String articleId, String commentId, String type) {
        // The cast picks the listener-typed constructor, since a bare null would fit both
        // ten-argument constructors.
        this(view, state, startRecordLayout, cancelRecordLayout, postBackground,
                (EmoticonTextEdit.EmoticonBackListener) null, userId, articleId, commentId, type);
        this.panelCallback = panelCallback;
    }

    /**
     * Shows the text input and hides the recording layouts.
     */
    public void init() {
        hide();
        if (editText != null) {
            editText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the recording layouts.
     */
    public void hide() {
        if (startRecordLayout != null) {
            startRecordLayout.setVisibility(View.GONE);
        }
        if (cancelRecordLayout != null) {
            cancelRecordLayout.setVisibility(View.GONE);
        }
        if (postBackground != null) {
            postBackground.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the text and goes back to a comment on the article itself.
     */
    public void reset() {
        // Keeps the article and item of the earlier target but clears the text, the mode and the
        // comment target.
        hide();
        if (editText != null) {
            editText.setText("");
        }
        commentMode = 0;
        targetCommentId = "0";
        replyTarget = new CommentPanel.CommentDraft2("", targetArticleId, "0", replyTarget.itemId);
    }

    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    public View getButton() {
        return sendButton;
    }

    public void setSendEnabled(boolean enabled) {
        if (sendButton != null) {
            sendButton.setEnabled(enabled);
        }
    }

    /**
     * Only a successful send marks the footer as commented and raises the count by one, e.g. 4 to
     * 5.
     */
    public void onSendFinished(boolean success) {
        if (success) {
            markCommented();
            setCommentCount(commentCount + 1);
        }
    }

    public void markCommented() {
        commented = true;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setStatusTextCallback(StatusTextCallback statusTextCallback) {
        this.statusTextCallback = statusTextCallback;
    }

    /**
     * The callback gets the same hint as the field, even when the field is missing.
     */
    void showHint(String hint) {
        if (editText != null) {
            editText.setHint(hint);
        }
        if (statusTextCallback != null) {
            statusTextCallback.onHintChanged(hint);
        }
    }

    /**
     * Does nothing without a panel callback; CommentPanel then opens the login screen itself.
     */
    void requestLogin() {
        if (panelCallback != null) {
            panelCallback.requestLoginPanelOpen();
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getArticleId() {
        return articleId;
    }

    /**
     * Changes only the kept article id; targetArticleId changes only through setComment or
     * CommentPanel.
     */
    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getCommentId() {
        return commentId;
    }

    /**
     * Unlike setArticleId, this also moves the comment target.
     */
    public void setCommentId(String commentId) {
        this.commentId = commentId;
        this.targetCommentId = commentId;
    }

    /**
     * Makes the comment the reply target: the next comment goes to its article and comment. With
     * showHint the hint names the user replied to; otherwise the caller sets it.
     */
    public void setComment(CommentMessage comment, boolean showHint) {
        // A comment without an article id keeps the current article target; the comment target
        // always changes.
        if (comment.getArticleId() != null) {
            setArticleId(String.valueOf(comment.getArticleId()));
            targetArticleId = articleId;
        }
        setCommentId(String.valueOf(comment.getCommentId()));
        if (showHint) {
            showHint("回复 " + comment.getDisplayName() + "：");
        }
    }
}
