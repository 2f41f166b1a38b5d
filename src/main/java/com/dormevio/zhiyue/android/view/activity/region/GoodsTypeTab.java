/*
 * Reacts to a choice in the second filter tab. It stores the type id on the activity, updates the
 * tab selection, reloads the list from the start and labels the tab with the chosen name.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class GoodsTypeTab extends ITABImp {
    final SecondGoodsListActivity activity;
    final View view;

    GoodsTypeTab(SecondGoodsListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void switch2(String id, String name) {
        super.switch2(id, name);
        // The id is set before loadData(true), so any read of typeId during the reload sees the
        // new value.
        this.activity.typeId = id;
        this.activity.toggleSelected(this.view);
        this.activity.loadData(true);
        this.activity.secondTab.setText(name);
    }
}
