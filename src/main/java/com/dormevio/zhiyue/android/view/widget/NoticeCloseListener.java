/*
 * Handles a tap on the notice's close button. It hides the notice strip in the banner's view and
 * records in user settings that this user closed it. NoticeBanner.refresh reads that flag later to
 * keep the notice hidden.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoticeCloseListener implements View.OnClickListener {

    final NoticeBanner banner;
    final UserSettings userStore;
    final ZhiyueModel model;

    NoticeCloseListener(NoticeBanner banner, UserSettings userStore, ZhiyueModel model) {
        this.banner = banner;
        this.userStore = userStore;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        banner.noticeView.findViewById(R.id.lay_show_notice).setVisibility(View.GONE);
        // The flag is stored under the model's current user id, so it applies only to that user.
        userStore.setNoticeClosed(model.getUserId(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
