/*
 * Passes each click on to a wrapped listener that was supplied together with a FollowButton. When
 * the delegate is null the click is ignored, so callers can pass null to give the button no
 * action.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class DelegatingClickListener implements View.OnClickListener {

    final FollowButton followButton;
    final View.OnClickListener delegate;

    DelegatingClickListener(FollowButton followButton, View.OnClickListener delegate) {
        this.followButton = followButton;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (delegate != null) {
            delegate.onClick(v);
        }
    }
}
