/*
 * Keeps the edit activity's defaultCount in step with the count widget, reaching the activity
 * through the parent listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

class CountChangeListener implements IncreaseDecreaseCountView.CountChangeHandler {

    final ShowPlaceWindowClickListener parent;

    CountChangeListener(ShowPlaceWindowClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void handle(int count) {
        // Each change overwrites the stored value, and nothing here checks its range.
        parent.activity.defaultCount = count;
    }

}
