/*
 * Loads the list for BalanceOfPromotionRelaseActivity. The two parser overrides report List and
 * Map. When resp.alW() is true, onResponse stores getData() in the activity's mList and hands that
 * same list to its adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;

import java.io.IOException;
import java.util.List;
import java.util.Map;

class ReleaseRedPacketListCallback extends com.okhttplib.a.e<MyRedPacketMeta> {
    final BalanceOfPromotionRelaseActivity activity;

    ReleaseRedPacketListCallback(BalanceOfPromotionRelaseActivity balanceOfPromotionRelaseActivity) {
        this.activity = balanceOfPromotionRelaseActivity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 resp) throws IOException {
        super.onResponse(resp);
        if (resp.alW()) {
            // mList and the adapter receive the same list reference, not separate copies made
            // here.
            this.activity.mList = (List) resp.getData();
            this.activity.adapter.setData(this.activity.mList);
        }
    }

    @Override
    public Class parserResultListOrMap() {
        return List.class;
    }

    @Override
    public Class parserResultBean() {
        return Map.class;
    }
}
