/*
 * Runs on pull-to-refresh of the product page: it raises the activity's noticeFlag, empties the
 * assure-shop layout, then reloads the product.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.NLPullRefreshView;

class AssureShopRefreshListener implements NLPullRefreshView.OnPullRefreshListener {
    final OrderProductDetailInfoActivity activity;

    AssureShopRefreshListener(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(NLPullRefreshView view) {
        this.activity.noticeFlag = true;
        ((LinearLayout) this.activity.findViewById(R.id.lay_assure_shop)).removeAllViews();
        this.activity.reloadProduct();
    }
}
