/*
 * On any touch, hides the emoticon panel and moves focus to the input's edit field.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 输入框嵌入式实现所用
 */
class SimpleInputTouchListener implements View.OnTouchListener {

    final InputViewSimpleImp inputView;

    SimpleInputTouchListener(InputViewSimpleImp inputView) {
        this.inputView = inputView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        inputView.emoticonPanel.setVisibility(View.GONE);
        inputView.inputEdit.requestFocus();
        // Returning false leaves the touch unconsumed, so the edit text still handles it as usual.
        return false;
    }
}
