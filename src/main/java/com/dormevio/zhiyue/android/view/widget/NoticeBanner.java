/*
 * Holds an inflated notice layout and decides on each refresh whether its notice strip is shown.
 * Once the current user has closed it, it stays hidden. Otherwise it is shown, gets a close button
 * that hides it and stores a per-user closed flag, and is set to hide itself after ten seconds.
 * NoticeCloseListener and NoticeHideTask both change noticeView directly.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.UserSettings;

public class NoticeBanner {

    ViewGroup noticeView;
    Activity activity;

    public NoticeBanner(Activity activity) {
        this.activity = activity;
        noticeView = (ViewGroup) View.inflate(activity, R.layout.layout_notice_view, null);
    }

    public void refresh(ZhiyueApplication app) {
        UserSettings userStore = app.getUserSettings();
        ZhiyueModel model = app.getModel();
        boolean isClicked = userStore.isNoticeClosed(model.getUserId());
        if (isClicked) {
            noticeView.findViewById(R.id.lay_show_notice).setVisibility(View.GONE);
        } else {
            noticeView.findViewById(R.id.lay_show_notice).setVisibility(View.VISIBLE);
            noticeView.findViewById(R.id.close_show_notice).setOnClickListener(new NoticeCloseListener(this, userStore, model));

            // new Handler() binds to the looper of the calling thread, so refresh must run on a
            // thread that has one, normally the UI thread.
            Handler handler = new Handler();
            // The 10000 ms auto-hide is not saved anywhere, so a later refresh shows the notice
            // again unless the user closed it.
            handler.postDelayed(new NoticeHideTask(this), 10000L);
        }
    }

    public ViewGroup getNoticeView() {
        return noticeView;
    }

    /**
     * The headline area sits inside the same inflated layout; refresh never changes its
     * visibility.
     */
    public View getHeadlineView() {
        return noticeView.findViewById(R.id.lay_headline);
    }
}
