/*
 * Cancel handler for the gender confirmation dialog. Its click does nothing, so infoModule.save is
 * never reached from this path.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * Cancelling the gender confirmation leaves the profile unsaved, so the user can change it.
 */
class CancelGenderListener implements CommonDialogs.ViewClickListener {
    final SaveClickListener owner;

    CancelGenderListener(SaveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
