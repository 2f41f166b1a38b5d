/*
 * Parses a red packet response. When the result is 0 and a data list is present, it hands that
 * list to the activity to show a notice.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;

import java.io.IOException;
import java.util.List;

class RedPacketResponseHandler extends com.okhttplib.a.e<RedPacketActionMessage> {
    final ArticleForumActivity activity;

    RedPacketResponseHandler(ArticleForumActivity articleForumActivity) {
        activity = articleForumActivity;
    }

    @Override
    public Class<RedPacketActionMessage> parserResultBean() {
        return RedPacketActionMessage.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response)
            throws IOException {
        super.onResponse(response);
        if (response != null && response.getData() != null) {
            RedPacketActionMessage message = (RedPacketActionMessage) response.getData();
            // A null response, a nonzero result or null data shows nothing. An empty list is still
            // passed on, because only null is checked.
            if ((message.getResult() == 0) && (message.getData() != null)) {
                List<RedPacketData> redPackets = message.getData();
                activity.showRedPacketNotice(redPackets);
            }
        }
    }
}
