/*
 * List adapter for the replies under one comment. It keeps the owning comment row's holder so that
 * each reply row's view holder can be built as an inner CommentViewHolder of that row's
 * ArticleCommentAdapter. Row binding is left to the ItemBinder passed in, such as ReplyBinder,
 * which reads the fields filled here from the row view's tag.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class CommentReplyAdapter extends ItemAdapterBase<CommentBvo> {

    final ArticleCommentAdapter.CommentHolder holder;

    CommentReplyAdapter(ArticleCommentAdapter.CommentHolder holder, Activity activity, int itemLayoutResId, View headerView,
            View loadingView, ListView listView, ItemBinder<CommentBvo> binder) {
        super(activity, itemLayoutResId, headerView, loadingView, listView, binder);
        this.holder = holder;
    }

    @Override
    public ItemViewHolder createHolder(View convertView) {
        // CommentViewHolder is an inner class, so it needs an enclosing adapter instance, and
        // holder.adapter supplies it.
        ArticleCommentAdapter.CommentViewHolder holder = this.holder.adapter.new CommentViewHolder();
        // Only the reply-row fields with haslci ids are filled, and ReplyBinder relies on the two
        // layouts, the name and text views and both avatar views; a view missing from the layout
        // leaves its field null.
        holder.rootView = convertView;
        holder.thanksLayout = convertView.findViewById(R.id.ll_haslci_thanks);
        holder.commentLayout = convertView.findViewById(R.id.ll_haslci_comment);
        holder.titleView = (TextView) convertView.findViewById(R.id.tv_haslci_title);
        holder.timeView = (TextView) convertView.findViewById(R.id.tv_haslci_time);
        holder.postTextView = (TextView) convertView.findViewById(R.id.tv_haslci_post_text);
        holder.senderNameView = (TextView) convertView.findViewById(R.id.tv_haslci_sender_name);
        holder.receiverNameView = (TextView) convertView.findViewById(R.id.tv_haslci_receiver_name);
        holder.contentView = (TextView) convertView.findViewById(R.id.tv_haslci_post_text_1);
        holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_haslci_avatar);
        holder.commentAvatarView = (ImageView) convertView.findViewById(R.id.iv_haslci_avatar_1);
        return holder;
    }
}
