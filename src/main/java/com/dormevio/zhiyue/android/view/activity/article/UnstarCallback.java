/*
 * Updates a menu row after an unstar request. Success shows the unselected icon with the star text
 * and sets result code 11 on the activity. Failure restores the selected icon and the cancel-star
 * text.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeListDialog;

class UnstarCallback implements LikeListDialog.LikeListCallback {
    final ArticleForumActivity.MoreActionDialog owner;

    final ImageView icon;

    final TextView textView;

    UnstarCallback(ArticleForumActivity.MoreActionDialog moreActionDialog, ImageView imageView, TextView textView) {
        owner = moreActionDialog;
        icon = imageView;
        this.textView = textView;
    }

    @Override
    public void fail() {
        // Failure leaves the row showing the article as still starred and does not touch the
        // activity result.
        icon.setImageResource(R.drawable.selector_article_more_action_item_like);
        icon.setSelected(true);
        textView.setText(owner.activity.getString(R.string.forum_star_cancel));
    }

    @Override
    public void success() {
        icon.setImageResource(R.drawable.selector_article_more_action_item_like);
        icon.setSelected(false);
        textView.setText(owner.activity.getString(R.string.forum_star));
        // Result 11 is set only on success, the same code a successful star uses.
        owner.activity.setResult(11);
    }
}
