/*
 * Handles clicks on a discover category row. It parses the category's string id as an int and
 * opens the matching discover screen through DiscoverActivityLauncher.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverTypeWithUsers;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DiscoverTypeClickListener implements View.OnClickListener {
    final DiscoverDiscoverController adapter;
    final DiscoverTypeWithUsers users;

    DiscoverTypeClickListener(DiscoverDiscoverController discoverdiscov, DiscoverTypeWithUsers discovertypewithusers) {
        adapter = discoverdiscov;
        users = discovertypewithusers;
    }

    @Override
    public void onClick(View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        // Any exception, such as a NumberFormatException from a non-numeric id, is caught and
        // ignored, so the click then does nothing besides the trace calls.
        try {
            DiscoverActivityLauncher.start(adapter.activity.getActivity(), new DiscoverType(Integer.parseInt(users.getId()), users.getName(), 0, 0));
        } catch (Exception _ex) {
        }
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
