package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * The comment button in an article's footer with its count.
 */
public class CommentView {
    final View itemView;
    final ImageButton button;
    final TextView countText;

    public CommentView(View item, ImageButton button, TextView countText) {
        this.itemView = item;
        this.button = button;
        this.countText = countText;
    }

    public void setCommentCount(int count) {
        if (count > 0) {
            countText.setText(String.valueOf(count));
        } else {
            countText.setText("");
        }
    }

    public void markCommented() {
        button.setSelected(true);
    }

    public void reset() {
        button.setSelected(false);
    }

    public ImageButton getCommentIcon() {
        return button;
    }

    public void setVisibility(int visibility) {
        itemView.setVisibility(visibility);
        button.setVisibility(visibility);
        countText.setVisibility(visibility);
    }
}
