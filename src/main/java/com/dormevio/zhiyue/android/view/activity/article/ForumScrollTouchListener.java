package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;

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
        // 0 is ACTION_DOWN and 2 is ACTION_MOVE. 0 and 8 below are VISIBLE and GONE.
        switch (motionEvent.getAction()) {
            case 0:
                this.activity.dragOffset = motionEvent.getY();
                break;
            case 2:
                float y = motionEvent.getY();
                if (y - this.activity.dragOffset > 0.0f) {
                    this.activity.locationBar.setVisibility(0);
                } else {
                    this.activity.locationBar.setVisibility(8);
                }
                // Each move compares against the previous event, not the initial touch.
                this.activity.dragOffset = y;
                break;
        }
        // Returns false so the list still scrolls.
        return false;
    }
}
