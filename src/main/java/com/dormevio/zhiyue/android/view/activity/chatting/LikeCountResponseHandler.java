/*
 * Handles the HTTP response that carries the like count and shows the count on the chat manager's
 * screen. parserResultBean tells the base handler to parse the body into JiaoYouLikeCountBean. On
 * code 0, the like-me number is written into the counter text view. On any other code, a non-empty
 * server message is shown as a toast.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.text.TextUtils;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouLikeCountBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouLikeCountDataBean;

import java.io.IOException;

class LikeCountResponseHandler extends com.okhttplib.a.e<JiaoYouLikeCountBean> {
    final ChattingManager activity;

    LikeCountResponseHandler(ChattingManager chattingmanager) {
        super();
        activity = chattingmanager;
    }

    @Override
    public Class<JiaoYouLikeCountBean> parserResultBean() {
        return JiaoYouLikeCountBean.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpresponse)
            throws IOException {
        super.onResponse(httpresponse);
        // Nothing happens unless alW() returns true and a bean was parsed.
        if (httpresponse.alW()) {
            JiaoYouLikeCountBean countBean = (JiaoYouLikeCountBean) httpresponse.getData();
            if (countBean != null)
                if (countBean.getCode() == 0) {
                    JiaoYouLikeCountDataBean countData = countBean.getData();
                    if (countData != null) {
                        int likeMeCount = countData.getDatingLikeMeNum();
                        TextView countView = (TextView) activity.findViewById(R.id.clrl_tv_say_hello_num);
                        // A positive count is shown followed by a fixed one-character suffix, so 5
                        // becomes "5" plus that suffix. A count of zero or below clears the text.
                        if (likeMeCount > 0)
                            countView.setText((new StringBuilder(String.valueOf(likeMeCount))).append("\u4EBA").toString());
                        else
                            countView.setText("");
                    }
                } else {
                    String message = countBean.getMessage();
                    if (!TextUtils.isEmpty(message))
                        activity.showToast(message);
                }
        }
    }
}
