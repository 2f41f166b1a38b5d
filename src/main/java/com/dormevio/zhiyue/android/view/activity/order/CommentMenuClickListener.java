/*
 * Handles a tap on a row of the comment menu dialog. The row index selects the CommentAction from
 * the list CommentMenu built, and the action's code decides whether to copy the text, start a
 * reply, delete the comment or report it. Delete results go to the supplied callback, and report
 * results go to a ReportCallback that reads this listener's context. The dialog is dismissed after
 * every choice.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Context;
import com.dormevio.zhiyue.android.view.order.ActionTask;
import android.content.DialogInterface;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.clipboard.ClipboardHelper;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionClient;
import com.dormevio.zhiyue.android.view.order.ReportTask;

import java.util.ArrayList;

final class CommentMenuClickListener implements DialogInterface.OnClickListener
{
    final ArrayList<CommentMenu.CommentAction> actions;
    final CommentMenu.ReplyListener    replyListener;
    final ArticleComment   comment;
    final Context          context;
    /**
     * Receives the outcome of a delete request so the caller can update its list.
     */
    final ActionTask.ActionCallback refreshListener;

    CommentMenuClickListener(ArrayList<CommentMenu.CommentAction> actions, CommentMenu.ReplyListener replyListener,
            ArticleComment comment, Context context,
            ActionTask.ActionCallback refreshListener)
    {
        super();
        this.actions = actions;
        this.replyListener = replyListener;
        this.comment = comment;
        this.context = context;
        this.refreshListener = refreshListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // which is the dialog row index; it is valid only because actions is in the same order as
        // the dialog items.
        CommentMenu.CommentAction action = actions.get(which);
        switch (action.action)
        {
        // Copies the comment text to the clipboard and confirms with a toast.
        case 1:
            ClipboardHelper clipboardManager = new ClipboardHelper(context);
            clipboardManager.copyText(comment.getText());
            ToastUtils.show(context, R.string.copy_success);
            break;

        case 0:
            // Reply is skipped without notice when no listener was given.
            if (replyListener != null)
                replyListener.onReply(comment.getId(), comment.getUserName());
            break;

        case 4:
            // Deletion runs through an ActionClient keyed by the comment id, built on the
            // application's model.
            ActionClient actionClient = new ActionClient(((ZhiyueApplication) context
                    .getApplicationContext()).getModel(), comment.getId());
            actionClient.delete(refreshListener);
            break;
        case 2:
            ZhiyueApplication app=(ZhiyueApplication) context.getApplicationContext();
            // The report is sent with the comment id and type code 2, and its result is shown by
            // ReportCallback.
            ReportTask reportCommentClient = new ReportTask(context, comment.getId(),
                    2, app.getModel());
            reportCommentClient.setCallback(new ReportCallback(this)).execute();
            break;
        }

        // Code 3 (cancel), or any code with no case, skips the switch and only reaches this
        // dismiss.
        dialog.dismiss();
    }

}
