/*
 * After a successful operation, it sets the result to OK, leaves the screen through back, and
 * opens the preview with the draft, clipId, userId and location details. A failed operation is
 * ignored.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;

class PublishSuccessCallback implements OperationHandler.OperationCallback {
    final TougaoAutoSaveActivity activity;

    PublishSuccessCallback(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess() {
        // The result is set before back, so it is in place when the screen closes.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.back();
        // Without a location view, the preview gets type -1 and empty name and lbs strings.
        boolean noLocation;
        if (this.activity.locationView == null) {
            noLocation = true;
        } else {
            noLocation = false;
        }

        TougaoPreviewActivity.start(this.activity.getActivity(), this.activity.draft, this.activity.clipId, this.activity.userId, noLocation?-1:this.activity.locationView.getLocationType(), noLocation?"":this.activity.locationView.getLocationName(), noLocation?"":this.activity.locationView.getLbs());
    }
}
