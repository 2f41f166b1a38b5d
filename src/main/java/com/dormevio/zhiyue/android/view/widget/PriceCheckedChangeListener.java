/*
 * Switches the price dialog to typed-price mode when its box becomes checked. The other two boxes
 * are cleared and their rows made clickable, and its own row stops taking clicks. The field is
 * then emptied, colored for input, focused and handed to ViewUtils.toggleKeyboard with false.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class PriceCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PriceInputDialog priceInputDialog;
    final CheckBox discussBox;
    final LinearLayout discussLayout;
    final CheckBox freeBox;
    final LinearLayout freeLayout;
    final LinearLayout priceLayout;
    final EditText editText;

    PriceCheckedChangeListener(PriceInputDialog priceInputDialog, CheckBox checkBox, LinearLayout linearLayout, CheckBox checkBox2, LinearLayout linearLayout2, LinearLayout linearLayout3, EditText editText) {
        this.priceInputDialog = priceInputDialog;
        this.discussBox = checkBox;
        this.discussLayout = linearLayout;
        this.freeBox = checkBox2;
        this.freeLayout = linearLayout2;
        this.priceLayout = linearLayout3;
        this.editText = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.discussBox.setChecked(false);
            this.discussLayout.setClickable(true);
            this.freeBox.setChecked(false);
            this.freeLayout.setClickable(true);
            this.priceLayout.setClickable(false);
            // This removes the "0" that free or discuss left behind, so the selection set next is
            // the text length, which is 0 at this point.
            this.editText.setText("");
            int textLength = this.editText.getText().toString().length();
            this.editText.setSelection(textLength);
            this.editText.setTextColor(this.priceInputDialog.activity.getResources().getColor(R.color.iOS7_f0__district));
            // The field is made focusable before requestFocus, because a non-focusable view
            // ignores the request.
            this.editText.setFocusable(true);
            this.editText.setFocusableInTouchMode(true);
            this.editText.requestFocus();
            ViewUtils.toggleKeyboard(this.editText,this.priceInputDialog.activity,false);
        }
    }
}
