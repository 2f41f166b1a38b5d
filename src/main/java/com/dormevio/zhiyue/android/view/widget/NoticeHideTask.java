/*
 * Delayed task that hides the banner's notice strip. Unlike the close button, it stores nothing,
 * so the notice can show again on a later refresh.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.R;

class NoticeHideTask implements Runnable {

    final NoticeBanner banner;

    NoticeHideTask(NoticeBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        banner.noticeView.findViewById(R.id.lay_show_notice).setVisibility(View.GONE);
    }
}
