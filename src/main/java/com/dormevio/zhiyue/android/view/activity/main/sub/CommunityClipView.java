/*
 * Drives one community feed tab: it inflates a load-more list into the given container, hands the
 * list's adapter, refresh and footer state to an ArticleListController, and asks a ClipDataSource
 * for data, with CommunityLoadMoreHandler, CommunityClipLoadCallback or RefreshResultCallback
 * getting the result and a reference to this view. Every path that sends a request calls
 * host.onStart() first. Finished child activities come back through onActivityResult, which
 * matches the request codes the caller handed to the constructor and passes comment lists, pending
 * edits and range results to the controller. Pause and resume only pause or resume image loading.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;
import com.slidingmenu.lib.SlidingMenu;

import java.util.List;

public class CommunityClipView extends ArticleNavigator {
    private final ViewGroup container;
    final ClipArgs listParams;
    private final ClipDataSource dataSource;
    final MainViewHost host;
    private final LoadMoreListView listView;
    /**
     * The caller supplies all request codes, and onActivityResult compares against them. Start and
     * end bound an inclusive range: with start 10 and end 12, codes 10, 11 and 12 all go to the
     * controller.
     */
    private final int requestCodeComment;
    private final int requestCodeRangeStart;
    private final int requestCodeRangeMid;
    private final int requestCodeRangeEnd;
    private final int requestCodeCommentList;
    private final int requestCodeLogin;
    final int requestCodeLocal;
    /**
     * List changes in this class go through this controller rather than through listView directly.
     */
    final ArticleListController controller;

    public CommunityClipView(SlidingMenu slidingMenu, ClipDataSource dataSource,
                             ClipArgs listParams, MainViewHost host,
                             ViewGroup container, ClipEnvironment environment, int tabIndex,
                             int clipIndex, int requestCodeComment, int requestCodeRangeStart,
                             int requestCodeRangeMid, int requestCodeRangeEnd, int requestCodeCommentList,
                             int requestCodeLogin, int requestCodeLocal) {
        this.dataSource = dataSource;
        this.listParams = listParams;
        this.host = host;
        this.container = container;

        // Inflated with a null parent, so layout params from the main_list root are not applied.
        // It is added to the container before the controller is built with that same container.
        listView = (LoadMoreListView) host.getInflater().inflate(R.layout.main_list, null);
        container.addView(listView);

        this.requestCodeComment = requestCodeComment;
        this.requestCodeRangeStart = requestCodeRangeStart;
        this.requestCodeRangeMid = requestCodeRangeMid;
        this.requestCodeRangeEnd = requestCodeRangeEnd;
        this.requestCodeCommentList = requestCodeCommentList;
        this.requestCodeLogin = requestCodeLogin;
        this.requestCodeLocal = requestCodeLocal;
        // Created after every other field is assigned, because it is given a reference to this
        // view while the constructor is still running.
        controller = new ArticleListController(host, listParams, slidingMenu, this, environment, container, tabIndex, clipIndex,
                requestCodeComment, requestCodeRangeStart, requestCodeRangeMid, requestCodeRangeEnd, requestCodeCommentList,
                requestCodeLogin);
    }

    @Override
    public void onPause() {
        // Only image loading is paused here. List data and requests in flight are left as they
        // are.
        if (controller != null) {
            controller.pauseImageLoading();
        }
    }

    @Override
    public void onResume() {
        if (controller != null) {
            controller.resumeImageLoading();
        }
    }

    /**
     * Checks the request code in this order: local, login, the inclusive range, comment list, then
     * comment. Result codes are compared as raw integers. A result code the switches do not list
     * is ignored, except under the comment code, where it clears the controller's pending item.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == requestCodeLocal) {
            switch (resultCode) {
                case 1:
                    loadLocalFirst();
                    break;
            }
        } else if (requestCode == requestCodeLogin) {
            // nothing
        } else if (requestCode >= requestCodeRangeStart && requestCode <= requestCodeRangeEnd) {
            switch (resultCode) {
                case 1:
                    controller.handleActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else if (requestCode == requestCodeCommentList) {
            Activity activity = (Activity) host.getContext();
            if (resultCode == Activity.RESULT_OK) {
                // The intent carries only a bundle number, and the list itself is looked up in the
                // shared ZhiyueBundle store. A missing extra gives 0. A null or empty list leaves
                // the controller untouched.
                long bundleNo = data.getLongExtra("bundle_comment_list", 0L);
                List comments = (List) ZhiyueBundle.getInstance().peek(bundleNo);
                if (comments != null && comments.size() > 0) {
                    String articleId = data.getStringExtra("article_id");
                    // The reported total may differ from the list length. If the extra is 20 and 3
                    // comments come back, the controller gets 3 comments and a count of 20.
                    // Without the extra, the count falls back to the list size.
                    int realCount = data.getIntExtra("bundle_comment_count", comments.size());
                    controller.setComments(articleId, comments, realCount);
                }
            }
        } else if (requestCode == requestCodeCommentList || requestCode == requestCodeComment) {
            switch (resultCode) {
                case 5:
                    // Same hand-off as the comment-list branch, but read with upper-case extra
                    // keys. The child activity has to write exactly these keys, or the bundle
                    // number falls back to 0.
                    long bundleNo = data.getLongExtra("BUNDLE_COMMENT_LIST", 0L);
                    List bundleList = (List) ZhiyueBundle.getInstance().peek(bundleNo);
                    if (bundleList != null && bundleList.size() > 0) {
                        String articleId = data.getStringExtra("ARTICLE_ID");
                        int realCount = data.getIntExtra("BUNDLE_COMMENT_COUNT", bundleList.size());
                        controller.setComments(articleId, bundleList, realCount);
                    }
                    break;
                case 2:
                    // Result codes 2, 3 and 4 each apply a different change that the controller is
                    // holding.
                    controller.applyPendingContent();
                    break;
                case 3:
                    controller.applyPendingCreator();
                    break;
                case 4:
                    controller.applyPendingItem();
                    break;
                default:
                    controller.clearPendingItem();
                    break;
            }
        }
    }

    /**
     * 调用后台本地优先的接口
     */
    private void loadLocalFirst() {
        // Runs only when the local request code returns result code 1. It reloads with LOCAL_FIRST
        // using the host's model and query key and value, and a PostLoginCallback wrapping this
        // view gets the result.
        ActionDispatcher.loadContent(host.getModel(), ApiCachePolicy.FetchPolicy.LOCAL_FIRST, 2,
                new PostLoginCallback(this),
                this,
                host.getQueryArgs().getParamKey(),
                host.getQueryArgs().getParamValue());
    }


    /**
     * The host context must be an Activity, or the cast throws ClassCastException. The caller
     * picks the request code; results under requestCodeLogin are ignored in onActivityResult.
     */
    final void openVipLogin(int requestCode) {
        Activity activity = (Activity) host.getContext();
        VipLoginActivity.startForResultDefault(activity, requestCode);
    }

    @Override
    public void refreshView() {
        // Redraws only the data the adapter already holds; nothing is fetched.
        controller.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        // The loading indicator is hidden by CommunityLoadMoreHandler, which must fire on every
        // outcome.
        host.onStart();
        // Appends the next page for this tab, using the feed type, show type, title, clip id, tag
        // and user id from listParams.
        dataSource.loadMoreClip(listParams.feedType, listParams.showType,
                listParams.title, listParams.clipId, listParams.getTag(), new CommunityLoadMoreHandler(this), listParams.getUserId());
    }

    @Override
    public void refresh(boolean sameShowType, boolean userclick) {
        // Puts the list into its refreshing state before the request. userclick is passed only to
        // the data source, and sameShowType only to the callback.
        controller.refreshWithoutListener();
        host.onStart();
        dataSource.refreshClip(userclick, listParams.feedType, listParams.showType,
                listParams.title, listParams.clipId, listParams.getTag(),
                new CommunityClipLoadCallback(this, sameShowType), listParams.getUserId());
    }

    @Override
    public void setPullEnabled(boolean menualRefresh) {
        Logger.d("CommunityClipEvent", "list refresh");
        // A manual pull only shows the refreshing state on the list and sends no request here.
        // Otherwise a reload starts at once.
        if (menualRefresh) {
            Logger.d("CommunityClipEvent", "list refresh : menualRefresh");
            controller.setRefreshing();
        } else {
            host.onStart();
            Logger.d("CommunityClipEvent", "list refresh : not menualRefresh");
            dataSource.reloadClip(listParams.feedType, listParams.showType, listParams.title, listParams.clipId, listParams.getTag(), new RefreshResultCallback(this), listParams.getUserId());
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean sameShowType) {
        // Ends a visible refresh or footer load before clearing, so no loading indicator is left
        // on a list that has just been emptied.
        if (controller.isRefreshing()) {
            controller.onRefreshComplete();
        }
        if (controller.isLoadingMore()) {
            controller.resetFooter();
        }

        controller.clear(sameShowType);
    }

    @Override
    public void onAtomChanged(CardMetaAtom atom) {
        // Card clicks are not handled here; the host routes them together with this tab's list
        // arguments.
        host.routeCardClick(atom, listParams);
    }
}
