package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

/**
 * Shows the new-message tip and sets its text by type. Must run on the UI thread.
 */
class UnreadTipRunnable implements Runnable {
    String type;
    UnreadMsgCallback owner;

    UnreadTipRunnable(UnreadMsgCallback owner, String type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {

        // The tip is made visible for every type. An unlisted type keeps whatever text the tip had
        // before.
        owner.owner.newMsgTip.setVisibility(View.VISIBLE);
        if ("11".equals(type)) {
            owner.owner.newMsgTip.setText("有人赞了你的话题动态");
        } else if ("12".equals(type)) {
            owner.owner.newMsgTip.setText("有人评论了你的话题动态");
        } else if ("13".equals(type)) {
            owner.owner.newMsgTip.setText("有人赞了你的评论");
        } else if ("14".equals(type)) {
            owner.owner.newMsgTip.setText("有人回复了你的评论");
        }

    }
}
