/*
 * Subclasses supply the view, and setVisibility applies a visibility to it.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.view.View;

/**
 * A part of a screen built around one view that the screen shows, hides or attaches.
 */
public abstract class ViewController {
    public abstract View getView();

    public void setVisibility(int visibility) {
        View view = getView();
        // A null view makes setVisibility do nothing.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
