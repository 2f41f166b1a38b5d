/*
 * Shows and hides the other-user info header's progress indicator when the scroll list asks. The
 * view is looked up by id on each call, and hiding uses GONE so it takes no space.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.OnScrollListener;

class OtherUserInfoScrollListener implements OnScrollListener
{
    final OtherUserInfoActivity activity;


    OtherUserInfoScrollListener(OtherUserInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void showProgress() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }


    @Override
    public void hideProgress() {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
    }


}
