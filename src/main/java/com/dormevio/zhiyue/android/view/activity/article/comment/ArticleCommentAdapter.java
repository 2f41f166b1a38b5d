/*
 * Inflates one question-answer row per ArticleComment and fills it in bind, which gives each
 * button its own listener object holding the row's holder and comment. The comment list is kept by
 * reference, not copied, so a caller that changes it and calls notifyDataSetChanged sees its
 * changes drawn; CommentsController works that way. Vote results come back through VoteCallback,
 * which updates the comment and redraws. Replies are shown by a new CommentReplyAdapter made on
 * every bind, and more replies are fetched on demand through the model.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.ListViewForEmbed;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer rows of a question: author, text, votes, the accepted mark or the accept button for the
 * asker, and the answer's replies and thanks below it.
 */
public class ArticleCommentAdapter extends BaseAdapter {

    /** Width each of a reply's two names may take, worked out from the first reply bound. */
    static int replyWidthLimit = 0;

    final Activity activity;
    final ZhiyueModel zhiyueModel;
    final List<ArticleComment> comments;
    final CommentCallbacks.ArticleReplyCallback replyListener;
    final CommentCallbacks.CommentDeletedCallback deleteListener;
    /**
     * The article item id sent with the request for more replies.
     */
    final String articleItemId;
    /**
     * The asker's user id. It decides who may accept an answer and whose answers can never be
     * accepted.
     */
    final String creatorUserId;
    /**
     * The id of the accepted answer. When blank, no answer is accepted yet, which is one condition
     * for showing accept buttons.
     */
    String usedCommentId;

    public ArticleCommentAdapter(Activity activity, List<ArticleComment> comments,
                                 CommentCallbacks.ArticleReplyCallback replyListener,
                                 CommentCallbacks.CommentDeletedCallback deleteListener, String articleItemId,
                                 String creatorUserId, String usedCommentId) {
        this.activity = activity;
        // The model is read once here; it gives the signed-in user id for the accept check and
        // serves the more-replies request.
        this.zhiyueModel = ((ZhiyueApplication) activity.getApplication()).getModel();
        // A null list becomes an empty list, so getCount returns 0 instead of failing. A non-null
        // list stays the caller's own object.
        this.comments = comments != null ? comments : new ArrayList<ArticleComment>();
        this.replyListener = replyListener;
        this.deleteListener = deleteListener;
        this.articleItemId = articleItemId;
        this.creatorUserId = creatorUserId;
        this.usedCommentId = usedCommentId;
    }

    /** One answer row's views. */
    class CommentHolder {
        /**
         * Gives code that holds only a row's holder a way back to the adapter that made it.
         */
        final ArticleCommentAdapter adapter = ArticleCommentAdapter.this;
        ImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView textView;
        View acceptButton;
        View acceptedLayout;
        View actionView;
        View selectToggle;
        TextView likesView;
        View replyButton;
        View moreButton;
        ListViewForEmbed replyList;
        View repliesLayout;
        /**
         * This is replaced on every bind. The show-all click reads it at tap time, so replies go
         * into the adapter the row currently shows.
         */
        CommentReplyAdapter replyAdapter;
    }

    /** One reply row's views, filled by CommentReplyAdapter and bound by ReplyBinder. */
    class CommentViewHolder extends ItemAdapterBase.ItemViewHolder {
        View rootView;
        View thanksLayout;
        View commentLayout;
        TextView titleView;
        TextView timeView;
        TextView postTextView;
        TextView senderNameView;
        TextView receiverNameView;
        TextView contentView;
        ImageView avatarView;
        ImageView commentAvatarView;
    }

    /**
     * Result of a vote: the vote view is enabled again, and on success the comment's liked flag
     * and count follow the vote that was sent.
     */
    class VoteCallback implements OrderItemLoader.LikeCallback {
        final ArticleComment comment;
        final View actionView;
        /**
         * When ups is 1, a successful result clears the like and lowers the count; any other value
         * sets the like and raises the count.
         */
        final int ups;

        VoteCallback(ArticleComment comment, View actionView, int ups) {
            this.comment = comment;
            this.actionView = actionView;
            this.ups = ups;
        }

        public void onResult(Exception e, LikeCommentMeta result) {
            // The view is re-enabled before the result is checked, so a failed vote also leaves
            // the view tappable.
            actionView.setEnabled(true);
            actionView.setClickable(true);
            // A vote counts as done only when there is no exception, there is a result, and the
            // code is 0; anything else shows a toast.
            if (e == null && result != null && result.getCode() == 0) {
                if (ups == 1) {
                    comment.setLiked(0);
                    // Math.max keeps the count from going negative. For example, likes 5 with ups
                    // 1 gives 4, and likes 0 with ups 1 stays 0.
                    comment.setLikes(Math.max(comment.getLikes() - 1, 0));
                } else {
                    comment.setLiked(1);
                    comment.setLikes(comment.getLikes() + 1);
                }
                // The redraw makes bind read the new liked flag and count into the toggle and the
                // number.
                notifyDataSetChanged();
            } else {
                // The result can be null here, so its message is read only behind the null check;
                // otherwise the generic failure text is shown.
                ToastUtils.show(activity, result != null && StringUtils.isNotBlank(result.getMessage())
                        ? result.getMessage() : activity.getString(R.string.action_fail));
            }
        }
    }

