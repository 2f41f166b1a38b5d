/*
 * Builds the rows of a comment list: for each comment it shows the author's name and avatar, a
 * relative time (with a floor number in front when asked), the text with the grab's command words
 * coloured, and a quote when the comment has one. Tapping a row's reply opens the screen's input
 * and sets the reply target. Own comments offer delete and others' comments offer report; both run
 * a server call and remove the comment from the list on success. The list, the reply switch, the
 * floor switch and the command words are shared state, and every setter refreshes the list after
 * changing them.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.order.ReportTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of an article's comments: author, time and text, with reply, delete (own comments) and
 * report (others' comments).
 */
public class HotCommentAdapter extends BaseAdapter {

    /** The screen's input is brought up when a row's reply is tapped. */
    public interface OnCommentActionListener {
        void onReplyClick();
    }

    /** A comment left the list, deleted by its author or reported. */
    public interface OnItemActionListener {
        void onCommentDeleted(ArticleComment comment);

        void onCommentReported(ArticleComment comment);
    }

    final Activity activity;
    final ZhiyueModel zhiyueModel;
    final OnCommentActionListener actionListener;
    final CommentCallbacks.ArticleReplyCallback replyCallback;
    final CommentCallbacks.CommentDeletedCallback deletedCallback;
    /**
     * Read on every bind to show or hide the reply action; setReplyEnabled refreshes the list so
     * rows already on screen follow.
     */
    boolean replyEnabled;
    /**
     * Never null: the constructor and setData replace a null list with an empty one, so getCount,
     * addData and removeComment need no null check.
     */
    List<ArticleComment> comments;
    OnItemActionListener itemActionListener;
    boolean floorShown;
    String cmtWords;

    public HotCommentAdapter(Activity activity, String articleId, OnCommentActionListener actionListener,
                             UserInfo creator, AdapterCallback recycler, List<ArticleComment> comments,
                             CommentCallbacks.ArticleReplyCallback replyCallback,
                             CommentCallbacks.CommentDeletedCallback deletedCallback, boolean replyEnabled,
                             String creatorUserId, boolean hot) {
        this.activity = activity;
        // The model supplies the current user's id for the own-comment check and makes the delete
        // call.
        this.zhiyueModel = ((ZhiyueApplication) activity.getApplication()).getModel();
        this.actionListener = actionListener;
        this.comments = comments != null ? comments : new ArrayList<ArticleComment>();
        this.replyCallback = replyCallback;
        this.deletedCallback = deletedCallback;
        this.replyEnabled = replyEnabled;
    }

    public void setReplyEnabled(boolean replyEnabled) {
        this.replyEnabled = replyEnabled;
        notifyDataSetChanged();
    }

    /** Grab comments show their floor before the time. */
    public void setFloorShown(boolean floorShown) {
        this.floorShown = floorShown;
        notifyDataSetChanged();
    }

    /** The grab's command words are marked in each comment's text. */
    public void setCmtWords(String cmtWords) {
        this.cmtWords = cmtWords;
        notifyDataSetChanged();
    }

