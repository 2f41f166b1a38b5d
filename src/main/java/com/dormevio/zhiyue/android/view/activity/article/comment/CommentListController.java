/*
 * Connects a pull-to-refresh, load-more list to a HotCommentAdapter and a CommentService. load
 * asks the service for a page using the current sort, owner, type and n. Its callback either
 * replaces or appends the adapter's data and then calls updateFooter, which picks the empty text,
 * the no-more text, or a load-more listener keyed on the last comment's id. The loading flag, set
 * by the service callback or by setLoading, stops a second load-more from starting while one runs.
 * loadComments, reloadComments, reload, refreshList and refresh all restart from the first page.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.CommentService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * An article's comment list under its header: first page from the article or the server, more
 * pages from the last loaded id, pull-to-refresh handed to the screen.
 */
public class CommentListController {

    public interface RefreshCallback {
        void onRefresh();
    }

    final Activity activity;
    final LoadMoreListView listView;
    /**
     * Not final: setCommentLoader can swap it, and load uses whichever service is set when it
     * runs.
     */
    CommentService commentService;
    final HotCommentAdapter adapter;
    final RefreshCallback refreshCallback;
    final String noDataText;
    final String noMoreText;
    /**
     * Optional. While it is null, the winners that come with each page are dropped.
     */
    ArticleForumNewActivity.ArticleWinnerAdapter winnerAdapter;
    String areaId;
    String owner;
    /**
     * sort, n, type and owner are sent with every load. owner and type stay null and 0 until
     * loadComments or reload sets them.
     */
    int sort;
    int n;
    int type;
    int status;
    /**
     * A pixel offset, used as a negative top in setGrabComments.
     */
    int headerBottom;
    /**
     * True from the service's onLoading until its result arrives, or as set by setLoading. While
     * it is true, load-more requests are refused.
     */
    boolean loading;

    public CommentListController(Activity activity, LoadMoreListView listView, View header, String articleId,
                                 UserInfo creator, CommentCallbacks.ArticleReplyCallback replyCallback,
                                 CommentCallbacks.CommentDeletedCallback deletedCallback, AdapterCallback recycler,
                                 int sort, int n, String noDataText, String noMoreText, CommentBvos comments,
                                 boolean isArticle, HotCommentAdapter.OnCommentActionListener actionListener) {
        // The short form passes no header, no creator id, no refresh callback, and false for hot.
        this(activity, listView, header, articleId, creator, replyCallback, deletedCallback, recycler, sort, n,
                noDataText, noMoreText, comments, isArticle, false, null, false, null, actionListener, false);
    }

    public CommentListController(Activity activity, LoadMoreListView listView, View header, String articleId,
                                 UserInfo creator, CommentCallbacks.ArticleReplyCallback replyCallback,
                                 CommentCallbacks.CommentDeletedCallback deletedCallback, AdapterCallback recycler,
                                 int sort, int n, String noDataText, String noMoreText, CommentBvos comments,
                                 boolean isArticle, boolean hasHeader, String creatorUserId, boolean canReport,
                                 RefreshCallback refreshCallback, HotCommentAdapter.OnCommentActionListener actionListener,
                                 String floor, boolean hot) {
        this(activity, listView, header, articleId, creator, replyCallback, deletedCallback, recycler, sort, n,
                noDataText, noMoreText, comments, isArticle, hasHeader, creatorUserId, canReport, refreshCallback,
                actionListener, hot);
    }

