/*
 * Opens SimpleBorwser for one entry of a link map when clicked, using the release adapter's outer
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

@NBSInstrumented
class ReleaseLinkClickListener implements View.OnClickListener {
    /**
     * The map of keys to link strings. The value stored under key is cast to String at click time.
     */
    final Map links;
    final BalanceOfPromotionRelaseActivity.ReleaseAdapter adapter;
    final String key;

    ReleaseLinkClickListener(BalanceOfPromotionRelaseActivity.ReleaseAdapter releaseAdapter, String key, Map map) {
        this.adapter = releaseAdapter;
        this.key = key;
        this.links = map;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The key and its mapped value are passed together, so both come from the same entry.
        SimpleBorwser.start(this.adapter.outer, this.key, (String) this.links.get(this.key));
        NBSEventTraceEngine.onClickEventExit();
    }
}
