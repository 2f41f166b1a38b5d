/*
 * Switches the red packet screen between its two tabs, reaching straight into the activity's
 * package-visible fields. Position 1 means sent packets and any other position means received
 * packets. For each tab, the matching cursor string is checked first. If it equals "0", a page
 * load is started. Otherwise the cached list is rendered, or the empty text is shown when the list
 * has no items.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;

class MyRedPacketTabListener implements NormalListTagView.OnTagSelectListener {

    final MyRedPacketActivity activity;

    MyRedPacketTabListener(MyRedPacketActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTagSelect(int position, String title) {
        // currentTab is stored before any branch, so it reflects the chosen tab even when a load
        // is started instead of a render.
        activity.currentTab = position;
        if (position == 1) {
            // 已发出去的红包
            if (activity.sentNext.equals("0")) {
                // When sentNext is the string "0", the cached sent list is not drawn here;
                // loadOlderPage() is called instead.
                activity.loadOlderPage();
            } else {
                // An empty list hides both the list and the summary and shows a fixed empty
                // message; a non-empty list swaps the adapter data and summary to the sent set.
                if (activity.sentRedPackets.isEmpty()) {
                    activity.refreshListView.setVisibility(View.GONE);
                    activity.emptyTextView.setVisibility(View.VISIBLE);
                    activity.emptyTextView.setText("你还没有发过红包");
                    activity.summaryTextView.setVisibility(View.GONE);
                } else {
                    activity.refreshListView.setVisibility(View.VISIBLE);
                    activity.redPacketAdapter.setData(activity.sentRedPackets);
                    activity.summaryTextView.setText(activity.sentSummary);
                    activity.summaryTextView.setVisibility(View.VISIBLE);
                    activity.emptyTextView.setVisibility(View.GONE);
                }
            }
        } else {
            // 收到别人的红包
            if (activity.receivedNext.equals("0")) {
                // The received tab mirrors the sent tab, but calls loadNewerPage() when
                // receivedNext equals "0".
                activity.loadNewerPage();
            } else {
                if (activity.receivedRedPackets.isEmpty()) {
                    activity.summaryTextView.setVisibility(View.GONE);
                    activity.refreshListView.setVisibility(View.GONE);
                    activity.emptyTextView.setText("还没有收到任何红包");
                    activity.emptyTextView.setVisibility(View.VISIBLE);
                } else {
                    activity.refreshListView.setVisibility(View.VISIBLE);
                    activity.redPacketAdapter.setData(activity.receivedRedPackets);
                    activity.summaryTextView.setText(activity.receivedSummary);
                    activity.summaryTextView.setVisibility(View.VISIBLE);
                    activity.emptyTextView.setVisibility(View.GONE);
                }
            }
        }
    }
}