    public void setOnItemActionListener(OnItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public List<ArticleComment> getComments() {
        return comments;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later additions and removals here
     * change that list too.
     */
    public void setData(List<ArticleComment> data) {
        comments = data != null ? data : new ArrayList<ArticleComment>();
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list and refreshes even when data is null.
     */
    public void addData(List<ArticleComment> data) {
        if (data != null) {
            comments.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * New comments go to index 0 so they show at the top; a null comment is ignored and causes no
     * refresh.
     */
    public void addComment(ArticleComment comment) {
        if (comment != null) {
            comments.add(0, comment);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes every entry with the same id. It scans backwards so that a removal never shifts an
     * entry not yet visited: ids [a, b, a] with a removed gives i=2 removed, i=1 kept, i=0
     * removed, leaving [b]. It does not refresh the list; deleteComment and reportComment do that
     * after their listeners run.
     */
    public void removeComment(ArticleComment comment) {
        if (comment == null) {
            return;
        }
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (StringUtils.equals(comments.get(i).getId(), comment.getId())) {
                comments.remove(i);
            }
        }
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
        // The id is the position, so ids shift when addComment inserts at the top.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none is recycled. Every view, text, visibility and listener
        // below is set again on each call, so a reused row keeps nothing from its earlier comment.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.hot_comment_item, null);
        }
        final ArticleComment comment = comments.get(position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView time = (TextView) convertView.findViewById(R.id.hot_comment_time);
        TextView text = (TextView) convertView.findViewById(R.id.text);
        TextView reply = (TextView) convertView.findViewById(R.id.hot_comment_reply);
        TextView delete = (TextView) convertView.findViewById(R.id.tv_delete);
        TextView inform = (TextView) convertView.findViewById(R.id.hot_comment_inform);

        UserInfo user = comment.getUser();
        // Without a user object the name comes from the comment's own userName and the user id
        // stays null.
        String userId = user != null ? user.getUserId() : null;
        String userName = user != null ? user.getName() : comment.getUserName();
        name.setText(userName);
        if (user != null && StringUtils.isNotBlank(user.getAvatar())) {
            ImageLoader.getInstance().displayUrlAvatar(user.getAvatar(), avatar, ImageLoader.getDefaultAvatarStyle());
        } else {
            avatar.setImageResource(R.drawable.default_avatar_ios7);
        }
        CharSequence timeText = android.text.format.DateUtils.getRelativeTimeSpanString(comment.getCreateTime());
        // With floors shown and a floor present, the time reads as the formatted floor string, two
        // spaces, then the relative time; otherwise it is the relative time alone.
        time.setText(floorShown && StringUtils.isNotBlank(comment.getFloor())
                ? activity.getString(R.string.forum_replayer_no, comment.getFloor()) + "  " + timeText : timeText);
        text.setText(markCmtWords(comment.getText()));
        // Visibility is set in both cases so a recycled row does not keep a quote from its earlier
        // comment.
        convertView.findViewById(R.id.lay_comment_quote).setVisibility(comment.getQuote() != null ? View.VISIBLE : View.GONE);
        if (comment.getQuote() != null) {
            ((TextView) convertView.findViewById(R.id.text_quote_name)).setText(comment.getQuote().getName());
            ((TextView) convertView.findViewById(R.id.text_quote_message)).setText(comment.getQuote().getMessage());
        }

        reply.setVisibility(replyEnabled ? View.VISIBLE : View.GONE);
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first so the screen's input comes up, then the reply target is
                // set to this comment's id and the author's name from nameOf, which is empty when
                // no name is known.
                if (actionListener != null) {
                    actionListener.onReplyClick();
                }
                if (replyCallback != null) {
                    replyCallback.replyTo(comment.getId(), nameOf(comment));
                }
            }
        });

        // A comment without a user id never counts as own, so it always shows report rather than
        // delete.
        boolean own = userId != null && StringUtils.equals(userId, zhiyueModel.getUserId());
        delete.setVisibility(own ? View.VISIBLE : View.GONE);
        inform.setVisibility(own ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment(comment);
            }
        });
        inform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportComment(comment);
            }
        });
        return convertView;
    }

    /**
     * Only the first match is coloured. For the text "go win go" with command words "go", start is
     * 0 and characters 0 to 2 are marked while the second "go" stays plain. Null text, blank words
     * or no match return the text unchanged.
     */
    CharSequence markCmtWords(String text) {
        int start = text == null || StringUtils.isBlank(cmtWords) ? -1 : text.indexOf(cmtWords);
        if (start < 0) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_f0__district)),
                start, start + cmtWords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Takes the user object's name first and the comment's userName otherwise, and never returns
     * null.
     */
    static String nameOf(ArticleComment comment) {
        String name = comment.getUser() != null ? comment.getUser().getName() : comment.getUserName();
        return name != null ? name : "";
    }

    /**
     * Deletes the comment on the server through the model, then updates the list in the callback.
     */
    void deleteComment(final ArticleComment comment) {
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.userRemoveComment(comment.getId());
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ActionMessage result, int count) {
                // Success needs no exception, a result and code 0; anything else only shows the
                // failure toast and the row stays.
                if (e == null && result != null && result.getCode() == 0) {
                    ToastUtils.show(activity, activity.getString(R.string.comment_delete_success));
                    // The comment is removed before the callbacks run, so listeners already see
                    // the list without it; the refresh comes last.
                    removeComment(comment);
                    if (deletedCallback != null) {
                        deletedCallback.onDeleted();
                    }
                    if (itemActionListener != null) {
                        itemActionListener.onCommentDeleted(comment);
                    }
                    notifyDataSetChanged();
                } else {
                    ToastUtils.show(activity, activity.getString(R.string.comment_delete_fail));
                }
            }
        }).execute();
    }

    /**
     * Reports the comment through ReportTask; on success the comment leaves this list as if
     * deleted, but deletedCallback is not called.
     */
    void reportComment(final ArticleComment comment) {
        new ReportTask(activity, comment.getId(), 2, zhiyueModel).setCallback(new ReportTask.Callback() {
            @Override
            public void onResult(Integer result) {
                // The null check comes first because comparing a null Integer with 0 would throw
                // when it is unboxed.
                if (result != null && result == 0) {
                    removeComment(comment);
                    if (itemActionListener != null) {
                        itemActionListener.onCommentReported(comment);
                    }
                    notifyDataSetChanged();
                } else {
                    ToastUtils.show(activity, R.string.action_fail);
                }
            }
        }).execute();
    }
}
