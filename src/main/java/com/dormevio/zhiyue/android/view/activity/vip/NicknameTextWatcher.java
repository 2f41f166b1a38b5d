/*
 * Keeps the commit button of VipCodeLoginRegestUserInfoActivity in step with the whole form after
 * every nickname edit.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the commit button state as the nickname is edited.
 */
class NicknameTextWatcher implements TextWatcher {
    final VipCodeLoginRegestUserInfoActivity activity;

    NicknameTextWatcher(VipCodeLoginRegestUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // isFormValid checks the activity's form, so the edited text s is not read here.
        activity.commitButton.setEnabled(activity.isFormValid());
    }
}
