/*
 * Applies a condition chosen on the fifth filter tab to the goods list activity. It copies the
 * condition's new, special and price-range values into the activity, restyles the tab to show
 * whether a non-default filter is on, and reloads the list.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class GoodsFilterSwitchListener extends ITABImp {
    final SecondGoodsListActivity activity;
    final View view;

    GoodsFilterSwitchListener(SecondGoodsListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void switch5(FilterCondition condition) {
        super.switch5(condition);

        // These fields must be set before loadData runs, because the load tasks read them from the
        // activity when they query.
        activity.isNew = condition.isNew;
        activity.special = condition.special;
        activity.minValue = condition.minValue;
        activity.maxValue = condition.maxValue;

        // A default condition returns the tab to its unselected look and colour; any other
        // condition marks it selected.
        if (condition.isDefault()) {
            view.setSelected(false);
            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.iOS7_i__district));
        } else {
            view.setSelected(true);
            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.iOS7_d__district));
        }

        activity.loadData(true);
    }
}
