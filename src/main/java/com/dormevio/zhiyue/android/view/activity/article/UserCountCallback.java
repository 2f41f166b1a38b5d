/*
 * Response handler that parses replies as NormalActionMessage and stores the reported user count
 * in the activity's userCnt field.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.UserCount;
import com.dormevio.zhiyue.android.api.model.meta.NormalActionMessage;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;

class UserCountCallback extends e {
    final ArticleQuestionAnswersActivity activity;

    UserCountCallback(ArticleQuestionAnswersActivity questionAnswersActivity) {
        this.activity = questionAnswersActivity;
    }

    @Override
    public void onResponse(a_2 httpResponse) throws IOException {
        // The parent's handling runs before the data is read.
        super.onResponse(httpResponse);
        // userCnt is written only for a successful response that carries both a message and a
        // count. Otherwise the previous value stays.
        if (httpResponse.isSuccessful()) {
            NormalActionMessage normalActionMessage = (NormalActionMessage) httpResponse.getData();
            if (normalActionMessage != null) {
                UserCount userCount = normalActionMessage.getData();
                if (userCount != null) {
                    this.activity.userCnt = userCount.getUserCnt();
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return NormalActionMessage.class;
    }
}
