/*
 * Binds a comment into a row view by setting the user name and handing the comment field to the
 * parent binder's bindCommentContent. A CommentViewHolder stored in the view's tag keeps the two
 * looked-up children, so findViewById runs only on the first bind of a given view.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;

public class CommentViewFactory extends CommentViewBinder {

    public CommentViewFactory(Context context, ZhiyueModel mm,
                              AdapterCallback adapterCallback) {
        super(context, mm, adapterCallback);
    }

    @Override
    public View bindCommentView(View v, ArticleComment comment, int position) {
        // A null view is returned as null without any binding.
        if (v != null) {
            BitmapRecycler.restore(v);
            CommentViewHolder holder;
            Object tag = v.getTag();
            if (tag == null) {
                holder = new CommentViewHolder();
                holder.usernameText = (TextView) v.findViewById(R.id.username);
                holder.commentField = v.findViewById(R.id.comment_field);
                v.setTag(holder);
            } else {
                // Any other kind of object already in the tag would fail this cast.
                holder = (CommentViewHolder) tag;
            }
            holder.usernameText.setText(comment.getUserName());
            // The third argument, named position here, is forwarded as is; CommentGroupHolder
            // passes its line limit in this slot.
            super.bindCommentContent(holder.commentField, comment, position);
            BitmapRecycler.restore(v);
        }
        return v;
    }

    public static class CommentViewHolder {
        TextView usernameText;
        View commentField;
    }
}
