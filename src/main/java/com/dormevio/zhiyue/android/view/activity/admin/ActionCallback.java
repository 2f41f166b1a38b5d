/*
 * Supplies ImageGridHelper with a profile-edit callback bound to the auto-save activity; its
 * onEdit handler ignores the event.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;

class ActionCallback implements ImageGridHelper.ProfileEditCallback {
    final TougaoAutoSaveActivity activity;

    ActionCallback(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEdit() {
    }
}
