/*
 * Fills MutualThankListActivity's thank list from one response, replacing the adapter's data
 * through setData and saving the next cursor on the activity.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankData;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankItem;

import java.io.IOException;
import java.util.List;

class ThankLoadCallback extends com.okhttplib.a.e {
  final MutualThankListActivity activity;

  ThankLoadCallback(MutualThankListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(com.okhttplib.a_2 response) throws IOException {
    super.onResponse(response);
    // fT is called on the refresh layout before the success check, so it runs whatever alW()
    // returns.
    activity.refreshLayout.fT();
    if (response.alW()) {
      MutualNewThankData newThankData = (MutualNewThankData) response.getData();
      if (newThankData != null) {
        List<MutualNewThankItem> thankItems = newThankData.getItems();
        // A missing or empty item list leaves both the adapter data and the cursor as they were.
        if (thankItems != null && thankItems.size() > 0) {
          activity.thankAdapter.setData(thankItems);
          activity.cursor = newThankData.getNext();
        }
      }
    }
  }

  @Override
  public Class parserResultBean() {
    return MutualNewThankData.class;
  }
}
