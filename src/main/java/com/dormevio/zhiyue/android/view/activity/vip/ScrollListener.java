/*
 * Hides the owning fragment's vpcLine divider while the scroll view is at its top and shows it
 * again once content has scrolled away from the top.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

class ScrollListener implements VerticalScrollView.OnScrollListener {
    final VipProfileFragment owner;

    ScrollListener(VipProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(VerticalScrollView scrollView, int x, int y, int oldx, int oldy) {
        boolean atTop = scrollView.isAtTop();
        owner.vpcLine.setVisibility(atTop ? View.GONE : View.VISIBLE);
    }
}
