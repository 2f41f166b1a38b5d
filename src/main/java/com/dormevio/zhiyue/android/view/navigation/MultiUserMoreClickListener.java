/*
 * Handles the more link of a multi-user row by opening the discover screen. The DiscoverType it
 * passes is built from the type chosen in bindMultiUser, the row's title, two zeros and the row's
 * user type.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MultiUserBvo;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.view.activity.chatting.DiscoverActivityLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MultiUserMoreClickListener implements View.OnClickListener {
    final MultiUserViewHolder outer;
    /**
     * Only 10001 or 10002 reach here, because bindMultiUser attaches no listener for any other
     * type.
     */
    final int type;
    final MultiUserBvo multiUser;

    MultiUserMoreClickListener(MultiUserViewHolder outer, int type, MultiUserBvo multiUser) {
        this.outer = outer;
        this.type = type;
        this.multiUser = multiUser;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        DiscoverActivityLauncher.start(outer.context, new DiscoverType(type, multiUser.getTitle(), 0, 0, multiUser.getUserType()));
        NBSEventTraceEngine.onClickEventExit();
    }
}
