package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

/**
 * 输入框嵌入式实现所用
 */
class InputFocusListener2 implements View.OnFocusChangeListener {
    final InputViewSimpleImp inputView;

    InputFocusListener2(InputViewSimpleImp inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        inputView.emoticonPanel.setVisibility(View.GONE);
    }
}
