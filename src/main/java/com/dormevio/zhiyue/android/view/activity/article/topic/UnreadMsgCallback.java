package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.model.manager.AppCountsManager;

/**
 * Receives new-message types and forwards them to the UI thread while the activity is alive.
 */
class UnreadMsgCallback implements AppCountsManager.NewMsgCallback {
    TopicPageController owner;

    UnreadMsgCallback(TopicPageController owner) {
        this.owner = owner;
    }

    @Override
    public void msgType(String type) {
        // Skips posting once the activity is gone or finishing, so the tip view of a closed page
        // is never touched.
        if (owner.activity != null && !owner.activity.isFinishing())
            owner.activity.runOnUiThread(new
                    UnreadTipRunnable(this, type));
    }
}
