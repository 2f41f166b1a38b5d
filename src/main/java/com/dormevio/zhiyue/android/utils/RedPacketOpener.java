/*
 * Sends a claim for a red packet through the app model's toGetRedPacket and reports the answer in
 * a toast. open skips a packet whose id is not numeric, so parseLong only gets text that passed
 * StringUtils.isNumeric. OpenCallback names RedPacketGetMessage as its result type. When the
 * response arrives, it shows the server's message if there is one, and otherwise a fixed text
 * chosen by the result code.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketGetMessage;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * Opens (claims) a red packet on the server for the user, and tells the user the outcome.
 */
public class RedPacketOpener {

    final Activity activity;

    public RedPacketOpener(Activity activity) {
        this.activity = activity;
    }

    public void open(RedPacketData redPacket) {
        if (redPacket == null || !StringUtils.isNumeric(redPacket.getRedPacketId()))
            return;
        // The callback keeps the same activity that shows the toasts.
        ZhiyueApplication.getInstance().getModel().toGetRedPacket(activity,
                Long.parseLong(redPacket.getRedPacketId()), new OpenCallback(activity));
    }

    static class OpenCallback extends e<RedPacketGetMessage> {
        final Activity activity;

        OpenCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Class<RedPacketGetMessage> parserResultBean() {
            return RedPacketGetMessage.class;
        }

        @Override
        public void onResponse(a_2 response) throws IOException {
            // The parent's onResponse runs first, before the data is read here.
            super.onResponse(response);
            // A null response and a response without data both lead to the failure toast.
            RedPacketGetMessage message = response != null ? (RedPacketGetMessage) response.getData() : null;
            if (message == null) {
                ToastUtils.show(activity, "红包领取失败");
            } else if (StringUtils.isNotBlank(message.getMessage())) {
                ToastUtils.show(activity, message.getMessage());
            } else {
                // Result 0 shows the success text, and any other code shows the failure text.
                ToastUtils.show(activity, message.getResult() == 0 ? "红包领取成功" : "红包领取失败");
            }
        }
    }
}
