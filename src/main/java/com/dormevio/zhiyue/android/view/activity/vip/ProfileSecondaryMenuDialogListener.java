/*
 * Maps the picked item of the shorter ad menu, which has no view entry, to an action on the user's
 * ad: 0 edits and 1 deletes. Other indices do nothing, and the dialog is always dismissed.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.model.meta.user.User;

class ProfileSecondaryMenuDialogListener implements DialogInterface.OnClickListener {

    final User user;
    final UserProfileFragment owner;

    ProfileSecondaryMenuDialogListener(UserProfileFragment fragment,User user) {
        this.owner = fragment;
        this.user = user;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.owner.editUserAd(this.user.getUserAd());
                break;
            case 1:
                this.owner.deleteUserAd(this.user.getUserAd());
        }

        dialog.dismiss();
    }

}
