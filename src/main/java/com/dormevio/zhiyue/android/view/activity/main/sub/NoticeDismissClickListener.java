/*
 * Hides the notice layout inside noticeView when tapped and saves in user settings that the
 * current user dismissed it. The work sits between click-trace enter and exit hooks.
 * NoticeDismissTask performs the same two steps without the tracing.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoticeDismissClickListener implements View.OnClickListener {
    final ClipListController.ViewHolder holder;
    final View noticeView;
    final UserSettings noticeHelper;
    final ZhiyueModel zhiyueModel;

    NoticeDismissClickListener(final ClipListController.ViewHolder holder, final View noticeView,
            final UserSettings noticeHelper, final ZhiyueModel zhiyueModel) {
        this.holder = holder;
        this.noticeView = noticeView;
        this.noticeHelper = noticeHelper;
        this.zhiyueModel = zhiyueModel;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The notice layout is looked up on every click; if noticeView has no lay_show_notice
        // child, findViewById returns null and this call throws.
        noticeView.findViewById(R.id.lay_show_notice)
                .setVisibility(View.GONE);
        // The dismissed flag is stored under the user id that the model reports at click time, so
        // another user's flag is left as it was.
        noticeHelper.setNoticeDismissed(zhiyueModel.getUserId(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
