/*
 * Reacts to a choice in the first filter tab. It stores the category id as the activity's clipId,
 * updates the tab selection, reloads the list from the start and shows the chosen name on the tab.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class GoodsCategoryTab extends ITABImp {
    final SecondGoodsListActivity activity;
    final View view;

    GoodsCategoryTab(SecondGoodsListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void switch1(String id, String name) {
        super.switch1(id, name);
        // clipId is also the id that the article click listeners put into every tracked event, so
        // a category switch changes what later taps report.
        this.activity.clipId = id;
        this.activity.toggleSelected(this.view);
        this.activity.loadData(true);
        this.activity.firstTab.setText(name);
    }
}
