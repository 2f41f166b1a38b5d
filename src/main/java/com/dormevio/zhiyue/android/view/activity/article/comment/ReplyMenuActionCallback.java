/*
 * Acts on the option picked in the menu that ReplyMenuClickListener opens for a reply, keyed by
 * the option tag. Tag 0 starts a reply to that reply, 1 copies its text, 3 opens InformActivity
 * for its id and 4 deletes it through CommentDeleter with a ReplyDeleteCallback. The handling
 * matches MoreMenuActionCallback except that every value comes from the CommentBvo reply, whose
 * name is read with getName(). Other tags do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.clipboard.ClipboardHelper;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.header.OptionDialog.ClickActionCallback;
import com.dormevio.zhiyue.android.view.order.CommentDeleter;

class ReplyMenuActionCallback implements ClickActionCallback {

    final ReplyMenuClickListener clickListener;

    ReplyMenuActionCallback(ReplyMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onOptionSelected(View view) {
        Integer tag = (Integer) view.getTag();
        if (tag == 0) {
            // Replying requires the adapter's reply listener, and without one choosing reply does
            // nothing.
            if (this.clickListener.binder.holder.adapter.replyListener != null) {
                this.clickListener.binder.holder.adapter.replyListener.replyTo(this.clickListener.reply.getId(),
                        this.clickListener.reply.getName());
            }
        } else if (tag == 3) {
            InformActivity.start(this.clickListener.binder.holder.adapter.activity, this.clickListener.reply.getId(),
                    2);
        } else if (tag == 1) {
            ClipboardHelper clipboard = new ClipboardHelper(this.clickListener.binder.holder.adapter.activity);
            clipboard.copyText(this.clickListener.reply.getText());
            ToastUtils.show(this.clickListener.binder.holder.adapter.activity, R.string.copy_success);
        } else if (tag == 4) {
            // Deletion goes through the outer adapter's zhiyueModel, and ReplyDeleteCallback
            // applies the result to the binder's list.
            new CommentDeleter(this.clickListener.binder.holder.adapter.zhiyueModel,
                    this.clickListener.reply.getId())
                    .delete(new ReplyDeleteCallback(this));
        }
    }
}
