/*
 * Maps the index of the chosen dialog entry to one of three fragment callbacks (0, 1 or 2), then
 * dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.DialogInterface;

class ActionSheetClickListener implements DialogInterface.OnClickListener {

    final BaseTougaoFragment fragment;

    ActionSheetClickListener(BaseTougaoFragment baseTougaoFragment) {
        this.fragment = baseTougaoFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: {
                fragment.onSetupListeners();
                break;
            }
            case 1: {
                fragment.onBindData();
                break;
            }
            case 2: {
                fragment.onSetupViews();
                break;
            }
            // Any other index skips the fragment calls and only closes the dialog.
            default: {
                break;
            }
        }

        // Runs after every branch, so the dialog closes whichever entry was picked.
        dialog.dismiss();
    }
}
