/*
 * Shows the add-image hint only while the image grid is hidden. onShow sets it GONE, so it takes
 * no layout space, and onHide makes it visible again. The view is looked up by id on each call.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;

/**
 * 控制添加图片提示的显示
 * 
 */
class NoticeImageListener implements ImageGridHelper.VisibilityListener {

    private final PublishActivity publishActivity;

    NoticeImageListener(PublishActivity publishActivity) {
        this.publishActivity = publishActivity;
    }

    @Override
    public void onShow() {
        publishActivity.findViewById(R.id.notice_add_img).setVisibility(View.GONE);
    }

    @Override
    public void onHide() {
        publishActivity.findViewById(R.id.notice_add_img).setVisibility(View.VISIBLE);
    }
}
