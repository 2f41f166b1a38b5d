/*
 * Long-press handler attached to every headline page; it keeps the adapter it was given but only
 * consumes the event.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

 class HeadLineLongClickListener implements View.OnLongClickListener {
    final HeadLineView.HeadLinePagerAdapter adapter;

    HeadLineLongClickListener(HeadLineView.HeadLinePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {// 屏蔽长按事件
        return true;
    }
}
