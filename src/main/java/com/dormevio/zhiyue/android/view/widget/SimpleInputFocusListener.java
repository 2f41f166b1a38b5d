/*
 * Hides the input view's emoticon panel on every focus change of the watched view, both when it
 * gains focus and when it loses it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

/**
 * 输入框嵌入式实现所用
 */
class SimpleInputFocusListener implements View.OnFocusChangeListener {
    final InputViewSimpleImp inputView;

    SimpleInputFocusListener(InputViewSimpleImp inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        inputView.emoticonPanel.setVisibility(View.GONE);
    }
}
