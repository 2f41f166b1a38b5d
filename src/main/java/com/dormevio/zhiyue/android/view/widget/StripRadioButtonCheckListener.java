package com.dormevio.zhiyue.android.view.widget;

import android.widget.CompoundButton;

/**
 * Keeps text colour in step with the checked state, then forwards the change to the button's own
 * listener.
 */
class StripRadioButtonCheckListener implements CompoundButton.OnCheckedChangeListener {
    final StripRadioButton button;


    StripRadioButtonCheckListener(StripRadioButton button) {
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 重新画
        button.invalidate();
        if (isChecked) {
            // 选中样式
            button.setTextColor(button.textCheckedColor);
        } else {
            // 未选中样式
            button.setTextColor(button.textNormalColor);
        }
        // The extra listener is optional and runs after the colour has changed.
        if (button.checkedChangeListener != null)
            button.checkedChangeListener.onCheckedChanged(buttonView, isChecked);
    }
}
