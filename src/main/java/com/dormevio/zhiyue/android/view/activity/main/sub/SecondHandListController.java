/*
 * Drives a second-hand goods list. It calls the data source and forwards results through callback
 * objects into a SecondHandViewController that it builds in its constructor. refresh loads the
 * first page with SecondHandLoadCallback, loadData appends a page with SecondHandLoadMoreCallback,
 * and setPullEnabled(false) runs a pull refresh with SecondHandPullRefreshCallback. Each request
 * calls host.onStart first and its callback calls host.onStop. The sort field is shared with those
 * callbacks. A successful post result shows a share popup and then reloads the list.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.admin.SecondHandSharePopupWindow;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;

import java.util.List;

public class SecondHandListController extends ArticleNavigator {
    private final ClipDataSource dataSource;
    final ClipArgs listParams;
    final MainViewHost host;

    final SecondHandViewController listView;

    /**
     * Built in the constructor from host.context cast to Activity, so that context must be an
     * Activity or construction throws ClassCastException.
     */
    ArticleOpener progressHelper;

    /**
     * Starts empty. refresh and setPullEnabled copy the view's current sort into it, and the
     * callbacks read it to tag the loaded card link and to choose badge updates.
     */
    String sort = "";

    public SecondHandListController(ClipDataSource dataSource,
            ClipArgs listParams, MainViewHost host, ViewGroup viewGroup,
            ClipEnvironment environment, FeedItemViewHelper.ArticleDetailHandler detailHandler) {
        super();
        this.dataSource = dataSource;
        this.listParams = listParams;
        this.host = host;

        progressHelper = new ArticleOpener((Activity) host.context);
        listView = new SecondHandViewController(host, listParams, this,
                environment, viewGroup, detailHandler);
    }

    @Override
    public void setLoadMoreEnabled(boolean hasMore) {
        // Any pending pull refresh and footer loading state is ended before clear(hasMore) resets
        // the list's load-more state.
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }

        if (listView.isLoading()) {
            listView.updateFooter();
        }

        listView.clear(hasMore);
    }

    @Override
    public void onAtomChanged(CardMetaAtom cardMetaAtom) {
        // Card clicks are routed to the host together with this list's params, so the host knows
        // which clip the card came from.
        host.routeCardClick(cardMetaAtom, listParams);
    }

    @Override
    public void onViewShown() {
        if (listView != null) {
            listView.pauseAdapter();
        }
    }

    @Override
    public void onViewHidden() {
        if (listView != null) {
            listView.resumeAdapter();
        }
    }

    @Override
    public void refreshView() {
        listView.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        // loadData does not re-read the view's sort, so the appended page uses the sort saved by
        // the last refresh or pull; with none yet it sends the empty string.
        host.onStart();
        dataSource.loadMore(listParams.needLogin, listParams.showType,
                listParams.feedType, listParams.clipId, listParams.getTag(),
                sort, new SecondHandLoadMoreCallback(this),
                listParams.getUserId(), listParams);
    }

    @Override
    public void refresh(boolean modifyUi, boolean notifyNewAfterLoad) {

        // The footer is updated first. The sort is then re-read from the view, so the request and
        // SecondHandLoadCallback, which tags the link with owner.sort, use the same value.
        listView.updateFooter();

        host.onStart();

        sort = listView.getSort();
        dataSource.load(notifyNewAfterLoad, listParams.needLogin,
                listParams.showType, listParams.feedType, listParams.clipId,
                listParams.getTag(), sort, new SecondHandLoadCallback(this,
                        modifyUi), listParams.getUserId(), listParams);
    }

    @Override
    public void setPullEnabled(boolean pull) {

        // The sort is refreshed in both branches. With pull true only the view's refreshing
        // indicator is set, and no request or host.onStart happens here; with false the request
        // runs at once.
        sort = listView.getSort();

        if (pull) {
            listView.setRefreshing();
        } else {
            host.onStart();
            dataSource.refresh(listParams.needLogin, listParams.showType,
                    listParams.feedType, listParams.clipId, listParams.getTag(),
                    sort, new SecondHandPullRefreshCallback(this),
                    listParams.getUserId(), listParams);
        }
    }

    /**
     * Each call runs a new query task. Both the load callback and the pull-refresh callback call
     * this on every result, failed or not.
     */
    final void loadPortalData() {
        new PortalDataQueryTask(this)
                .setCallback(new PortalDataCallback(this))
                .execute();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = (Activity) host.getContext();

        // Only RESULT_OK acts; tradeType falls back to 0 when the extra is absent. The share popup
        // is shown first, then setPullEnabled(false) reloads the list through the pull-refresh
        // path.
        if (resultCode == Activity.RESULT_OK) {
            int tradeType = data.getIntExtra("tradeType", 0);
            SecondHandPostActionMessage.Share shareInfo = (SecondHandPostActionMessage.Share) data
                    .getSerializableExtra("share");
            showShareDialog(shareInfo, tradeType);
            setPullEnabled(false);
        }
    }

    /**
     * Created lazily on the first share and reused afterwards, so later shares show the same popup
     * instance.
     */
    SecondHandSharePopupWindow shareDialog;
    private void showShareDialog(SecondHandPostActionMessage.Share shareInfo, int tradeType) {
        // A null share extra shows nothing. images stays null unless the share carries a non-blank
        // image id, which becomes a one-image list.
        if (shareInfo != null) {
            List images = null;
            if (StringUtils.isNotBlank(shareInfo.getImageId())) {
                images = ShareContent.createSingleImageList(shareInfo
                        .getImageId());
            }
            ShareInfo info = new ShareInfo(null, shareInfo.getTitle(),
                    shareInfo.getId(), "", shareInfo.getShareText(), 0,
                    shareInfo.getCuttURL(), images, null, ZhiyueApplication
                            .getInstance().getActiveSettings().getAppName());
            // When the host context is not an Activity, the share info is built but no popup is
            // shown.
            if (host.getContext() instanceof Activity) {
                Activity activity = (Activity) host.getContext();
                if (shareDialog == null) {
                    shareDialog = new SecondHandSharePopupWindow(activity);
                }

                shareDialog.showAt(activity.getWindow().getDecorView(), info,
                        tradeType, 0);
            }
        }
    }

    /**
     * Forwards the listener to the view controller's items.
     */
    public void setClickListener(View.OnClickListener clickExitListener) {
        if (listView != null) {
            listView.setItemClickListener(clickExitListener);
        }
    }
}
