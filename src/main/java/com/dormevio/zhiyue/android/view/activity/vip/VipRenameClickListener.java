/*
 * Click listener that opens VipInfoRenameActivity for a result, passing the name stored when it
 * was built.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipRenameClickListener implements View.OnClickListener {
    final VipProfileFragment owner;
    /**
     * The name captured at construction; later changes to the user's name do not reach this
     * listener.
     */
    final String name;

    VipRenameClickListener(final VipProfileFragment vipProfileFragment, final String n) {
        this.owner = vipProfileFragment;
        this.name = n;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // 2 is passed through as given; renameRequestCode is the request code for the result.
        VipInfoRenameActivity.startForResult(this.owner.getActivity(), this.name, 2, this.owner.renameRequestCode);
        NBSEventTraceEngine.onClickEventExit();
    }
}
