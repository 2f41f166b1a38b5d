package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that refills the comment input on each press while the comment keyboard view is
 * gone. Its touchDown flag is set on press and cleared as soon as the finger moves.
 */
class ToolbarTouchListener implements View.OnTouchListener {

    final ArticleForumActivity activity;
    boolean                    touchDown;

    ToolbarTouchListener(ArticleForumActivity activity) {
        this.activity = activity;
        touchDown = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown = true;
                // bring the comment input back when the keyboard panel is hidden
                if (activity.commentKeyboardView.getVisibility() == View.GONE)
                    activity.fillCommentInput();
                break;
            case MotionEvent.ACTION_MOVE:
                // Any movement clears touchDown; ACTION_UP and other actions leave it unchanged.
                touchDown = false;
                break;
            default:
                break;
        }
        // Returning false keeps the event unconsumed, so the view's own touch handling still runs.
        return false;
    }

}
