/*
 * Reads the coin count for BalanceOfPromotionActivity from a raw JSON response and writes it into
 * the activity's coinView. onResponse runs the superclass handling first, then works on the text
 * from resp.alX(), and only when resp.alW() is true and that text is not empty.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class BalanceCoinCallback extends com.okhttplib.a.e<MyRedPacketMeta> {
    final BalanceOfPromotionActivity activity;

    BalanceCoinCallback(BalanceOfPromotionActivity balanceOfPromotionActivity) {
        this.activity = balanceOfPromotionActivity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 resp) throws IOException {
        super.onResponse(resp);
        if (resp.alW()) {
            String json = resp.alX();
            if (!TextUtils.isEmpty(json)) {
                try {
                    // The raw body is parsed here rather than taken from getData(). A
                    // JSONException goes to the catch below, which only prints the trace, so
                    // coinView keeps its earlier text.
                    JSONObject jsonObj = NBSJSONObjectInstrumentation.init(json);
                    if (jsonObj != null) {
                        if (jsonObj.has("coin")) {
                            // The coin value gets the gold_coin string appended. For example,
                            // {"coin":"120"} shows "120" followed by that string. Without a coin
                            // key the view is left unchanged.
                            this.activity.coinView.setText(jsonObj.getString("coin") + this.activity.getString(R.string.gold_coin));
                        }
                        jsonObj.has("isRecharge");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Class<MyRedPacketMeta> parserResultBean() {
        return super.parserResultBean();
    }
}
