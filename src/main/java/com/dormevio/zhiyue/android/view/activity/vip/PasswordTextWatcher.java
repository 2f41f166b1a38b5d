/*
 * Forwards each password edit to updateCreateButton on whichever activity built this watcher.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Switches the create button of the register or edit-detail screen as the password changes.
 */
class PasswordTextWatcher implements TextWatcher {
    final VipRegisterActivity registerActivity;
    final VipEditDetailActivity editDetailActivity;

    /**
     * Each constructor sets exactly one target and leaves the other null.
     */
    PasswordTextWatcher(VipRegisterActivity activity) {
        this.registerActivity = activity;
        this.editDetailActivity = null;
    }

    PasswordTextWatcher(VipEditDetailActivity activity) {
        this.registerActivity = null;
        this.editDetailActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The register target is used when set, and otherwise the edit-detail target. The full
        // field text is passed, not just the changed part.
        if (registerActivity != null) {
            registerActivity.updateCreateButton(s.toString());
        } else {
            editDetailActivity.updateCreateButton(s.toString());
        }
    }
}
