/*
 * Handles a tap on a recommended gift in the sign-in list adapter. A gift whose detail prefix
 * equals "ScoreDing" opens the current user's profile-posts screen. Any other gift opens a URL
 * built from the prefix, the product id and the auth token.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.view.View.OnClickListener;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommendGift;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipSignInActivity.SignInListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GiftClickListener implements OnClickListener {
    final ScoreMallRecommendGift gift;
    final SignInListAdapter signInAdapter;

    GiftClickListener(SignInListAdapter adapter, ScoreMallRecommendGift scoreMallRecommendGift) {
        this.signInAdapter = adapter;
        this.gift = scoreMallRecommendGift;
    }

    @Override
    public void onClick(View v) {
        // Each onClick here is bracketed by the NBSEventTraceEngine enter and exit calls, so any
        // new branch must still reach the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (StringUtils.equals(this.gift.getJifen_detail_prefix(), "ScoreDing")) {
            OtherProfilePostsActivity.start(signInAdapter.outer.getActivity(), this.signInAdapter.outer.zhiyueModel.getUserId());
        } else {
            // The token is read from the application model at click time, so the URL carries the
            // token that is current when the row is tapped.
            this.signInAdapter.outer.openUrl(ImageUrlBuilder.buildGiftUrl(this.gift.getJifen_detail_prefix(), this.gift.getProduct_id(), ((ZhiyueApplication) this.signInAdapter.outer.getApplication()).getModel().getAuthHandler().getToken()));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
