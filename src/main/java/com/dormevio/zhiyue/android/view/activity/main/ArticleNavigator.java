/*
 * Base for a channel's article list controller. Subclasses supply refreshing, view refresh,
 * loading and the pull-down and load-more switches, while the lifecycle and show or hide hooks
 * default to doing nothing. Static helpers turn a channel's feed type and paging state into an
 * ActionRecords request, and build click statistics records for articles.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityFrame;
import com.dormevio.zhiyue.android.view.order.ActionRecords;

/**
 * 频道文章列表中的文章导航器
 */
public abstract class ArticleNavigator implements ArticleActivityFrame.AtomListener {
    /**
     * The lifecycle hooks below are empty, so subclasses override only the ones they need.
     */
    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
    }

    /**
     * Opens a product's detail from the list; pages that list products override it.
     */
    public void openProduct(String productId) {
    }

    /**
     * 当该频道的所在页面显示时被调用
     */
    public void onViewShown() {
    }

    /**
     * 当该频道的所在页面隐藏时被调用
     */
    public void onViewHidden() {
    }

    /**
     * 执行当前频道的数据刷新处理
     */
    public abstract void refresh(boolean rebuildAdapter, boolean favorRefresh);

    /**
     * 当文章完成刷新后回调
     */
    public abstract void refreshView();

    /**
     * 构造获取文章列表的处理对象
     */
    public static ActionRecords.ArticleIntent createFeedTask(String clipId,
            ClipArgs clipArgs, boolean canPullDown, int loadedCount,
            int defaultCount, ActionRecords.ActionKind callback) {
        // Stays null when clipId is blank, when clipArgs is null, or when the feed type has no
        // case here, such as CUTT_USER_DATA_COMMENT, so callers must handle a null task.
        ActionRecords.ArticleIntent task = null;
        // A pull-down refresh asks for a full page, while load-more asks only for the remainder:
        // defaultCount 20 with 5 loaded requests 15. Once loadedCount reaches defaultCount the
        // count is zero or negative and is passed on unchanged.
        int count = canPullDown ? defaultCount : defaultCount - loadedCount;
        if (!StringUtils.isBlank(clipId) && clipArgs != null) {
            switch (clipArgs.feedType) {
            case USER_FEED:
                // canPullDown chooses between refreshing the newest items and loading more, both
                // over the user feed scope.
                task = canPullDown ? ActionRecords.refresh(ActionRecords.FeedScope.FEED,
                        clipId, count, callback) : ActionRecords.loadMore(ActionRecords.FeedScope.FEED, clipId,
                        count, callback);
                break;

            case CLIP_FEED:
                // The clip id held in clipArgs and the clipId argument are passed as separate
                // arguments.
                task = canPullDown ? ActionRecords.refreshClip(clipArgs.getClipId(),
                        clipId, count, callback) : ActionRecords.loadMoreClip(clipArgs.getClipId(),
                        clipId, count, callback);
                break;

            case MYLIKE_FEED:
                // Record-based feeds use the pull-down flag only through the count it produced.
                task = ActionRecords.loadRecords(ActionRecords.EventType.MY_LIKE, clipId, count,
                        callback);
                break;

            case CUTT_USER_DATA_LIKE:
                task = ActionRecords.loadRecords(ActionRecords.EventType.USER_LIKE, clipId,
                        count, callback);
                break;

            case CUTT_USER_DATA_POST:
                // When StringUtils.isSame holds for the signed-in user's id and clipArgs.userId,
                // the own-post record type is used; otherwise the other-user post type is used.
                task = StringUtils.isSame(ZhiyueApplication
                        .instance.getModel().getUserId(),
                        clipArgs.userId, count) ? ActionRecords.loadRecords(ActionRecords.EventType.MY_POST,
                        clipId, count, callback) : ActionRecords.loadRecords(ActionRecords.EventType.USER_POST, clipId, count,
                        callback);
                break;
            }
        }
        return task;
    }

    /**
     * Same as the overload above, except that loading more in a clip feed passes feedAttach on
     * through loadMoreClipAttached; refreshes do not use it.
     */
    public static ActionRecords.ArticleIntent createFeedTask(String clipId,
            ClipArgs clipArgs, boolean canPullDown, int loadedCount,
            int defaultCount, ActionRecords.ActionKind callback, String feedAttach) {
        ActionRecords.ArticleIntent task = null;
        int count = canPullDown ? defaultCount : defaultCount - loadedCount;
        if (!StringUtils.isBlank(clipId) && clipArgs != null) {
            switch (clipArgs.feedType) {
            case USER_FEED:
                task = canPullDown ? ActionRecords.refresh(ActionRecords.FeedScope.FEED,
                        clipId, count, callback) : ActionRecords.loadMore(ActionRecords.FeedScope.FEED,
                        clipId, count, callback);
                break;

            case CLIP_FEED:
                task = canPullDown ? ActionRecords.refreshClip(clipArgs.getClipId(),
                        clipId, count, callback) : ActionRecords.loadMoreClipAttached(clipArgs.getClipId(),
                                clipId, count, callback, feedAttach);
                break;

            case MYLIKE_FEED:
                task = ActionRecords.loadRecords(ActionRecords.EventType.MY_LIKE, clipId, count,
                        callback);
                break;

            case CUTT_USER_DATA_LIKE:
                task = ActionRecords.loadRecords(ActionRecords.EventType.USER_LIKE, clipId,
                        count, callback);
                break;

            case CUTT_USER_DATA_POST:
                task = StringUtils.isSame(ZhiyueApplication
                        .instance.getModel().getUserId(),
                        clipArgs.userId, count) ? ActionRecords.loadRecords(ActionRecords.EventType.MY_POST,
                        clipId, count, callback) : ActionRecords.loadRecords(ActionRecords.EventType.USER_POST, clipId, count,
                        callback);
                break;
            }
        }
        return task;
    }

    /**
     * 构造文章点击的统计记录：置顶文章按列表位置记录并标为置顶，其余文章的位置排在 pinCount 篇置顶文章之后
     */
    public static ActionRecords.ArticleIntent createClickRecord(String articleId, String source,
            boolean pin, int pinCount, int position, String extra) {
        // Example: with pinCount 2, a regular article at position 5 is recorded at 3 and labelled
        // "feed", while a pinned article at position 1 stays at 1 and is labelled "pin".
        return ActionRecords.buildRecord(source, articleId, pin ? position : position - pinCount,
                pin ? "pin" : "feed", extra);
    }

    /**
     * 是否允许下拉刷新
     */
    public abstract void setPullEnabled(boolean enabled);

    /**
     * 是否允许上拉加载
     */
    public abstract void setLoadMoreEnabled(boolean enabled);

    /**
     * 当需要对该频道发起请求时被调用
     */
    public abstract void loadData();
}
