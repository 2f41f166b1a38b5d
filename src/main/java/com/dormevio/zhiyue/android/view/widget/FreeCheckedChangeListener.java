/*
 * Keeps the free option exclusive in the price dialog. Once its box is checked, it clears the
 * discuss and price boxes, makes their rows clickable and its own row not, and shows "0" in the
 * field.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class FreeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PriceInputDialog priceInputDialog;
    final CheckBox discussBox;
    final CheckBox priceBox;
    final LinearLayout discussLayout;
    final LinearLayout priceLayout;
    final LinearLayout freeLayout;
    final EditText editText;

    FreeCheckedChangeListener(PriceInputDialog priceInputDialog, CheckBox checkBox, CheckBox checkBox2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, EditText editText) {
        this.priceInputDialog = priceInputDialog;
        this.discussBox = checkBox;
        this.priceBox = checkBox2;
        this.discussLayout = linearLayout;
        this.priceLayout = linearLayout2;
        this.freeLayout = linearLayout3;
        this.editText = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the checked transition acts. The "0" is for display only, since
        // ConfirmPriceClickListener reports 0.0 with free set to true and never reads the text for
        // this option.
        if (isChecked) {
            this.discussBox.setChecked(false);
            this.priceBox.setChecked(false);
            this.discussLayout.setClickable(true);
            this.priceLayout.setClickable(true);
            this.freeLayout.setClickable(false);
            this.editText.setText("0");
            // Uses the same color resource as the discuss option, which differs from the one
            // PriceCheckedChangeListener sets for a typed price.
            this.editText.setTextColor(this.priceInputDialog.activity.getResources().getColor(R.color.iOS7_c__district));
            ViewUtils.toggleKeyboard(this.editText,this.priceInputDialog.activity,true);
        }
    }
}
