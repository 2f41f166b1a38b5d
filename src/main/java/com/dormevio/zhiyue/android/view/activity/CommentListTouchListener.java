/*
 * Clears the comment input state at the start of any touch on CommentActivity's comment list. On
 * ACTION_DOWN it calls ViewUtils.toggleKeyboard on the activity's text view and hides every panel
 * of the activity's comment input view.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.MotionEvent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Touching the comment list puts the keyboard and the input panels away; the touch still reaches
 * the list.
 */
class CommentListTouchListener implements LoadMoreListView.LoadMoreTouchListener {
    final CommentActivity activity;

    CommentListTouchListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first event of a gesture acts, so one touch hides things once and not again for
        // every move event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.toggleKeyboard(activity.findViewById(R.id.text), activity.getActivity(), true);
            activity.commentInputView.hideAllPanels();
        }
        return false;
    }
}
