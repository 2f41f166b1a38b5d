/*
 * Handles one rank page response for a single tab type. Once the activity is gone or finishing,
 * the response is ignored. Otherwise, while that type is still the displayed tab, it replaces the
 * tab's header, list and cursor in MutualRankingActivity. parserResultBean names MutualRankBean as
 * the class for the response body.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualRankBean;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualRankBeanData;
import com.okhttplib.a_2;

import java.io.IOException;
import java.util.List;

class RankCallback extends com.okhttplib.a.e {

    final MutualRankingActivity activity;
    final String type;

    RankCallback(MutualRankingActivity activity, String type) {
        super();
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResponse(a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        // The response can arrive after the screen has closed, and nothing is touched in that
        // case.
        if (activity == null
                || activity.isFinishing()) {
            return;
        }

        activity.refreshLayout.fT();

        // A response for a tab the user has left, or one where alW() is false, changes nothing
        // besides the refresh layout call above.
        if (activity.currentType.equals(type) && httpResponse.alW()) {
            MutualRankBean bean = (MutualRankBean) httpResponse.getData();
            if (bean != null) {
                MutualRankBeanData beanData = bean.getData();
                if (beanData != null) {
                    List<VoUserMe> rank = beanData.getRank();
                    // Each tab clears its own list before adding the page, so this callback
                    // replaces the list rather than appending to it.
                    if (activity.weekType.equals(type)) {
                        MutualRankingActivity.updateHeader(activity, beanData, true);
                        activity.weekRankList.clear();
                        activity.weekRankList.addAll(rank);
                        activity.rankAdapter.setData(activity.weekRankList);
                        // getNext() becomes the next cursor; a negative value stops load-more for
                        // this tab in the activity.
                        activity.weekNextCursor = String.valueOf(beanData.getNext());
                    } else if (activity.allType.equals(type)) {
                        MutualRankingActivity.updateHeader(activity, beanData, false);
                        activity.allRankList.clear();
                        activity.allRankList.addAll(rank);
                        activity.rankAdapter.setData(activity.allRankList);
                        activity.allNextCursor = String.valueOf(beanData.getNext());
                    }

                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return MutualRankBean.class;
    }
}
