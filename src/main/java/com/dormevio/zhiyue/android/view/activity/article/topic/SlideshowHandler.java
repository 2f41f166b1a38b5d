/*
 * Handler that drives the banner slideshow in the owner's top header. Message 1 is sent by
 * SlideshowLoadThread with the URL list in a Bundle under bannerImagesKey; it decodes every image
 * into owner.bannerBitmaps, shows the banner, and wires its close and click listeners. Message 2
 * shows one frame and reposts itself every 1000 ms to step through the bitmaps, with arg1 as the
 * frame index and arg2 as the last index.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.view.widget.ShadowDrawableBuilder;

import java.util.ArrayList;

class SlideshowHandler extends Handler {
    final TopicPageController owner;

    SlideshowHandler(TopicPageController owner) {

        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // A null or empty list does nothing, leaving the banner row as it was.
            case 1:

                Bundle data = msg.getData();
                ArrayList<CharSequence> list = data
                        .getCharSequenceArrayList(owner.bannerImagesKey);
                if (list != null && list.size() > 0) {

                    owner.topHeader.findViewById(R.id.ll_tmh_show).setVisibility(
                            View.VISIBLE);
                    owner.topHeader.findViewById(R.id.iv_tmh_close)
                            .setOnClickListener(new HideBannerClickListener(this));

                    final ImageView iv = (ImageView) owner.topHeader
                            .findViewById(R.id.iv_tmh_show);

                    // The first frame message starts at index 0, with arg2 as the last index, e.g.
                    // 2 for 3 URLs. It is only obtained here, not queued, so removing the pending
                    // message 2s next still cancels any slideshow left from an earlier message 1.
                    Message topMsg = owner.handler.obtainMessage(2, 0, list.size() - 1);
                    owner.handler.removeMessages(2);

                    // Bitmaps from a previous load are dropped so the indexes line up with the new
                    // list.
                    owner.bannerBitmaps.clear();
                    owner.bannerImageCount = list.size();
                    // Every URL in the list is decoded; with 3 URLs indexes 0, 1 and 2 become
                    // bitmaps.
                    for (int i = 0; i < list.size(); i++) {
                        // Width and height are requested as 115 times the screen density, e.g. 230
                        // at density 2.
                        owner.bannerBitmaps.add(BitmapDecoder.decodeSampledBitmap(list.get(i).toString(),
                                (int) (115 * owner.density),
                                (int) (115 * owner.density)));
                    }
                    // Index 0 exists whenever the list has at least one entry.
                    iv.setImageBitmap(owner.bannerBitmaps.get(0));

                    // The first frame change comes one second after the first image is shown.
                    owner.handler.sendMessageDelayed(topMsg, 1000);

                    owner.topHeader.findViewById(R.id.rl_tmh_show).setOnClickListener(
                            new BannerClickListener(this, list));

                    View view = owner.topHeader.findViewById(R.id.rl_tmh_show);
                    // Gives the banner row a shadowed background with a fixed 116 dp height and 4
                    // dp shadow offsets.
                    new ShadowDrawableBuilder()
                            .setColor(view.getResources().getColor(R.color.iOS7_h0__district))
                            .setCornerRadius(DisplayUtils.dp2px(view.getContext(), 0))
                            .setShadowDx(DisplayUtils.dp2px(view.getContext(), 4))
                            .setShadowOffsetY(DisplayUtils.dp2px(view.getContext(), 4))
                            .setColorMask(0x1fffffff)
                            .setFixedHeight(DisplayUtils.dp2px(view.getContext(), 116))
                            .setTargetView(view)
                            .attachTo(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    DisplayUtils.dp2px(view.getContext(), 116)));
                }
                break;

            case 2:

                int frameIndex = msg.arg1;
                int lastIndex = msg.arg2;

                ImageView imageView = (ImageView) owner.topHeader
                        .findViewById(R.id.iv_tmh_show);
                int length = owner.bannerBitmaps.size();
                // The guard allows frameIndex equal to length, which would be past the end; the
                // wrap-around below keeps later frames in range.
                if (length == 0 || frameIndex > length) {
                    break;
                }
                imageView.setImageBitmap(owner.bannerBitmaps.get(frameIndex));

                // Frames keep cycling only when lastIndex is 2 or more, so with 2 URLs (lastIndex of 1) the
                // first frame stays still.
                if (lastIndex >= 2) {
                    // The next index wraps to 0 at the end, so 3 bitmaps show 0, 1, 2, 0 and so
                    // on, each a second apart.
                    int temp = frameIndex + 1;
                    temp = temp >= owner.bannerBitmaps.size() ? 0 : temp;
                    Message top = owner.handler.obtainMessage(2);
                    top.what = 2;
                    top.arg1 = temp;
                    top.arg2 = lastIndex;
                    owner.handler.sendMessageDelayed(top, 1000);
                }
                break;
        }
    }
}
