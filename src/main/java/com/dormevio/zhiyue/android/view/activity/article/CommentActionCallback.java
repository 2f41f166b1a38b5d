/*
 * Updates the article screen after a comment is posted. It adds or reloads comments, raises the
 * visible count, resets both the text and voice inputs, and shows the server's message.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;

class CommentActionCallback implements CommentPanel.CommentCallback {

    final ArticleForumActivity activity;

    CommentActionCallback(ArticleForumActivity acticle) {
        this.activity = acticle;
    }

    @Override
    public void onCommentResult(ActionMessage message,
                                boolean countChanged) {
        // In normal order the whole list is refreshed. In reverse order the new comment is parsed
        // from the message's extra JSON and added directly, and nothing is added when extra is
        // blank.
        if (!this.activity.moreActionDialog.reverseOrder) {
            this.activity.commentList.refresh();
        } else if (StringUtils.isNotBlank(message.getExtra())) {
            try {
                // A parse exception is caught and the comment is not added. A parsed comment gets
                // the current user attached as its author.
                ArticleComment cm = JsonParser.parse(message.getExtra(), ArticleComment.class);
                if (cm != null)
                    cm.setUser(new UserInfo(activity.currentUser));
                this.activity.commentList.addComment(cm);
            } catch (Exception e) {
                // an unparsable comment is not added to the list
            }
        }
        // Set after either branch, including when nothing was added to the list.
        this.activity.commented = true;
        if (countChanged && (this.activity.articleStat != null)) {
            // The new count is the stat's count plus one; for example, 4 becomes 5. It is written
            // to the held article's stat and to the shown count. This step is skipped when
            // countChanged is false or no stat is loaded.
            int newCount = this.activity.articleStat.getCommentCount() + 1;
            this.activity.articleHolder.getArticle().getStat().setCommentCount(newCount);
            this.activity.setCommentCount(newCount);
        }
        this.activity.commentInput.setInputActive(false);
        this.activity.voiceCommentInput.reset();
        ToastUtils.show(this.activity.getActivity(), message.getMessage());
    }
}
