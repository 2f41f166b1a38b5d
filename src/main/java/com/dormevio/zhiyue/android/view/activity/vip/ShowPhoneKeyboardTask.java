/*
 * Runnable that calls ViewUtils.toggleKeyboard on the new phone number field with the application
 * and false. Being a Runnable, it can be posted to run later.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class ShowPhoneKeyboardTask implements Runnable {
    final VipTougaoBindPhoneVerifyActivity activity;

    ShowPhoneKeyboardTask(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewUtils.toggleKeyboard((EditText) this.activity.findViewById(R.id.phone_num_new), this.activity.application, false);
    }
}
