/*
 * A base for count badges that owns one TextView and leaves showing and hiding it to subclasses.
 */
package com.dormevio.zhiyue.android.view.notice;

import android.widget.TextView;

/**
 * A badge shown in a TextView; subclasses decide from the counts whether it shows and what it
 * says.
 */
public abstract class BadgeView {

    /**
     * Fixed at construction, so one badge object always drives the same TextView.
     */
    protected final TextView badgeView;

    public BadgeView(TextView badgeView) {
        this.badgeView = badgeView;
    }

    protected abstract void setVisible(boolean visible);
}
