/*
 * Maps the picked item of the three-item ad menu to an action on the user's ad: 0 views it, 1
 * edits it and 2 deletes it. Any other index does nothing. The dialog is dismissed after every
 * pick.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.model.meta.user.User;

class ProfileMenuDialogListener implements DialogInterface.OnClickListener {

    final User user;
    final UserProfileFragment owner;

    ProfileMenuDialogListener(UserProfileFragment fragment,User user) {
        this.owner = fragment;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.owner.viewUserAd(this.user.getUserAd());
                break;
            case 1:
                this.owner.editUserAd(this.user.getUserAd());
                break;
            case 2:
                this.owner.deleteUserAd(this.user.getUserAd());
        }

        dialog.dismiss();
    }

}
