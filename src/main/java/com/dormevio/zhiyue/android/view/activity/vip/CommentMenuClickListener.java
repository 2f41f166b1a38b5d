/*
 * Handles taps on the per-message action dialog built by the message center adapter. Index 0 turns
 * the message into a comment target, passes it to the article listener and any contribution
 * listener, then scrolls the list to the message. Index 1 opens the message's contribution or
 * article, and index 2 only closes the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessage;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ActionRecords;

@SuppressWarnings("deprecation")
class CommentMenuClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Adapter position of the message, used to scroll the list back to it.
     */
    final int position;

    final Message message;

    final MessageCenterAdapter messageDialogs;

    CommentMenuClickListener(MessageCenterAdapter messageCenterActivity, Message msg, int position) {
        this.messageDialogs = messageCenterActivity;
        this.message = msg;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                CommentMessage tempComment = new CommentMessage();
                // A contribution takes precedence over an article; if the message has neither, the
                // article id is left unset.
                if (message.getContrib() != null) {
                    // new Long(String) parses the id, so a non-numeric id throws
                    // NumberFormatException.
                    tempComment.setArticleId(new Long(message.getContrib().getId()));
                } else if (message.getArticle() != null) {
                    tempComment.setArticleId(new Long(message.getArticle().getId()));
                }
                tempComment.setCommentId(new Long(message.getId()));
                tempComment.setDisplayName(message.getUser().getName());
                messageDialogs.articleListener.setComment(tempComment, false);
                // The ids sent on are read back from the article listener after setComment, so
                // they are whatever that call stored; the contribution listener is optional.
                if (messageDialogs.contribListener != null)
                    messageDialogs.contribListener.onSelected(messageDialogs.articleListener.getArticleId(),
                                                              messageDialogs.articleListener.getCommentId(), message.getItemId(),
                                                              message.getUser().getName());
                // Scrolls the list to the tapped message so it stays in view once the reply
                // begins.
                messageDialogs.listView.getRefreshableView().setSelection(position);
                messageDialogs.actionDialog.dismiss();
                return;
            case 1:
                if (message.getContrib() != null) {
                    messageDialogs.openContribution(messageDialogs.activity, message.getContrib(),
                                                    messageDialogs.zhiyueApplication.getModel().getUser().getBlockComment());
                } else if (message.getArticle() != null) {
                    String articleId = message.getArticle().getId();
                    // Only the article path records a tracking event; opening a contribution does
                    // not.
                    EventTracker.track(ActionRecords.createRecord(ActionRecords.EventAction.MESSAGE_NOTICE, articleId, ActionRecords.ActionKind.UNKNOW));
                    // A non-blank tabloid item id opens by name with that id; otherwise the
                    // article opens by mode with false and 1.
                    if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                        messageDialogs.htmlParser.openLinkWithName(message.getTabloidItemId(), articleId);
                    } else {
                        messageDialogs.htmlParser.openLinkWithMode(articleId, false, 1);
                    }
                }
                messageDialogs.actionDialog.dismiss();
                return;
            case 2:
                messageDialogs.actionDialog.dismiss();
                return;
            // Any other index returns without dismissing, so the dialog stays open.
            default:
                return;
        }
    }
}
