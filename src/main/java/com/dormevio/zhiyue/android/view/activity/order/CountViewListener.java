/*
 * When the place window reports that login is required, this listener hands the supplied count
 * widget to the edit activity, reaching it through the parent listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;
import com.dormevio.zhiyue.android.view.widget.ProductPlaceWindow;

class CountViewListener implements ProductPlaceWindow.BuyConfirmCallback {

    final ShowPlaceWindowClickListener parent;

    CountViewListener(ShowPlaceWindowClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onLoginRequired(IncreaseDecreaseCountView countView) {
        // Only the widget reference is stored, and its count is not read here.
        parent.activity.countView = countView;
    }

}
