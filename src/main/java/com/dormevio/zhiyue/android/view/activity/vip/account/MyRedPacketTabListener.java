package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;

/**
 * Position 1 is the sent tab; every other position is treated as the received tab.
 */
class MyRedPacketTabListener implements NormalListTagView.OnTagSelectListener {

    final MyRedPacketActivity activity;

    MyRedPacketTabListener(MyRedPacketActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTagSelect(int position, String title) {
        // The tab is recorded before any load starts.
        activity.currentTab = position;
        if (position == 1) {
            // 已发出去的红包
            if (activity.sentCursor.equals("0")) {
                activity.loadOlderPage();
            } else {
                // An empty list hides the list and header and shows a tab-specific empty message.
                if (activity.sentItems.isEmpty()) {
                    activity.refreshLayout.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.emptyView.setText("你还没有发过红包");
                    activity.headerView.setVisibility(View.GONE);
                } else {
                    activity.refreshLayout.setVisibility(View.VISIBLE);
                    activity.adapter.setData(activity.sentItems);
                    activity.headerView.setText(activity.sentTitle);
                    activity.headerView.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);
                }
            }
        } else {
            // 收到别人的红包
            if (activity.receivedCursor.equals("0")) {
                activity.loadNewerPage();
            } else {
                if (activity.receivedItems.isEmpty()) {
                    activity.headerView.setVisibility(View.GONE);
                    activity.refreshLayout.setVisibility(View.GONE);
                    activity.emptyView.setText("还没有收到任何红包");
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.refreshLayout.setVisibility(View.VISIBLE);
                    activity.adapter.setData(activity.receivedItems);
                    activity.headerView.setText(activity.receivedTitle);
                    activity.headerView.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);
                }
            }
        }
    }
}
