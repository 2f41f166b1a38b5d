/*
 * Network callback that loads red-packet stats for the promotion screen. It stores the parsed
 * result on the screen, where the follow and like click listeners read it, and fills the two entry
 * labels. The field is set before the code check, so the listeners also see failed results and
 * then open the list screens.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;

import java.io.IOException;

class MyPromoteStatsCallback extends com.okhttplib.a.e<MyRedPacketMeta> {
    final MyPromoteActivity activity;

    MyPromoteStatsCallback(MyPromoteActivity myPromoteActivity) {
        this.activity = myPromoteActivity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // The instanceof check keeps a payload of another type from replacing the stored stats.
        if (response != null && response.getData() != null && (response.getData() instanceof MyRedPacketMeta)) {
            this.activity.redPacketMeta = (MyRedPacketMeta) response.getData();
            if (this.activity.redPacketMeta != null && this.activity.redPacketMeta.getCode() == 0 && this.activity.redPacketMeta.getData() != null) {
                // Show the number of active red packets, or the create label when none were ever set up
                String followText = this.activity.redPacketMeta.getData().getFollow() + "个红包投放中";
                // A total of 0 or less shows the create label instead of the count. With follow 3
                // and total 5 the label is 3 plus the in-progress suffix, and with total 0 it is
                // the create text.
                if (this.activity.redPacketMeta.getData().getFollowTotal() <= 0) {
                    followText = this.activity.getString(R.string.create);
                }
                String likeText = this.activity.redPacketMeta.getData().getLike() + "个红包投放中";
                if (this.activity.redPacketMeta.getData().getLikeTotal() <= 0) {
                    likeText = this.activity.getString(R.string.create);
                }
                // The labels change only on a successful result; otherwise they keep their
                // previous text.
                this.activity.followText.setText(followText);
                this.activity.agreeText.setText(likeText);
            }
        }
    }

    @Override
    public Class<MyRedPacketMeta> parserResultBean() {
        return MyRedPacketMeta.class;
    }
}
