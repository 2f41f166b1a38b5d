package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;

import java.io.IOException;

/**
 * Shows the red packet notice under the header when the question has red packets to give.
 */
class RedPacketCallback extends com.okhttplib.a.e<RedPacketActionMessage> {
    final ArticleQuestionAnswersActivity activity;

    RedPacketCallback(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class<RedPacketActionMessage> parserResultBean() {
        return RedPacketActionMessage.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        if (httpResponse != null) {
            RedPacketActionMessage msg = (RedPacketActionMessage) httpResponse.getData();
            if (msg != null && msg.getResult() == 0) {
                activity.showRedPacketNotice(msg.getData());
            }
        }
    }
}
