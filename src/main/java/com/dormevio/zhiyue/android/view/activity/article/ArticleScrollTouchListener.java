/*
 * Shows or hides the location controller according to the direction of a finger drag over the
 * load-more list. The last touch y position is kept in the activity's scrollRatio field.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ArticleScrollTouchListener implements LoadMoreListView.LoadMoreTouchListener {
    final ArticleForumNewActivity activity;
    ArticleScrollTouchListener(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On down, the starting y is stored, so the first move compares against this
                // gesture and not a stale value.
                activity.scrollRatio = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // show the bar while the finger moves down, hide it while it moves up
                if(y - activity.scrollRatio > 0)
                    activity.locationController.setVisibility(View.VISIBLE);
                else{
                    activity.locationController.setVisibility(View.GONE);
                }
                // The position is stored after each move, so the direction reflects only the
                // latest step. For example, y going from 100 to 120 shows the bar, then 120 to 115
                // hides it; a difference of 0 also hides it.
                activity.scrollRatio = y;
        }
        // The event is never consumed, so the list still scrolls normally.
        return false;
    }
}
