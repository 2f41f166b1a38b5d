/*
 * Checks red packet status for the viewed user and gives the follow button red packet styling when
 * a packet of source type 1 exists. The returned packets are stored on the fragment. A per-device
 * counter in the user settings limits how often the floating hint view appears, and a delayed task
 * is posted after each showing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.io.IOException;

/**
 * Callback for red packet status.
 */
class RedPacketCallback extends com.okhttplib.a.e<RedPacketActionMessage>
{
    final UserProfileFragment fragment;


    RedPacketCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public Class<RedPacketActionMessage> parserResultBean() {
        return RedPacketActionMessage.class;
    }


    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        if(httpResponse != null){
            RedPacketActionMessage msg = (RedPacketActionMessage) httpResponse.getData();
            // A null message or a non-zero result leaves the fragment untouched, including its
            // stored packet list.
            if (msg != null && msg.getResult() == 0) {
                if (msg.getData() != null && msg.getData().size() > 0) {
                    fragment.redPackets = msg.getData();
                    for (RedPacketData packet : fragment.redPackets) {
                        if (packet.getSourceType() == 1) {
                            // Counter trace: 0 shows the hint and stores 1, 1 shows it and stores
                            // 2, and 2 skips it. Each type-1 packet in the list goes through this
                            // check.
                            int shown = fragment.userSettings.getRedPacketShown(ZhiyueApplication.sharedApp.getAppDeviceId());
                            // Show the red packet hint at most twice per device
                            if (shown < 2) {
                                fragment.redPacketView.setVisibility(View.VISIBLE);
                                fragment.userSettings.setRedPacketShown(ZhiyueApplication.sharedApp.getAppDeviceId(), shown + 1);
                                fragment.redPacketView.postDelayed(new HideNestedViewRunnable(this), 2000L);
                            }

                            // The follow button is restyled whether or not the hint was shown this
                            // time.
                            fragment.followButton.setText(fragment.activity.getString(R.string.follow_user));
                            fragment.followButton.setTextColor(fragment.activity.getResources().getColor(R.color.bg_white));
                            fragment.followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_red_packet_in_follow, 0, 0, 0);
                            fragment.followButton.setCompoundDrawablePadding(DisplayUtils.dp2px(fragment.followButton.getContext(), 8.0F));
                            fragment.followLayout.setBackgroundResource(R.drawable.shape_corner_k0);
                        }
                    }
                }
            }
        }
    }
}
