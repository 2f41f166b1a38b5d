package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.GrabHelper;

class OtherProfileCommentsListener implements GrabHelper.GrabCallback {
    final OtherProfileCommentsActivity activity;

    OtherProfileCommentsListener(OtherProfileCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGrabbed() {
        // Reloads the list once the grab finishes.
        this.activity.loadData();
    }
}
