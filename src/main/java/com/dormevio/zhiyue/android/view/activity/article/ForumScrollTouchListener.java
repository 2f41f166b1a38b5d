/*
 * Watches vertical drags on the forum list and toggles the activity's location bar by comparing
 * each touch position with the previous one.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Shows the location bar while the finger moves down and hides it while it moves up.
 */
class ForumScrollTouchListener implements LoadMoreListView.LoadMoreTouchListener {
    final ArticleForumActivity activity;

    ForumScrollTouchListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // dragOffset lives on the activity and is overwritten on every move, so each move
                // is compared with the last event, not with the original press.
                this.activity.dragOffset = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = motionEvent.getY();
                // Example: press at y=200, move to 210 gives +10 and shows the bar. A next move to
                // 205 gives -5 and hides it. A zero difference also hides it.
                if (y - this.activity.dragOffset > 0.0f) {
                    this.activity.locationBar.setVisibility(View.VISIBLE);
                } else {
                    this.activity.locationBar.setVisibility(View.GONE);
                }
                this.activity.dragOffset = y;
                break;
        }
        // Always returns false, so the list still receives every event for scrolling and
        // load-more.
        return false;
    }
}
