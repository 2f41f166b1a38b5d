/*
 * Touch listener that treats a quick press and release as a tap and opens the share dialog. It
 * picks the variant with extras when the activity's shareExtScore is not blank and the variant
 * without extras otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;

class ContentTapListener implements View.OnTouchListener {
    final ArticleForumActivity activity;
    long                       downTime;

    ContentTapListener(ArticleForumActivity activity) {
        this.activity = activity;
        downTime = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downTime starts at 0. An ACTION_UP with no earlier ACTION_DOWN therefore gives a
                // huge difference and never counts as a tap.
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // For example, a press at 1000 ms and a release at 1150 ms give 150, which is a
                // tap; a release at 1250 ms gives 250, which is ignored.
                long now = System.currentTimeMillis();
                // a press shorter than 200 ms counts as a tap
                if (now - downTime < 200) {
                    if (StringUtils.isNotBlank(activity.shareExtScore))
                        activity.showShareDialog();
                    else
                        activity.showShareDialogWithoutExt();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
