/*
 * Acts on the option picked in the more menu that MoreMenuClickListener opens for a top-level
 * comment, using the tag stored on each option. Tag 0 starts a reply, 1 copies the comment text, 3
 * opens InformActivity for the comment id and 4 deletes the comment through CommentDeleter with a
 * DeleteCommentCallback. Any other tag value does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.clipboard.ClipboardHelper;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.header.OptionDialog.ClickActionCallback;
import com.dormevio.zhiyue.android.view.order.CommentDeleter;

class MoreMenuActionCallback implements ClickActionCallback {

    final MoreMenuClickListener clickListener;

    MoreMenuActionCallback(MoreMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onOptionSelected(View view) {
        // The tag values must match the NamedBadge numbers set in MoreMenuClickListener, so
        // changing one side means changing the other.
        Integer tag = (Integer) view.getTag();
        if (tag == 0) {
            // Replying needs a reply listener on the adapter, and without one the option is
            // ignored.
            if (this.clickListener.holder.adapter.replyListener != null) {
                this.clickListener.holder.adapter.replyListener.replyTo(this.clickListener.comment.getId(),
                        this.clickListener.comment.getUserName());
            }
        } else if (tag == 3) {
            InformActivity.start(this.clickListener.holder.adapter.activity, this.clickListener.comment.getId(),
                    2);
        } else if (tag == 1) {
            ClipboardHelper clipboard = new ClipboardHelper(this.clickListener.holder.adapter.activity);
            clipboard.copyText(this.clickListener.comment.getText());
            ToastUtils.show(this.clickListener.holder.adapter.activity, R.string.copy_success);
        } else if (tag == 4) {
            // The delete request uses the adapter's zhiyueModel, and the result comes back to
            // DeleteCommentCallback, which updates the list.
            new CommentDeleter(this.clickListener.holder.adapter.zhiyueModel,
                    this.clickListener.comment.getId())
                    .delete(new DeleteCommentCallback(this));
        }
    }
}
