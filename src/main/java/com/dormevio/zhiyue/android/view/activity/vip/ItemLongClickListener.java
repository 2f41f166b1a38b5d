/*
 * Long-press handler for collected-item rows that consumes nothing: returning false lets the
 * view's normal long-press handling carry on.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final MyCollectedSpFragment.ItemHolder holder;

    ItemLongClickListener(MyCollectedSpFragment.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
