/*
 * Empty ImageGridHelper.ProfileEditCallback: onEdit does nothing, so edit events from the grid
 * trigger no action. It holds its ProfileADEditActivity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;

class ProfileADEditCallback implements ImageGridHelper.ProfileEditCallback {

    @Override
    public void onEdit() {
    }
    final ProfileADEditActivity activity;
    ProfileADEditCallback(ProfileADEditActivity activity) {
        this.activity = activity;
    }
}
