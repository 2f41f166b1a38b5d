/*
 * Reacts to a posted comment by updating the activity's comment list, then collapses the voice
 * input and resets the given input view. When the action menu's ascending flag is set, the new
 * comment is parsed from the message's extra JSON, stamped with the current user and added
 * locally. Otherwise the whole list is refreshed. The forbidden flag is not read.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;
import com.dormevio.zhiyue.android.view.activity.article.comment2.VoiceCommentInputView;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;

class CommentActionListener implements CommentPanel.CommentCallback {

    final TougaoPreviewActivity activity;
    final VoiceCommentInputView listener;

    CommentActionListener(TougaoPreviewActivity activity, VoiceCommentInputView listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCommentResult(ActionMessage msg, boolean forbidden) {
        try {
            // In ascending order the comment is added from the reply itself, with no reload. Any
            // other order refreshes the list instead.
            if (activity.actionMenu.ascending) {
                String extra = msg.getExtra();
                // A blank or null extra adds nothing, and the collapse and reset below still run.
                if (StringUtils.isNotBlank(extra)) {
                    ArticleComment articleComment = JsonReader.parseObject(extra, ArticleComment.class);
                    if (articleComment != null) {
                        // The user is set from the local model, replacing any user the parsed JSON
                        // held.
                        articleComment.setUser(new UserInfo(
                                activity.zhiyueModel.getUser()));
                    }

                    activity.commentController.addComment(articleComment);
                }


            } else {
                activity.commentController.refresh();
            }

            activity.voiceInput.collapse();
            listener.reset();
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
