/*
 * Worker thread that decides whether the banner may be shown. If it may, it loads the banner image
 * URLs and posts them to owner.handler as message 1, in a Bundle under bannerImagesKey.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;

class SlideshowLoadThread extends Thread {
    final TopicPageController owner;

    SlideshowLoadThread(TopicPageController topicPageController) {

        this.owner = topicPageController;
    }

    @Override
    public void run() {
        super.run();

        String hour = this.owner.userSettings.getBannerCloseRecord();

        if (!TextUtils.isEmpty(hour)) {

            String[] arr = hour.split("_");
            // The record is "startMillis_count" as written by HideBannerClickListener. For
            // "1000_2" the banner stays hidden until the clock passes 1000 plus
            // bannerHideInterval.
            long hourOffset = Long.parseLong(arr[0]);

            // 关闭次数已达上限且仍在间隔时间内时不再显示
            if (arr != null && arr.length > 1
                    && Integer.parseInt(arr[1]) >= 2
                    && System.currentTimeMillis()
                    - hourOffset < owner.bannerHideInterval) {
                return;
            }
        }
        ArrayList<CharSequence> list = owner.loadBannerImageUrls();
        // No message is sent for a null or empty URL list, so the handler never gets an empty
        // slideshow from here.
        if (list != null && list.size() != 0) {
            Message m = owner.handler.obtainMessage(1);
            Bundle b = new Bundle();
            b.putCharSequenceArrayList(owner.bannerImagesKey, list);
            m.setData(b);
            owner.handler.sendMessage(m);
        }
    }
}
