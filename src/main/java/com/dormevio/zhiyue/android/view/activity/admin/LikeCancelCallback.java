/*
 * Updates the like icon and label after a like toggle. On success the icon is selected, the label
 * shows the cancel text and the activity result is set to 11. On failure the icon and label go
 * back to the unselected plain-like state.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeListDialog;

class LikeCancelCallback implements LikeListDialog.ToggleCallback {

    final TougaoPreviewActivity.ActionMenu holder;
    final ImageView likeIcon;
    final TextView textView;

    LikeCancelCallback(TougaoPreviewActivity.ActionMenu holder, ImageView likeIcon, TextView textView) {
        this.holder = holder;
        this.likeIcon = likeIcon;
        this.textView = textView;
    }

    @Override
    public void success() {
        // The image resource is reset in both branches, so the selector drawable's look follows
        // the selected flag set next.
        likeIcon.setImageResource(R.drawable.selector_article_more_action_item_like);
        likeIcon.setSelected(true);
        textView.setText(holder.activity.getString(R.string.forum_star_cancel));
        // Result code 11 is set only on success, so a failed toggle leaves the activity's result
        // as it was.
        holder.activity.setResult(11);
    }

    @Override
    public void fail() {
        likeIcon.setImageResource(R.drawable.selector_article_more_action_item_like);
        likeIcon.setSelected(false);
        textView.setText(holder.activity.getString(R.string.forum_star));
    }
}
