/*
 * Runnable form of notice dismissal: it hides the lay_show_notice view and saves the dismissed
 * flag for the current user id. The steps match NoticeDismissClickListener, without the click
 * tracing.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.UserSettings;

class NoticeDismissTask implements Runnable {
    final ClipListController.ViewHolder holder;
    final View noticeView;
    final UserSettings noticeHelper;
    final ZhiyueModel zhiyueModel;

    NoticeDismissTask(final ClipListController.ViewHolder holder, final View noticeView,
            final UserSettings noticeHelper, final ZhiyueModel zhiyueModel) {
        this.holder = holder;
        this.noticeView = noticeView;
        this.noticeHelper = noticeHelper;
        this.zhiyueModel = zhiyueModel;
    }

    @Override
    public void run() {
        noticeView.findViewById(R.id.lay_show_notice)
                .setVisibility(View.GONE);
        // The flag is keyed by the model's user id read when run executes, not when the task was
        // built.
        noticeHelper.setNoticeDismissed(zhiyueModel.getUserId(), true);
    }
}
