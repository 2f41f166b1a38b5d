/*
 * Checks the withdrawal amount typed into VipAccountWithdrawApplyActivity after every edit. It
 * enables or disables btn_apply and shows or hides the tv_vawa_alarm warning.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dormevio.zhiyue.android.R;

class WithdrawAmountWatcher implements TextWatcher {
    final VipAccountWithdrawApplyActivity activity;

    WithdrawAmountWatcher(VipAccountWithdrawApplyActivity vipAccountWithdrawApplyActivity) {
        this.activity = vipAccountWithdrawApplyActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        float inputAmount;
        try {
            // Float.valueOf throws for text that is not a number, including an empty field. The
            // catch then disables the button and hides the alarm, since there is no amount to
            // compare.
            inputAmount = Float.valueOf(editable.toString()).floatValue();
        } catch (Exception e) {
            this.activity.findViewById(R.id.btn_apply).setEnabled(false);
            this.activity.findViewById(R.id.tv_vawa_alarm).setVisibility(View.GONE);
            return;
        }
        // Amounts above the available balance disable the button and show the alarm
        if (inputAmount > this.activity.amount) {
            this.activity.findViewById(R.id.btn_apply).setEnabled(false);
            this.activity.findViewById(R.id.tv_vawa_alarm).setVisibility(View.VISIBLE);
            return;
        }
        this.activity.findViewById(R.id.btn_apply).setEnabled(true);
        this.activity.findViewById(R.id.tv_vawa_alarm).setVisibility(View.GONE);
    }
}
