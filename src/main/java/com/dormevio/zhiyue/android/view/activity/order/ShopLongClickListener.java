/*
 * Long-press handler for a shop row's info area; it returns false, so the press is not consumed.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

class ShopLongClickListener implements View.OnLongClickListener {
    final ShopViewHolder holder;

    ShopLongClickListener(ShopViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
