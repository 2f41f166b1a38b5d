/*
 * Click handler for the empty-list button. It sends a user who is not signed in to login, and a
 * signed-in user to the product edit screen.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceAroundEmptyLoginListener implements View.OnClickListener {
    /**
     * Held only to reach the fragment's activity through the load callback's refresh listener.
     */
    final ServiceAroundLoadCallback parent;

    ServiceAroundEmptyLoginListener(ServiceAroundLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A null user and an anonymous user both go to login; only a non-anonymous user reaches
        // the editor, which is started with two empty strings.
        if(ZhiyueApplication.getInstance().getModel().getUser() == null || ZhiyueApplication.getInstance().getModel().getUser().isAnonymous()) {
            VipLoginActivity.start(parent.parent.fragment.getActivity());
        } else {
            ServiceProductEditActivity.startWithCategory(parent.parent.fragment.getActivity(), "", "");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
