/*
 * Hands the thank items of one response to MutualThankListActivity's thank adapter through its k
 * method, and updates the activity's cursor.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankData;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankItem;

import java.io.IOException;
import java.util.List;

class ThankRefreshCallback extends com.okhttplib.a.e {
  final MutualThankListActivity activity;

  ThankRefreshCallback(MutualThankListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(com.okhttplib.a_2 response) throws IOException {
    super.onResponse(response);
    // fY is called on the refresh layout before the success check, so it runs whatever alW()
    // returns.
    activity.refreshLayout.fY();
    if (response.alW()) {
      MutualNewThankData newThankData = (MutualNewThankData) response.getData();
      if (newThankData != null) {

        // Unlike ThankLoadCallback, the cursor is updated whenever the data object exists, even
        // when it holds no items. The adapter is called only when items are present.
        activity.cursor = newThankData.getNext();
        List<MutualNewThankItem> thankItems = newThankData.getItems();

        if (thankItems != null && thankItems.size() > 0) {
          activity.thankAdapter.k(thankItems);
        }
      }
    }
  }

  @Override
  public Class parserResultBean() {
    return MutualNewThankData.class;
  }
}