    public List<ArticleComment> getComments() {
        return comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when rows are added at the top.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        // Views are inflated and looked up only once per row. A recycled row reuses the holder
        // from its tag, and bind then overwrites every text, visibility and listener, so nothing
        // of the earlier comment stays.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.article_question_comment_item, parent, false);
            holder = new CommentHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.timeView = (TextView) convertView.findViewById(R.id.qa_comment_time);
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            holder.acceptButton = convertView.findViewById(R.id.qa_comment_accept);
            holder.acceptedLayout = convertView.findViewById(R.id.qa_comment_accepted);
            holder.actionView = convertView.findViewById(R.id.qa_comment_vote);
            holder.selectToggle = convertView.findViewById(R.id.qa_comment_vote_toggle);
            holder.likesView = (TextView) convertView.findViewById(R.id.qa_comment_likes);
            holder.replyButton = convertView.findViewById(R.id.qa_comment_reply);
            holder.moreButton = convertView.findViewById(R.id.qa_comment_more);
            holder.replyList = (ListViewForEmbed) convertView.findViewById(R.id.qa_comment_replies);
            holder.repliesLayout = convertView.findViewById(R.id.ll_haci_all_comments);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        ArticleComment comment = comments.get(position);
        bind(convertView, holder, comment);
        return convertView;
    }

    void bind(View view, final CommentHolder holder, final ArticleComment comment) {
        UserInfo user = comment.getUser();
        if (user == null) {
            // A comment read from a page names its author itself; the accept and profile actions read the user.
            user = new UserInfo();
            user.setUserId(comment.getCreater());
            user.setName(comment.getUserName());
            user.setAvatar(comment.getUserImageId());
            // The built user is stored on the comment, so later binds of the same comment skip
            // this step.
            comment.setUser(user);
        }
        ImageLoader.getInstance().displayUrlAvatar(user.getAvatar(), holder.avatarView, ImageLoader.getUserAvatarStyle());
        holder.avatarView.setOnClickListener(new UserProfileClickListener(holder, comment));
        holder.nameView.setText(user.getName());
        holder.timeView.setText(DateUtils.formatDate(comment.getCreateTime()));
        holder.textView.setText(comment.getText());

        // The asker sees an accept button on others' answers until one is accepted.
        boolean accepted = comment.isBeUsed() || StringUtils.equals(comment.getId(), usedCommentId);
        String authorId = user.getUserId();
        // For example, with usedCommentId blank and creatorUserId "u1" equal to the signed-in id,
        // an answer by "u2" gets the button but one by "u1" does not. A null creatorUserId never
        // allows accepting.
        boolean canAccept = StringUtils.isBlank(usedCommentId) && creatorUserId != null
                && StringUtils.equals(creatorUserId, zhiyueModel.getUserId()) && !StringUtils.equals(authorId, creatorUserId);
        holder.acceptedLayout.setVisibility(accepted ? View.VISIBLE : View.GONE);
        holder.acceptButton.setVisibility(!accepted && canAccept ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is hidden; a GONE view gets no taps.
        holder.acceptButton.setOnClickListener(new AcceptClickListener(holder, comment));

        holder.selectToggle.setSelected(comment.getLiked() == 1);
        holder.likesView.setText(String.valueOf(comment.getLikes()));
        // Enabled explicitly because a recycled row can still carry the state it had for its
        // earlier comment.
        holder.actionView.setEnabled(true);
        holder.actionView.setClickable(true);
        holder.actionView.setOnClickListener(new VoteClickListener(holder, comment));

        holder.replyButton.setOnClickListener(new ReplyClickListener(holder, comment));
        holder.moreButton.setOnClickListener(new MoreMenuClickListener(holder, comment));

        // The comment's own reply list is used when present, so replies added to it show on the
        // next bind. An empty list is used in place of null.
        List<CommentBvo> replies = comment.getReplys() != null ? comment.getReplys() : new ArrayList<CommentBvo>();
        // Each binding gets its own reply adapter, since the binder holds the list it deletes from.
        holder.replyAdapter = new CommentReplyAdapter(holder, activity, R.layout.article_comment_reply_item, null,
                null, holder.replyList, new ReplyBinder(holder, replies));
        holder.replyAdapter.setData(replies);
        // An empty reply list gives up its space, so rows without replies stay short.
        holder.replyList.setVisibility(replies.size() > 0 ? View.VISIBLE : View.GONE);

        // The row remembers which comment it shows, so a late reply list for another is dropped.
        view.setTag(R.id.ll_haci_all_comments, comment.getId());
        final View rowView = view;
        // The show-all link appears only when the reply count is above the replies held. For
        // example, 5 counted with 3 held shows it; 3 with 3 hides it.
        holder.repliesLayout.setVisibility(comment.getReplies() > replies.size() ? View.VISIBLE : View.GONE);
        holder.repliesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // holder.replyAdapter is read at tap time, not at bind time, so the request fills
                // the adapter the row shows now.
                ReplyListContext context = new ReplyListContext(holder, comment, holder.replyAdapter);
                // The request carries the article item id, false and this comment's id. Its result
                // goes to CommentListCallback along with the row view, whose tag was set above.
                zhiyueModel.helpUserReplyComments(context, articleItemId, false, comment.getId(),
                        new CommentListCallback(context, rowView));
            }
        });
    }
}
