/*
 * Login button of the dialog that ArticleWebViewClient shows to anonymous users.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipLoginClickListener implements CommonDialogs.ViewClickListener {
    final ArticleWebViewClient owner;

    VipLoginClickListener(ArticleWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Starts VipLoginActivity for a result with request code 10. The order id was stored on
        // the frame before this dialog appeared.
        VipLoginActivity.startForResultDefault(this.owner.owner.frame.getActivity(), 10);
        NBSEventTraceEngine.onClickEventExit();
    }
}
