/*
 * Opens the exchange page for one recommended gift when its view is tapped. The URL is built from
 * the gift's detail prefix and product id plus the signed-in user's auth token, then passed to the
 * score mall activity's openUrl, with trace enter and exit calls around the click.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommendGift;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GiftExchangeClickListener implements View.OnClickListener {
    final VipScoreMallActivity activity;
    final ScoreMallRecommendGift gift;

    GiftExchangeClickListener(VipScoreMallActivity scoreMallActivity, ScoreMallRecommendGift recommendGift) {
        activity = scoreMallActivity;
        gift = recommendGift;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The token is read from the application model on each click rather than at construction,
        // so it is the token current at tap time.
        String url = ImageUrlBuilder.buildProductUrl(gift.getJifen_detail_prefix(), gift.getProduct_id(), ((ZhiyueApplication) activity.getApplication()).getModel().getAuthHandler().getToken());
        activity.openUrl(url);
        NBSEventTraceEngine.onClickEventExit();
    }
}
