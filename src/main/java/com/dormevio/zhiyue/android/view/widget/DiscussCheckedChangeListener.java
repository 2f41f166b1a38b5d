/*
 * Keeps the discuss option exclusive in the price dialog. When its box becomes checked, it
 * unchecks the other two boxes, swaps which rows are clickable, and puts a placeholder "0" in the
 * field.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class DiscussCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PriceInputDialog priceInputDialog;
    final CheckBox priceBox;
    final CheckBox freeBox;
    final LinearLayout priceLayout;
    final LinearLayout freeLayout;
    final LinearLayout discussLayout;
    final EditText editText;

    DiscussCheckedChangeListener(PriceInputDialog priceInputDialog, CheckBox checkBox, CheckBox checkBox2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, EditText editText) {
        this.priceInputDialog = priceInputDialog;
        this.priceBox = checkBox;
        this.freeBox = checkBox2;
        this.priceLayout = linearLayout;
        this.freeLayout = linearLayout2;
        this.discussLayout = linearLayout3;
        this.editText = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing here. Any uncheck below fires the other boxes' listeners with
        // false, which they also ignore, so the calls do not loop.
        if (isChecked) {
            this.priceBox.setChecked(false);
            this.freeBox.setChecked(false);
            this.priceLayout.setClickable(true);
            this.freeLayout.setClickable(true);
            // Its own row stops taking clicks while it is selected and the other two rows take
            // them, so only a change of option leads to a click.
            this.discussLayout.setClickable(false);
            this.editText.setText("0");
            this.editText.setTextColor(this.priceInputDialog.activity.getResources().getColor(R.color.iOS7_c__district));
            ViewUtils.toggleKeyboard(this.editText,this.priceInputDialog.activity,true);
        }
    }
}
