/*
 * Builds the list dialog of actions for one comment, choosing the entries from the comment's state
 * and the current user. Each entry is a CommentAction that pairs a label with a numeric code. The
 * same list is handed to CommentMenuClickListener, which maps the tapped row index back to an
 * action and dispatches on its code. Report and cancel are always present, and cancel is always
 * last.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import com.dormevio.zhiyue.android.view.order.ActionTask;
import android.content.Context;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;

import com.dormevio.zhiyue.android.view.widget.ListDialogFactory;

import java.util.ArrayList;

public class CommentMenu
{
    /**
     * These are shared, unchanging entries. CommentMenuClickListener switches on their codes, not
     * on list order: 0 replies, 1 copies, 2 reports and 4 deletes, while 3 (cancel) only
     * dismisses.
     */
    private static CommentAction replyAction  = new CommentAction("回复评论", 0);
    private static CommentAction copyAction   = new CommentAction("复制评论", 1);
    private static CommentAction reportAction = new CommentAction("举报评论", 2);
    private static CommentAction deleteAction = new CommentAction("删除评论", 4);
    private static CommentAction cancelAction = new CommentAction("取消", 3);

    public static Dialog showCommentMenu(Context context, ArticleComment comment, ReplyListener replyListener,
            LayoutInflater inflater, ActionTask.ActionCallback actionCallback)
    {
        // Row order in the dialog equals insertion order here, so a row index from the dialog
        // indexes this list directly.
        ArrayList<CommentAction> actions = new ArrayList<CommentAction>(5);
        // A nonzero blocked flag hides reply; copy is offered only for comments of type 0.
        boolean blocked = comment.getBlocked() != 0;
        if (!blocked)
        {
            actions.add(replyAction);
        }

        if (comment.getType() == 0)
        {
            actions.add(copyAction);
        }

        actions.add(reportAction);

        // The current user is read from the application's model; a null user never gets the delete
        // entry.
        User user = ((ZhiyueApplication) context.getApplicationContext()).getModel().getUser();

        // Only admins and the comment's author may delete it
        if (user != null && (user.isAdmin() || StringUtils.equals(comment.getCreater(), user.getId())))
        {
            actions.add(deleteAction);
        }
        actions.add(cancelAction);

        // Labels are copied into a parallel array in list order. For example, a blocked type-0
        // comment seen by a user who is not its author and not an admin yields copy, report and
        // cancel.
        CharSequence[] items = new CharSequence[actions.size()];
        for (int i = 0; i < items.length; i++)
        {
            items[i] = actions.get(i).desc;
        }

        String title = context.getString(R.string.btn_comment_next);
        // The listener keeps the same actions list, so its lookups by row stay aligned with the
        // items shown.
        return ListDialogFactory.createListDialog(context, (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE), title, items, new CommentMenuClickListener(actions,
                replyListener, comment, context, actionCallback));
    }

    /**
     * Called with the comment id and its author's name when the reply entry is chosen.
     */
    public interface ReplyListener
    {
        public void onReply(String commentId, String toUserName);
    }

    static class CommentAction
    {
        final String desc;
        final int    action;

        private CommentAction(String desc, int action)
        {
            super();
            this.desc = desc;
            this.action = action;
        }
    }
}