    public CommentListController(Activity activity, LoadMoreListView listView, View header, String articleId,
                                 UserInfo creator, CommentCallbacks.ArticleReplyCallback replyCallback,
                                 CommentCallbacks.CommentDeletedCallback deletedCallback, AdapterCallback recycler,
                                 int sort, int n, String noDataText, String noMoreText, CommentBvos comments,
                                 boolean isArticle, boolean hasHeader, String creatorUserId, boolean canReport,
                                 RefreshCallback refreshCallback, HotCommentAdapter.OnCommentActionListener actionListener,
                                 boolean hot) {
        this.activity = activity;
        this.listView = listView;
        this.sort = sort;
        this.n = n;
        this.noDataText = noDataText;
        this.noMoreText = noMoreText;
        this.refreshCallback = refreshCallback;
        this.commentService = new CommentService(((ZhiyueApplication) activity.getApplication()).getModel(),
                articleId);
        // The article's comments are converted before the adapter is made, so a list that came
        // with the article shows at once without a request.
        this.adapter = new HotCommentAdapter(activity, articleId, actionListener, creator, recycler,
                toComments(comments),
                replyCallback, deletedCallback, true, creatorUserId, hot);
        // The header is added before setAdapter, which older Android versions require for
        // ListView.addHeaderView to take effect.
        if (hasHeader && header != null) {
            listView.getRefreshableView().addHeaderView(header);
        }
        listView.setAdapter(adapter);
        // Pull-to-refresh goes to the screen when it supplied a callback; otherwise the first page
        // is loaded here.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (CommentListController.this.refreshCallback != null) {
                    CommentListController.this.refreshCallback.onRefresh();
                } else {
                    load(null, false);
                }
            }
        });
        // Comments that came with the article are shown as they are; otherwise the first page is
        // asked for, once there is an id to ask with.
        if (comments != null) {
            // With no comments the empty text shows. With comments, end is false, so load-more is
            // set up from the last comment that came with the article. When neither comments nor
            // an id is given, nothing loads.
            updateFooter(adapter.getCount() == 0);
        } else if (articleId != null) {
            load(null, false);
        }
    }

    /** The comments that came with the article, each with its author from the page's users. */
    static List<ArticleComment> toComments(CommentBvos bvos) {
        // A null page or null items give an empty list, never null, so the adapter always receives
        // a list.
        if (bvos == null || bvos.getItems() == null) {
            return new ArrayList<ArticleComment>();
        }
        ArticleComments comments = new ArticleComments(ArticleBuilder.transform(bvos.getItems()));
        comments.setUsers(bvos.getUsers());
        return comments.getItems();
    }

    /**
     * next null with append false asks for the first page and replaces the rows. A last id with
     * append true asks for what follows it and appends.
     */
    void load(final String next, final boolean append) {
        commentService.loadComments(next, sort, owner, type, n, new CommentService.CommentCallback() {
            @Override
            public void onLoading() {
                loading = true;
                if (append) {
                    // The footer spinner shows only for appends; a first-page load leaves the
                    // footer as it is until the result arrives.
                    listView.setLoadingData();
                }
            }

            @Override
            public void onCommentsLoaded(List<ArticleComment> comments, String more, boolean isLoadMore,
                                         List<GrabWinnerMeta> grabWinnerList, int type,
                                         List<ArticleComment> hotComments, Exception e) {
                loading = false;
                // Called on every result, failures included, so the refresh header never stays
                // open.
                listView.onRefreshComplete();
                if (e != null || comments == null) {
                    ToastUtils.show(activity, R.string.action_fail);
                    // On failure, rows already shown get the no-more text and no load-more
                    // listener, so paging stops until the next first-page load.
                    updateFooter(true);
                    return;
                }
                if (winnerAdapter != null && grabWinnerList != null) {
                    winnerAdapter.setList(grabWinnerList);
                }
                if (append) {
                    adapter.addData(comments);
                } else {
                    adapter.setData(comments);
                }
                // The more marker only decides whether paging goes on; the next cursor is the last
                // row's id. For example, 20 comments with more non-null set load-more from the
                // 20th comment's id.
                updateFooter(comments.size() == 0 || more == null);
            }
        });
    }

    void updateFooter(boolean end) {
        List<ArticleComment> comments = adapter.getComments();
        // The empty case is checked before end, so a list with no rows always shows the empty
        // text.
        if (comments.size() == 0) {
            listView.setNoDataText(noDataText);
            listView.setNoData();
        } else if (end) {
            listView.setLoadMoreText(noMoreText);
            listView.setNoMoreData();
        } else {
            // The id is captured now. Every later updateFooter call installs a new listener with
            // the new last id.
            final String lastId = comments.get(comments.size() - 1).getId();
            listView.setMore(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public boolean onLoadMore() {
                    if (loading) {
                        // A request that comes during a running load starts nothing and returns
                        // false; true is returned only when a load was started.
                        return false;
                    }
                    load(lastId, true);
                    return true;
                }
            });
        }
    }

    public void setCommentLoader(CommentService commentLoader) {
        this.commentService = commentLoader;
    }

    /** The winners that come with each page go to this adapter. */
    public void setWinnerAdapter(ArticleForumNewActivity.ArticleWinnerAdapter winnerAdapter) {
        this.winnerAdapter = winnerAdapter;
    }

    public void setCommentEnabled(boolean enabled) {
        adapter.setReplyEnabled(enabled);
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setOnCommentChangedListener(HotCommentAdapter.OnItemActionListener listener) {
        adapter.setOnItemActionListener(listener);
    }

    public boolean hasComments() {
        return adapter.getCount() > 0;
    }

    /**
     * The query is stored before loading, so later load-more pages keep the same owner, sort, n
     * and type.
     */
    public void loadComments(String owner, int sort, int n, int type) {
        this.owner = owner;
        this.sort = sort;
        this.n = n;
        this.type = type;
        load(null, false);
    }

    /**
     * Keeps the current type while changing the other settings.
     */
    public void reloadComments(String owner, int sort, int n) {
        loadComments(owner, sort, n, type);
    }

    public void refreshList(String owner, int sort, int n, int type) {
        // Shows the refresh header first, then runs the same first-page load as loadComments.
        listView.setRefreshing();
        loadComments(owner, sort, n, type);
    }

    public void refresh() {
        load(null, false);
    }

    public void reload(int type) {
        // Only the type changes; the other settings stay as last set.
        this.type = type;
        load(null, false);
    }

    /**
     * Lets the screen mark a load it runs itself. The footer spinner shows only when there are no
     * rows yet, and loadFinished clears the flag again.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading && adapter.getCount() == 0) {
            listView.setLoadingData();
        }
    }

    public void loadFinished() {
        loading = false;
        listView.onRefreshComplete();
    }

    public void setComments(CommentBvos comments) {
        // The footer follows the same rule as in the constructor: empty text, or load-more from
        // the last given comment.
        adapter.setData(toComments(comments));
        updateFooter(adapter.getCount() == 0);
    }

    public void addComment(ArticleComment comment) {
        adapter.addComment(comment);
        // updateFooter(false) makes the list pageable again, keyed on whichever row is last after
        // the add, even if paging had ended.
        updateFooter(false);
    }

    public void removeComment(ArticleComment comment) {
        adapter.removeComment(comment);
    }

    public void refreshComments() {
        // Only an empty list changes the footer, to the empty text; otherwise the footer stays as
        // it was.
        adapter.notifyDataSetChanged();
        if (adapter.getCount() == 0) {
            updateFooter(true);
        }
    }

    public void scrollTo(int position) {
        listView.setSelection(position);
    }

    /** A grab article's state: while it runs (3) and after it ended (4) the rows show their floors. */
    public void setStatus(int status) {
        this.status = status;
        adapter.setFloorShown(status == 3 || status == 4);
    }

    public void setArticleStatus(int status) {
        setStatus(status);
    }

    /** Where the article info ends inside the header; the grab list scrolls past it. */
    public void setHeaderBottom(int headerBottom) {
        this.headerBottom = headerBottom;
    }

    /**
     * The comments a grab post answered with replace the list, the command words marked; with
     * scroll the header is moved up to the end of the article info.
     */
    public void setGrabComments(String cmtWords, CommentBvos comments, boolean scroll) {
        adapter.setCmtWords(cmtWords);
        setComments(comments);
        if (scroll) {
            ListView list = listView.getRefreshableView();
            // Scrolls to the last header view offset by headerBottom. For example, 2 headers give
            // position 1; with no header, max keeps the position at 0.
            list.setSelectionFromTop(Math.max(list.getHeaderViewsCount() - 1, 0), -headerBottom);
        }
    }

    public List<ArticleComment> getComments() {
        return adapter.getComments();
    }
}
