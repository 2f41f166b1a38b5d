/*
 * Handles the outcome of a comment sent from the comment panel. It adds the new comment to the
 * list, updates the comment count, collapses the comment bar and resets voice recording. For
 * articles with category 7 and status 3, it also reads the server's code to show messages, show
 * the share notice, disable the post button or reload the winners. A win in the answer opens a
 * grab dialog whose share and close callbacks point back here. A winners list in the answer is
 * merged into the activity's two winner lists.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.util.TypedValue;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleGrabDialog;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;

class ArticleCommentCallback implements CommentPanel.CommentCallback {
    final ArticleForumNewActivity activity;
    ArticleCommentCallback(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCommentResult(ActionMessage am, boolean isPost) {
        // For status 3, the whole grab comment list is replaced with the answer's comments, placed
        // below the bottom of the creator-info header view. Otherwise only the single posted
        // comment is appended.
        if (activity.article.getStatus() == 3) {
            activity.commentList.setHeaderBottom(activity.headerView
                    .findViewById(R.id.lay_grab_creator_article_info)
                    .getBottom());
            activity.commentList.setGrabComments(activity.article.getCmtWords(), am.getCmts(),
                    true);
            activity.commentList
                    .setArticleStatus(activity.article.getStatus());
        } else {
            try {
                // The posted comment comes back as JSON in the extra field. The current user is
                // attached so the comment shows the poster's info without a reload.
                ArticleComment articleComment = JsonParser
                        .parse(am.getExtra(), ArticleComment.class);

                if (articleComment != null) {
                    User user = activity.zhiyueModel.getUser();
                    articleComment.setUser(new UserInfo(user));
                }
                // addComment is called even when parsing yields null. Any exception from parsing
                // or adding is swallowed, so a parse failure just skips the append without notice.
                activity.commentList.addComment(articleComment);
            } catch (Exception x) {

            }

        }
        // This flag is set for every result, posted or not, before any of the branches below.
        activity.commented = true;
        // Only a post raises the count, and only when stats exist. For example, a count of 4
        // becomes 5 in both the article's stats and the displayed count.
        if (isPost) {
            if (activity.articleHolder.getArticle().getStat() != null) {
                int newCount = activity.articleHolder.getArticle().getStat()
                        .getCommentCount() + 1;
                activity.articleHolder.getArticle().getStat()
                        .setCommentCount(newCount);
                activity.setCommentCount(newCount);
            }
        }
        // Collapsing the bar and resetting voice recording happen for every result, so the input
        // also closes when the server rejects the comment.
        activity.commentBar.collapse();
        activity.voiceRecordController.reset();
        if (activity.article.getCat() == 7 && activity.article
                .getStatus() == 3) {
            // A message is shown as a password toast only when it is non-blank, differs from the
            // fixed success text and the code is not -4000.
            if (!StringUtils.equals("评论成功", am.getMessage()) && StringUtils
                    .isNotBlank(am.getMessage()) && am.getCode() != -4000) {
                activity.showPasswordToast(am.getMessage());
            }

            // Code -4000 shows the share notice and leaves remainTimes unchanged. Every other code
            // stores the server's remaining count.
            if (am.getCode() == -4000) {
                activity.shareNoticeLayout.setVisibility(View.VISIBLE);
            } else {
                activity.remainTimes = am.getRemainTimes();
                // With no tries left and code -3000, the button is greyed, relabelled and made
                // unclickable, and its text is set to 14sp converted to pixels. The footer and the
                // winners are then refreshed.
                if (activity.remainTimes <= 0 && am.getCode() == -3000) {
                    activity.postCommentButton
                            .setBackgroundResource(R.drawable.bg_btn_grab_grey);
                    activity.postCommentButton.setText("中奖机会已用完,去看看别的抢楼");
                    activity.postCommentButton.setClickable(false);
                    activity.postCommentButton.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            DisplayUtils.sp2px(
                                    activity.getActivity(),
                                    14));
                    activity.updateFooterByStatus();
                    activity.loadWinnerList();
                }
            }

            // Code -1000 disables the button and reloads the winners, separately from the checks
            // above.
            if (am.getCode() == -1000) {
                activity.postCommentButton.setEnabled(false);
                activity.loadWinnerList();
            }
        } else {
            // Outside the status-3, category-7 case, the server message is toasted whatever the
            // code.
            ToastUtils.show(activity.getActivity(), am.getMessage());
        }

        // A win result of 1 opens the grab dialog. The remainTimes passed to it is the value just
        // updated above, or the earlier value when the code was -4000.
        if (am.getWin() != null && am.getWin().getResult() == 1) {
            activity.grabDialog = new ArticleGrabDialog(
                    activity.getActivity(),
                    new ArticleGrabShareCallback(this));
            activity.grabDialog.show(am.getWin(), activity.article,
                    am.getWin(),
                    activity.remainTimes, activity.article.getExtraTimes(),
                    new ArticleGrabCloseCallback(this));
        }
        if (am.getWinners() != null && am.getWinners().size() > 0) {
            // collect the winners that were not known before
            if (activity.winnersList != null && am.getWinners().size() != activity.winnersList.size()) {
                // The first size entries of the new list are copied, treating its head as the new
                // winners. For example, 5 received against 3 known copies entries 0 and 1. A
                // shorter new list gives a negative size, so nothing is copied.
                int size = am.getWinners().size() - activity.winnersList.size();
                if (size != 0) {
                    for (int i = 0; i < size; i++) {
                        GrabWinnerMeta meta = am.getWinners().get(i);
                        activity.winnersListCopy.add(meta);
                    }
                }
            }
            // The list is replaced even when winnersList was null; in that case nothing is added
            // to the copy list.
            activity.winnersList = am.getWinners();

        }
    }
}
