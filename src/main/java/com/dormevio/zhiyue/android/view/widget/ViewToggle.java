/*
 * Switches between two views so that exactly one is visible after either call.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

public class ViewToggle {
    final View primaryView;
    final View secondaryView;

    public ViewToggle(View primaryView, View secondaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    public void showPrimary() {
        // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
        secondaryView.setVisibility(View.GONE);
        primaryView.setVisibility(View.VISIBLE);
    }

    public void showSecondary() {
        // The mirror of showPrimary; repeated calls leave the same state.
        secondaryView.setVisibility(View.VISIBLE);
        primaryView.setVisibility(View.GONE);
    }

    public View getPrimaryView() {
        return primaryView;
    }
}
