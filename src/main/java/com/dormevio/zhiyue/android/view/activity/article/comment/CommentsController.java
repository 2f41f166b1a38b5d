/*
 * Keeps a question's answers in its own list, shares that list by reference with an
 * ArticleCommentAdapter, and changes it directly before each notifyDataSetChanged. Loading goes
 * through CommentService with type always 0. Each result replaces or extends the list, and
 * updateFooter then sets the empty text, the no-more text, or a load-more listener from the last
 * answer's id. Replies to an answer are added to that answer's reply list in place.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.CommentService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers under a question: shown from the article or loaded page by page, sorted newest or
 * oldest first, with replies added under their answer.
 */
public class CommentsController {

    public interface OnRefreshListener {
        void onRefresh();
    }

    final Activity activity;
    final LoadMoreListView listView;
    final CommentService commentService;
    final ArticleCommentAdapter adapter;
    /**
     * The only copy of the rows. The adapter reads this same list, so every change here must be
     * followed by notifyDataSetChanged.
     */
    final List<ArticleComment> comments = new ArrayList<ArticleComment>();
    final OnRefreshListener refreshListener;
    final String noDataText;
    final String noMoreText;
    String owner;
    int sort;
    int n;
    /**
     * True between the service's onLoading and its result, or as set by setLoading. While it is
     * true, load-more requests are refused.
     */
    boolean loading;

    public CommentsController(Activity activity, LoadMoreListView listView, View headerView, String articleId,
                              UserInfo creator, final CommentCallbacks.ArticleReplyCallback replyCallback,
                              CommentCallbacks.CommentDeletedCallback deletedCallback, int sort, int n,
                              String noDataText, String noMoreText, CommentBvos cmts, boolean hasHeader,
                              String articleItemId, String creatorUserId, boolean canReport,
                              OnRefreshListener refreshListener,
                              final CommentCallbacks.CommentActionCallback actionCallback, String floor,
                              String usedCommentId) {
        this.activity = activity;
        this.listView = listView;
        this.sort = sort;
        this.n = n;
        this.noDataText = noDataText;
        this.noMoreText = noMoreText;
        this.refreshListener = refreshListener;
        this.commentService = new CommentService(((ZhiyueApplication) activity.getApplication()).getModel(),
                articleId);
        // A reply brings the collapsed input back before it is aimed at the comment.
        CommentCallbacks.ArticleReplyCallback reply = new CommentCallbacks.ArticleReplyCallback() {
            @Override
            public void replyTo(String commentId, String userName) {
                if (actionCallback != null) {
                    actionCallback.onInputCollapsed();
                }
                if (replyCallback != null) {
                    replyCallback.replyTo(commentId, userName);
                }
            }
        };
        this.adapter = new ArticleCommentAdapter(activity, comments, reply, deletedCallback, articleItemId,
                creatorUserId, usedCommentId);
        if (hasHeader && headerView != null) {
            listView.getRefreshableView().addHeaderView(headerView);
        }
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (CommentsController.this.refreshListener != null) {
                    CommentsController.this.refreshListener.onRefresh();
                } else {
                    load(null, false);
                }
            }
        });
        // The given answers are shown last, once the adapter is attached, so the first redraw has
        // a list to draw.
        setComments(cmts);
    }

    void load(final String next, final boolean append) {
        // Type is always 0 here; owner, sort and n come from the fields.
        commentService.loadComments(next, sort, owner, 0, n, new CommentService.CommentCallback() {
            @Override
            public void onLoading() {
                loading = true;
                if (append) {
                    listView.setLoadingData();
                }
            }

            @Override
            public void onCommentsLoaded(List<ArticleComment> loaded, String more, boolean isLoadMore,
                                         List<GrabWinnerMeta> grabWinnerList, int type,
                                         List<ArticleComment> hotComments, Exception e) {
                loading = false;
                listView.onRefreshComplete();
                if (e != null || loaded == null) {
                    ToastUtils.show(activity, R.string.action_fail);
                    updateFooter(true);
                    return;
                }
                // A first-page result clears the rows before adding, so a refresh never doubles
                // them; an append keeps them.
                if (!append) {
                    comments.clear();
                }
                comments.addAll(loaded);
                adapter.notifyDataSetChanged();
                // For example, 10 answers with more null end paging; with more set, load-more
                // continues from the 10th answer's id.
                updateFooter(loaded.size() == 0 || more == null);
            }
        });
    }

    void updateFooter(boolean end) {
        if (comments.size() == 0) {
            listView.setNoDataText(noDataText);
            listView.setNoData();
        } else if (end) {
            listView.setLoadMoreText(noMoreText);
            listView.setNoMoreData();
        } else {
            // The id is captured in the listener; each later updateFooter installs a new one with
            // the then-last id.
            final String lastId = comments.get(comments.size() - 1).getId();
            listView.setMore(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public boolean onLoadMore() {
                    if (loading) {
                        return false;
                    }
                    load(lastId, true);
                    return true;
                }
            });
        }
    }

    public boolean hasComments() {
        return comments.size() > 0;
    }

    /**
     * Stores the query so later pages keep it, shows the refresh header, and reloads from the
     * first page.
     */
    public void sortComments(String owner, int sort, int n) {
        this.owner = owner;
        this.sort = sort;
        this.n = n;
        listView.setRefreshing();
        load(null, false);
    }

    public void refresh() {
        load(null, false);
    }

    /**
     * The footer spinner shows only when there are no rows yet; finishLoading clears the flag
     * again.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading && comments.size() == 0) {
            listView.setLoadingData();
        }
    }

    public void finishLoading() {
        loading = false;
        listView.onRefreshComplete();
    }

    public void updateState(int state) {
        load(null, false);
    }

    public void setComments(CommentBvos cmts) {
        comments.clear();
        if (cmts != null && cmts.getItems() != null) {
            // No user list is attached here; rows without a user fall back to the comment's own
            // name fields in ArticleCommentAdapter.bind.
            comments.addAll(ArticleBuilder.transform(cmts.getItems()));
        }
        adapter.notifyDataSetChanged();
        updateFooter(comments.size() == 0 || cmts.getNext() == null);
    }

    public void addComment(ArticleComment comment) {
        if (comment != null) {
            // New answers go to the top. updateFooter(false) then re-enables load-more from the
            // last row.
            comments.add(0, comment);
            adapter.notifyDataSetChanged();
            updateFooter(false);
        }
    }

    /** A reply goes under the answer it names, and that answer's reply count rises. */
    public void addReply(CommentBvo reply) {
        // Only the first answer with a matching id gets the reply. With no match, nothing changes.
        for (ArticleComment comment : comments) {
            if (StringUtils.equals(comment.getId(), reply.getParentCommentId())) {
                List<CommentBvo> replies = comment.getReplys() != null ? comment.getReplys()
                        : new ArrayList<CommentBvo>();
                replies.add(reply);
                // A missing reply list is created and stored back on the comment, so the reply is
                // still there on the next bind.
                comment.setReplys(replies);
                // The count rises with the list, so the show-all link stays hidden when all
                // replies are held; for example, 3 held of 3 becomes 4 of 4.
                comment.setReplies(comment.getReplies() + 1);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
