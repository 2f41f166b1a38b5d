/*
 * Handles one page of the ranking list for MutualRankingActivity, for either the weekly or the
 * all-time type given at construction. Results for a type the activity no longer shows are
 * dropped. Accepted pages are appended to that type's list, pushed to the shared rank adapter, and
 * their next cursor is stored for that type.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualRankBean;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualRankBeanData;

import java.io.IOException;
import java.util.List;

class MutualRankCallback extends com.okhttplib.a.e {
  final MutualRankingActivity activity;
  final String type;

  MutualRankCallback(MutualRankingActivity activity, String type) {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public void onResponse(com.okhttplib.a_2 response) throws IOException {
    super.onResponse(response);
    // Stops early when the activity is gone or finishing, before any view is touched.
    if (activity == null || activity.isFinishing()) return;

    // fY is called before the type check, so stale responses still reach the refresh layout.
    activity.refreshLayout.fY();
    if (!activity.currentType.equals(type)) {
      return;
    }

    // Proceeds only when alW() is true and the bean, its data and a non-empty rank all exist. In
    // every other case the list and the cursor stay unchanged.
    if (response.alW()) {
      MutualRankBean rankBean = (MutualRankBean) response.getData();
      if (rankBean != null) {
        MutualRankBeanData data = rankBean.getData();
        if (data != null) {
          List<VoUserMe> rank = data.getRank();
          if (rank != null && rank.size() > 0) {
            if (activity.weekType.equals(type)) {
              activity.weekRankList.addAll(rank);
              activity.rankAdapter.setData(activity.weekRankList);
              // String.valueOf keeps the cursor as text, whatever type getNext returns.
              activity.weekNextCursor = String.valueOf(data.getNext());
            } else if (activity.allType.equals(type)) {
              activity.allRankList.addAll(rank);
              activity.rankAdapter.setData(activity.allRankList);
              activity.allNextCursor = String.valueOf(data.getNext());
            }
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
