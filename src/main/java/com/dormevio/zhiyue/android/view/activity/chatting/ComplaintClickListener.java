/*
 * Opens the current user's report page through BrowserLauncher when a view is clicked, using the
 * complaint string resource as the title. The user comes from the application-wide model. The
 * click does nothing unless a user, its admin URLs and a non-blank inform URL are all present.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ComplaintClickListener implements View.OnClickListener {
    final DiscoverDiscoverActivity activity;

    ComplaintClickListener(DiscoverDiscoverActivity discoverdiscoveractivity) {
        activity = discoverdiscoveractivity;
    }

    @Override
    public void onClick(View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        User user = ZhiyueApplication.getInstance().getModel().getUser();
        // Each link in the chain is checked in order, so a missing user or admin URL object stops
        // the check before getInformUrl is called.
        if (user != null && user.getAdminUrls() != null && StringUtils.isNotBlank(user.getAdminUrls().getInformUrl()))
            BrowserLauncher.openUrl(activity.getActivity(), user.getAdminUrls().getInformUrl(), activity.getString(R.string.complaint));
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
