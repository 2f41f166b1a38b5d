/*
 * Confirm handler for the gender dialog. It reaches the info module through the owning save
 * listener's activity and starts the save.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * Confirming the gender of a new profile goes on to save it.
 */
class ConfirmGenderListener implements CommonDialogs.ViewClickListener {
    final SaveClickListener owner;

    ConfirmGenderListener(SaveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // A second tap while a save is in flight does nothing, because save returns early while
        // its saving flag is set.
        owner.activity.infoModule.save();
    }
}
