/*
 * Applies the sort tab the user picks to the fragment's query state and starts a refresh. It
 * clears the adapter and matches the selected status against the first three tabs. It then sets
 * sort_order, desc and the coordinate strings and records the choice with the call tracker. Last,
 * it turns on the list's refreshing state.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.TagListController;
import com.dormevio.zhiyue.android.view.order.CallAction;

import java.util.List;

//        顶部的排序选择
class ServiceAroundSortListener implements TagListController.TabChangeListener {
    final ServiceAroundFragment fragment;
    /**
     * Raw list whose items are cast to TagListController.TabItem. It must hold three tabs whenever
     * a status matches neither of the first two, since get(2) is reached then.
     */
    final List tabs;

    ServiceAroundSortListener(ServiceAroundFragment fragment, List tabs) {
        this.fragment = fragment;
        this.tabs = tabs;
    }

    @Override
    public void onTagSelected(int status, String title) {
        if (fragment.adapter != null) {
            fragment.adapter.stopRefresh();
            fragment.listView.setNoMoreData();
            fragment.adapter.clear();
        }
        // Tabs are matched by position. The first sorts by total_in_orders and the second by
        // date_added, both with desc 1 and cleared coordinates. The third sorts by location with
        // desc 0. A status matching none of them keeps the previous settings.
        if (status == ((TagListController.TabItem) tabs.get(0)).getStatus()) {
            fragment.desc = 1;
            fragment.sort_order = "total_in_orders";
            fragment.location_longitude = "";
            fragment.location_latitude = "";
            (new CallAction(ZhiyueApplication.getInstance())).trackSort(CallAction.SortType.TIMES);
        } else if (status == ((TagListController.TabItem) tabs.get(1)).getStatus()) {
            fragment.desc = 1;
            fragment.sort_order = "date_added";
            fragment.location_longitude = "";
            fragment.location_latitude = "";
            (new CallAction(ZhiyueApplication.getInstance())).trackSort(CallAction.SortType.NEW);
        } else if (status == ((TagListController.TabItem) tabs.get(2)).getStatus()) {
            fragment.desc = 0;
            fragment.sort_order = "location";
            // With no known location, the earlier coordinate strings stay, possibly empty from a
            // previous tab.
            if (fragment.location != null) {
                fragment.location_latitude = fragment.location.getLatitude() + "";
                fragment.location_longitude = fragment.location.getLongitude() + "";
            }
            (new CallAction(ZhiyueApplication.getInstance())).trackSort(CallAction.SortType.NEAR);
        }
        // Refreshing is switched on even when no tab matched.
        if (fragment.listView != null) {
            fragment.listView.setRefreshing(true);
        }
    }
}
