/*
 * Response handler for a red packet request, whose reply is parsed as RedPacketActionMessage
 * through parserResultBean. The packet list goes to the activity's showRedPacketNotice only when
 * the response, its data, a result of 0 and a non-null list are all present. Anything else is
 * ignored.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class RedPacketListCallback extends e<RedPacketActionMessage> {
    final ArticleQuestionAnswersActivity activity;

    RedPacketListCallback(ArticleQuestionAnswersActivity questionAnswersActivity) {
        this.activity = questionAnswersActivity;
    }

    @Override
    public void onResponse(a_2 httpResponse) throws IOException {
        // The parent's handling runs before the data is read.
        super.onResponse(httpResponse);
        if (httpResponse != null && httpResponse.getData() != null) {
            RedPacketActionMessage redPacketActionMessage = (RedPacketActionMessage) httpResponse.getData();
            if (redPacketActionMessage.getResult() == 0 && redPacketActionMessage.getData() != null) {
                List<RedPacketData> data = redPacketActionMessage.getData();
                this.activity.showRedPacketNotice(data);
            }
        }
    }

    @Override
    public Class<RedPacketActionMessage> parserResultBean() {
        return RedPacketActionMessage.class;
    }
}
