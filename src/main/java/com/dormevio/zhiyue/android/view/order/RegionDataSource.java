/*
 * Each public method starts one AsyncTask that calls the PortalRegionListManager from zhiyueModel
 * on a background thread and reports on the main thread. Picking a region goes through RegionTask,
 * which gives its listener the region or null. Paging goes through ListTask, which calls onBegin
 * first and then onLoadFinished with the error, the list, a count and a hasMore flag. Search uses
 * its own task of the same shape, but it takes hasMore from the result's next marker instead of
 * from the count.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.PortalRegionListManager;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;

/**
 * Loads the regions of a portal app and the region the user has chosen, off the main thread.
 */
public class RegionDataSource {
    final ZhiyueModel zhiyueModel;

    final ZhiyueApplication application;

    public RegionDataSource(ZhiyueModel zhiyueModel, ZhiyueApplication application) {
        this.zhiyueModel = zhiyueModel;
        this.application = application;
    }

    /**
     * Hands the region chosen earlier, or null, to the listener.
     */
    public void load(final RegionSelectListener listener) {
        new RegionTask(listener) {
            @Override
            PortalRegion select(PortalRegionListManager manager) throws Exception {
                return manager.getSelectedRegionLocal();
            }
        }.execute();
    }

    /**
     * Sets the region on the manager by id and hands the returned region to the listener; a
     * failure also arrives as null.
     */
    public void selectRegion(final String regionId, RegionSelectListener listener) {
        new RegionTask(listener) {
            @Override
            PortalRegion select(PortalRegionListManager manager) throws Exception {
                return manager.portalSetRegion(regionId);
            }
        }.execute();
    }

    /**
     * Loads the first page of regions, from the start when refresh is set.
     */
    public void loadRegions(final String appId, final String location, final RegionListLoadListener listener,
            final boolean refresh) {
        new ListTask(listener) {
            @Override
            PortalRegions query(PortalRegionListManager manager) throws Exception {
                if (refresh) {
                    manager.clear();
                }
                PortalRegions regions = manager.loadNew(appId, location, "", "");
                // ListTask reports hasMore as count > 0, so any non-empty first page, e.g. 20
                // regions, says more may follow. A null result or a null item list gives 0 and no
                // more.
                count = regions == null || regions.getItems() == null ? 0 : regions.getItems().size();
                return regions;
            }
        }.execute();
    }

    public void loadMoreRegions(final String appId, final String location, final PortalRegions last,
            RegionListLoadListener listener) {
        new ListTask(listener) {
            @Override
            PortalRegions query(PortalRegionListManager manager) throws Exception {
                // Here count is the number that loadMore returns, while the list handed on comes
                // from getItems. When loadMore returns 0, hasMore becomes false and paging stops.
                count = manager.loadMore(appId, location, "", last, "");
                return manager.getItems();
            }
        }.execute();
    }

    /**
     * Searches the app's regions in the given scope for the keyword; the callback gets the
     * matches on the main thread.
     */
    public void searchRegions(final String keyword, final String appId, final String deviceId,
            final String scope, final SearchCallback callback) {
        // This is not a ListTask: it keeps the error in its own field and takes hasMore from the
        // result's long next marker.
        new AsyncTask<Void, Void, PortalRegions>() {
            Exception error;

            @Override
            protected void onPreExecute() {
                if (callback != null) {
                    callback.onBegin();
                }
            }

            @Override
            protected PortalRegions doInBackground(Void... params) {
                try {
                    return zhiyueModel.getPortalRegionListManager().search(appId, deviceId, scope, keyword, "");
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(PortalRegions regions) {
                if (callback != null) {
                    // count is regions.size(), or 0 when the search failed. hasMore needs
                    // getLongNext() above 0, so a next of 0 or less ends the results.
                    callback.onResult(error, regions, regions == null ? 0 : regions.size(),
                            regions != null && regions.getLongNext() > 0);
                }
            }
        }.execute();
    }

    public interface RegionSelectListener {
        void onRegionSelected(PortalRegion region);
    }

    public interface RegionListLoadListener {
        void onBegin();

        void onLoadFinished(Exception e, PortalRegions regions, int count, boolean hasMore);
    }

    public interface SearchCallback {
        void onBegin();

        void onResult(Exception e, PortalRegions regions, int count, boolean hasMore);
    }

    /**
     * Shared by load and selectRegion: select runs on a background thread, and its region, or null
     * on any exception, reaches the listener on the main thread.
     */
    abstract class RegionTask extends AsyncTask<Void, Void, PortalRegion> {
        final RegionSelectListener listener;

        RegionTask(RegionSelectListener listener) {
            this.listener = listener;
        }

        abstract PortalRegion select(PortalRegionListManager manager) throws Exception;

        @Override
        protected PortalRegion doInBackground(Void... params) {
            try {
                return select(zhiyueModel.getPortalRegionListManager());
            } catch (Exception e) {
                // The exception is dropped, so the listener cannot tell a failure from having no
                // region.
                return null;
            }
        }

        @Override
        protected void onPostExecute(PortalRegion region) {
            if (listener != null) {
                listener.onRegionSelected(region);
            }
        }
    }

    /**
     * Shared by the paging loads: onBegin fires on the main thread before query runs, and
     * onLoadFinished fires after it.
     */
    abstract class ListTask extends AsyncTask<Void, Void, PortalRegions> {
        final RegionListLoadListener listener;
        Exception error;
        /**
         * Set by query on the background thread and read in onPostExecute. It stays 0 when query
         * throws before assigning it, so a failed load never reports more.
         */
        int count;

        ListTask(RegionListLoadListener listener) {
            this.listener = listener;
        }

        abstract PortalRegions query(PortalRegionListManager manager) throws Exception;

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onBegin();
            }
        }

        @Override
        protected PortalRegions doInBackground(Void... params) {
            try {
                return query(zhiyueModel.getPortalRegionListManager());
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(PortalRegions regions) {
            if (listener != null) {
                listener.onLoadFinished(error, regions, count, count > 0);
            }
        }
    }
}
