/*
 * Applies a trade type picked on the fourth filter tab. It stores the id on the activity,
 * highlights the tab and reloads the list, then puts the id and name on fourthTab.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class GoodsTypeSwitchListener extends ITABImp {
    final SecondGoodsListActivity activity;
    final View view;

    GoodsTypeSwitchListener(SecondGoodsListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void switch4(int typeId, String name) {
        super.switch4(typeId, name);

        // tradeType must be set before loadData, because the load tasks read it from the activity.
        activity.tradeType = typeId;
        activity.toggleSelected(view);

        activity.loadData(true);
        activity.fourthTab.setTag(typeId);
        activity.fourthTab.setText(name);
    }
}
