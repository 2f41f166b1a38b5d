/*
 * Opens the comment input on the activity as soon as a finger goes down on the view this listener
 * is attached to.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

class ArticleActionDownTouchListener implements View.OnTouchListener {
    final ArticleForumNewActivity activity;
    ArticleActionDownTouchListener(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                activity.showCommentInput();
                break;
        }
        // Returning false leaves the touch unconsumed, so the view still handles this event and
        // the rest of the gesture.
        return false;
    }
}
