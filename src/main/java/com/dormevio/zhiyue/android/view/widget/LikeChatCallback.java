/*
 * Handles the response to a like request sent by LikeClickListener and opens a private chat when
 * the server accepts it. The clicked view is made clickable again first, which undoes the lock set
 * on click. The string from response.alX() is parsed as JSON, and its data string is handed to
 * ChattingStarter together with the Activity kept by the originating UserInfoLoadCallback.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class LikeChatCallback extends com.okhttplib.a.e {
    final LikeClickListener callback;
    final View view;

    LikeChatCallback(LikeClickListener callback,View view) {
        this.callback = callback;
        this.view=view;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        view.setClickable(true);
        String body = response.alX();
        JSONObject jsonObject;
        try {
            jsonObject = NBSJSONObjectInstrumentation.init(body);
            String data = jsonObject.optString("data");
            if (!TextUtils.isEmpty(data)) {
                String code = jsonObject.optString("code");
                // optString yields an empty string for a missing field, so an absent code never
                // equals "0" and no chat opens.
                if ("0".equals(code)) {
                    String returnJson = data;
                    ChattingStarter.startPrivateChatting(callback.callback.context, "", returnJson);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed; no chat opens, but the view has already been
            // re-enabled.
            e.printStackTrace();
        }
    }

}
