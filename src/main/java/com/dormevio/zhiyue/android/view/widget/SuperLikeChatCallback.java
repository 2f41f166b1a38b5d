/*
 * Handles the response to a super-like request sent by SuperLikeClickListener. It first makes the
 * tapped view clickable again. It then parses the string from response.alX() as JSON and, when
 * data is non-empty and code is "0", opens a private chat with that data string. The chat uses the
 * Activity held by the UserInfoLoadCallback behind the listener.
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
class SuperLikeChatCallback extends com.okhttplib.a.e {
    final SuperLikeClickListener callback;
    final View view;
    SuperLikeChatCallback(SuperLikeClickListener callback,View view){
        this.callback=callback;
        this.view=view;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        view.setClickable(true);
        JSONObject jsonObject;
        try {
            jsonObject = NBSJSONObjectInstrumentation.init(response.alX());
            String data = jsonObject.optString("data");
            // Both checks use optString, so missing fields read as empty strings and simply skip
            // the chat.
            if (!TextUtils.isEmpty(data)) {
                String code = jsonObject.optString("code");
                if ("0".equals(code)) {
                    String returnJson = data;
                    ChattingStarter.startPrivateChatting(callback.callback.context, "", returnJson);
                }
            }
        } catch (JSONException e) {
            // A parse failure is only printed; the view stays re-enabled and nothing else happens.
            e.printStackTrace();
        }
    }

}
