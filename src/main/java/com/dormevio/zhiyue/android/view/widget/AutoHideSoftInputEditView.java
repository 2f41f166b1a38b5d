/*
 * An edit text that keeps its parent from intercepting its touches during a gesture, and calls
 * ViewUtils.attachKeyboardHider on itself when constructed.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.ViewUtils;

public class AutoHideSoftInputEditView extends EditText {

    private ViewGroup parent;

    public AutoHideSoftInputEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtils.attachKeyboardHider(this, context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Down and move ask the parent set through setRequestEventView not to intercept, so a
        // scrolling container cannot take over the gesture while the field handles it; with no
        // parent set, nothing is requested.
        switch (ev.getAction()) {
        case MotionEvent.ACTION_MOVE:
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            break;
        case MotionEvent.ACTION_DOWN:
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        // Up and cancel end the gesture, so the parent is allowed to intercept again.
        case MotionEvent.ACTION_UP:
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
            break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setRequestEventView(ViewGroup parent) {
        this.parent = parent;
    }
}
