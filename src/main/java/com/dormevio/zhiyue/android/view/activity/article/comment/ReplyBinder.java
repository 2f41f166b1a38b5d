/*
 * Binds one reply of a comment into a reply row, reading the row's CommentViewHolder from the view
 * tag. Thanks entries (HELPER_TYPE_USED_THANKS) show the thanks layout with message, date and
 * avatar. Normal and help-comment replies show the comment layout with sender, receiver, text and
 * avatar, and get a ReplyMenuClickListener. Other types hide both layouts. The replies list kept
 * here is the one ReplyDeleteCallback removes a deleted reply from.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

import java.util.List;

class ReplyBinder extends DefaultViewBinder<CommentBvo> {

    final ArticleCommentAdapter.CommentHolder holder;
    final List replies;

    ReplyBinder(ArticleCommentAdapter.CommentHolder holder, List replies) {
        this.holder = holder;
        this.replies = replies;
    }

    @Override
    public void bind(View view, CommentBvo reply) {
        // A null reply leaves the row as it was last bound.
        if (reply != null) {
            ArticleCommentAdapter.CommentViewHolder tagHolder = (ArticleCommentAdapter.CommentViewHolder) view.getTag();
            if (reply.getHelperType() == CommentBvo.HELPER_TYPE_USED_THANKS) {
                tagHolder.thanksLayout.setVisibility(View.VISIBLE);
                tagHolder.commentLayout.setVisibility(View.GONE);
                tagHolder.titleView.setText(reply.getMessage());
                tagHolder.timeView.setText(DateUtils.formatDate(reply.getCreateTime()));
                tagHolder.postTextView.setVisibility(View.GONE);
                ImageLoader.getInstance().displayUrlAvatar(reply.getImage(), tagHolder.avatarView,
                        ImageLoader.getUserAvatarStyle());
                // Clearing the listener keeps a reused row from opening the menu of a reply it
                // showed earlier.
                view.setOnClickListener(null);
            } else if (reply.getHelperType() == CommentBvo.HELPER_TYPE_NORMAL
                    || reply.getHelperType() == CommentBvo.HELPER_TYPE_HELP_COMMENT) {
                tagHolder.thanksLayout.setVisibility(View.GONE);
                tagHolder.commentLayout.setVisibility(View.VISIBLE);

                if (reply.getQuote() != null) {
                    tagHolder.receiverNameView.setText(reply.getQuote().getName());
                } else {
                    // The name is emptied rather than skipped so a reused row does not keep a
                    // previous receiver's name.
                    tagHolder.receiverNameView.setText("");
                }

                // replyWidthLimit is a static cache shared by all rows, computed from the first
                // normal reply bound and reused while it stays nonzero. Example: a 1080 px screen,
                // density 3.0 and a 20 px padding view give (int)(1080 - 327 - 20 + 1) / 2 = 367.
                if (ArticleCommentAdapter.replyWidthLimit == 0) {
                    View paddingTextView = view.findViewById(R.id.tv_haslci_padding);
                    paddingTextView.measure(0, 0);
                    int paddingWidth = paddingTextView.getMeasuredWidth();
                    ZhiyueApplication app = ZhiyueApplication.getInstance();
                    // Half of the row width left for the sender and receiver names
                    int screenWidth = app.getDisplayMetrics().widthPixels;
                    ArticleCommentAdapter.replyWidthLimit = (int) (screenWidth - app.getDisplayMetrics().density * 109.0F
                            - paddingWidth + 1.0F) / 2;
                }

                tagHolder.senderNameView.setText("");
                // measure(0, 0) passes unspecified specs, so the measured width is the receiver
                // name's full unconstrained width.
                tagHolder.receiverNameView.measure(0, 0);
                int receiverWidth = tagHolder.receiverNameView.getMeasuredWidth();
                // A receiver at least as wide as the limit caps the sender at the limit, and a
                // narrower one leaves the sender the rest of twice the limit. For example, a limit
                // of 367 and a 100 px receiver give the sender 634 px.
                if (receiverWidth >= ArticleCommentAdapter.replyWidthLimit) {
                    tagHolder.senderNameView.setMaxWidth(ArticleCommentAdapter.replyWidthLimit);
                } else {
                    tagHolder.senderNameView.setMaxWidth(ArticleCommentAdapter.replyWidthLimit * 2 - receiverWidth);
                }

                tagHolder.senderNameView.setText(reply.getName());
                tagHolder.contentView.setText(reply.getText());
                ImageLoader.getInstance().displayUrlAvatar(reply.getImage(), tagHolder.commentAvatarView,
                        ImageLoader.getUserAvatarStyle());
                // Each bind makes a fresh listener holding this binder and the current reply, so
                // the menu always acts on the reply the row now shows.
                view.setOnClickListener(new ReplyMenuClickListener(this, reply));
            } else {
                tagHolder.thanksLayout.setVisibility(View.GONE);
                tagHolder.commentLayout.setVisibility(View.GONE);
            }
        }
    }
}
