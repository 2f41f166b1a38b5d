/*
 * Wraps a comment item view, its button and its count label so callers can show the comment count,
 * mark the item as commented and show or hide all three views together.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class CommentCountView {
    final View itemView;
    final ImageButton button;
    final TextView countText;

    public CommentCountView(View item, ImageButton button, TextView countText) {
        this.itemView = item;
        this.button = button;
        this.countText = countText;
    }

    public void setCommentCount(int countNow) {
        // Zero or negative counts leave the label empty instead of showing "0". For example, 5
        // shows "5" and 0 shows nothing.
        if (countNow > 0) {
            this.countText.setText(countNow + "");
        } else {
            this.countText.setText("");
        }
    }

    public void clearState() {
    }

    public void reset() {
    }

    public void markCommented() {
        this.button.setSelected(true);
    }

    public ImageButton getButton() {
        return this.button;
    }

    public void setVisibility(int visibility) {
        this.itemView.setVisibility(visibility);
        this.button.setVisibility(visibility);
        this.countText.setVisibility(visibility);
    }
}
