/*
 * Wires the square's pull-to-refresh app list to an AppListLoader. The constructor builds the
 * adapter, and init attaches it, installs the row, star and refresh listeners, and starts the
 * first load. Two callbacks share this controller's state: appsListener handles full loads and
 * reloads, and portalListener handles load-more pages. The loading flag is set on each load start
 * and cleared on each result, which keeps refresh and load-more from overlapping. Optional
 * ListResultCallback hooks let the hosting activity observe each kind of result.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.AppInfos;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class AppListController {

    /**
     * Set by each callback's onLoadStart and cleared in onLoadResult; ListRefreshListener and
     * LoadMoreHandler check it before starting another load.
     */
    boolean loading = false;

    final BookmarkToggleListener.BookmarkToggleCallback bookmarkListener;

    final Activity activity;
    final TrackingImageLoader imageLoader;
    final PortalAppsManager portalAppsManager;

    final AppListLoader loader;
    final AppListAdapter adapter;
    final LoadMoreListView listView;

    /**
     * Receives the first load and every refresh; its results replace the adapter's list and reset
     * the load-more footer.
     */
    AppListLoader.AppListLoadCallback appsListener = new AppsLoadCallback(this);
    /**
     * Receives load-more results, which read the accumulated list back from portalAppsManager.
     */
    AppListLoader.AppListLoadCallback portalListener = new PortalAppsLoadCallback(this);

    // callback provided
    final ListResultCallback resultCallback;
    /**
     * Either hook may be null; both callbacks check for null before calling.
     */
    final ListResultCallback extraCallback;

    public interface ListResultCallback {
        void onResult(AppListLoader.AppListLoadResult result);
    }

    public AppListController(Activity activity, PortalAppsManager portalAppsManager, AppListLoader loader,
            BookmarkToggleListener.BookmarkToggleCallback bookmarkListener, ListResultCallback resultCb,
            ListResultCallback extraCb) {
        this.bookmarkListener = bookmarkListener;

        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        this.activity = activity;
        this.imageLoader = app.getImageDisplay();
        this.portalAppsManager = portalAppsManager;
        this.loader = loader;
        // Starts with a null list, so the adapter shows nothing until the first load returns.
        this.adapter = new AppListAdapter(activity, activity.getLayoutInflater(), imageLoader, null, portalAppsManager);
        // The activity's content view must already contain R.id.applist, so the controller has to
        // be built after the layout is set.
        this.listView = (LoadMoreListView) activity.findViewById(R.id.applist);
        this.resultCallback = resultCb;
        this.extraCallback = extraCb;

        init();
    }

    public void onDestroy() {
        BitmapRecycler.recycleViews(listView);
    }

    private void init() {
        listView.setAdapter(adapter);
        adapter.setItemClickListener(new AppItemClickListener(this));
        adapter.setStarClickListener(new BookmarkToggleListener(bookmarkListener, activity, portalAppsManager));
        listView.setOnRefreshListener(new ListRefreshListener(this));
        // Right after the load starts, the footer below is reset to the no-data state;
        // AppsLoadCallback updates it again when results arrive.
        loader.load(appsListener);

        updateLoadMore(null);
        setPullToRefreshEnabled(false);
        setNoMoreData();
    }

    /**
     * Null means nothing has loaded and shows the empty state. Otherwise, hasMore decides between
     * installing a fresh LoadMoreHandler and showing the no-more-data footer.
     */
    final void updateLoadMore(final AppInfos appInfos) {
        if (appInfos != null) {
            if (appInfos.hasMore()) // 可能还有更多
                listView.setMore(new LoadMoreHandler(this));
            else
                listView.setNoMoreData();
        } else {
            listView.setNoData();
        }
    }

    final void stopLoading() {
        setLoading(false);
    }

    final void setLoading(boolean loading) {
        this.loading = loading;
    }

    final boolean isLoading() {
        return this.loading;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void updateApps(List<AppInfo> appList) {
        adapter.updateApps(appList);
    }

    public final void setPullToRefreshEnabled(final boolean enabled) {
        this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    public final void setNoMoreData() {
        listView.setNoMoreData();
    }

    public void removeListener() {
        // Asks the loader to reload through appsListener, so the full list is fetched again and
        // replaces the adapter contents.
        loader.reload(appsListener);
    }

}
