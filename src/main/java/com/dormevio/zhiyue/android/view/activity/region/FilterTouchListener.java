/*
 * On ACTION_DOWN, calls ViewUtils.toggleKeyboard for the touched price panel view. Returning false
 * lets the touch go on to the view's own touch handling.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class FilterTouchListener implements View.OnTouchListener {
    final SecondFilterView.PriceFilterPanel holder;
    final SecondFilterView filterView;

    FilterTouchListener(SecondFilterView.PriceFilterPanel holder, SecondFilterView filterView) {
        this.holder = holder;
        this.filterView = filterView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            ViewUtils.toggleKeyboard(v, holder.owner.context,true);
        return false;
    }
}
