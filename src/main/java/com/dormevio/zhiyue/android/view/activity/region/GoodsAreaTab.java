/*
 * Reacts to a choice in the third filter tab. It stores the area id on the activity, updates the
 * tab selection, reloads the list from the start and shows the chosen name on that tab.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class GoodsAreaTab extends ITABImp {
    final SecondGoodsListActivity activity;
    final View view;

    GoodsAreaTab(SecondGoodsListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void switch3(String id, String name) {
        super.switch3(id, name);
        this.activity.areaId = id;
        this.activity.toggleSelected(this.view);
        // areaId is assigned before this call, so a reload reading it sees the new area. Passing
        // true marks a refresh, whereas load-more passes false.
        this.activity.loadData(true);
        this.activity.thirdTab.setText(name);
    }
}
