/*
 * Passes each ACTION_DOWN on the attached view to ViewUtils.toggleKeyboard, with the fragment's
 * context and the flag true.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final ServiceProductEditFragment fragment;

    HideKeyboardTouchListener(ServiceProductEditFragment ServiceProductEditFragment) {
        this.fragment = ServiceProductEditFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.toggleKeyboard(view, this.fragment.getContext(), true);
        }
        // Returning false leaves the event unconsumed, so the view's own click and scroll handling
        // still runs.
        return false;
    }

}
