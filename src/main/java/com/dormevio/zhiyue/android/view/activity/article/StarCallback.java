/*
 * Updates a menu row after a star request. Success shows the selected icon with the cancel-star
 * text and sets result code 11 on the activity. Failure restores the unselected icon and the star
 * text.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeListDialog;

class StarCallback implements LikeListDialog.LikeListCallback {
    final ArticleForumActivity.MoreActionDialog owner;

    final ImageView icon;

    final TextView textView;

    StarCallback(ArticleForumActivity.MoreActionDialog moreActionDialog, ImageView imageView, TextView textView) {
        owner = moreActionDialog;
        icon = imageView;
        this.textView = textView;
    }

    @Override
    public void fail() {
        // Failure puts the row back to unstarred and leaves the activity result untouched.
        icon.setImageResource(R.drawable.selector_article_more_action_item_like);
        icon.setSelected(false);
        textView.setText(owner.activity.getString(R.string.forum_star));
    }

    @Override
    public void success() {
        icon.setImageResource(R.drawable.selector_article_more_action_item_like);
        icon.setSelected(true);
        textView.setText(owner.activity.getString(R.string.forum_star_cancel));
        // Result 11 is set only on success, so the caller sees a change only when the star went
        // through.
        owner.activity.setResult(11);
    }
}
