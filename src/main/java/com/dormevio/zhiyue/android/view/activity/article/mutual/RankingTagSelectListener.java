/*
 * Switches the ranking list between the week tab at position 0 and the all-time tab at position 1.
 * Each tab's list is cached on the activity: an empty cache triggers refreshRank for that type,
 * while a filled one is shown at once. The self-rank row ll_gmr is then shown or hidden according
 * to selfRankedWeek or selfRankedAll for the chosen tab.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;

class RankingTagSelectListener implements NormalListTagView.OnTabSelectListener {
    final MutualRankingActivity activity;

    RankingTagSelectListener(MutualRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position, String tabText) {
        if (position == 0) {
            // currentType is set first and then passed to refreshRank, so the request names the
            // newly chosen tab. Positions other than 0 and 1 change nothing.
            activity.currentType = activity.weekType;
            if (activity.weekRankList.size() <= 0) {
                activity.refreshRank(activity.currentType);
            } else {
                activity.rankAdapter.setData(activity.weekRankList);
                if (activity.selfRankedWeek) {
                    activity.headerView.findViewById(R.id.ll_gmr).setVisibility(View.VISIBLE);
                } else {
                    activity.headerView.findViewById(R.id.ll_gmr).setVisibility(View.GONE);
                }
            }
        } else if (position == 1) {
            activity.currentType = activity.allType;
            if (activity.allRankList.size() <= 0) {
                activity.refreshRank(activity.currentType);
            } else {
                activity.rankAdapter.setData(activity.allRankList);
                if (activity.selfRankedAll) {
                    activity.headerView.findViewById(R.id.ll_gmr).setVisibility(View.VISIBLE);
                } else {
                    activity.headerView.findViewById(R.id.ll_gmr).setVisibility(View.GONE);
                }
            }
        }
    }
}
