/*
 * Sends the user from the product edit confirm dialog to the VIP info screen. It starts
 * VipInfoActivityV2, dismisses the dialog and finishes the hosting activity.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipUpgradeClickListener implements View.OnClickListener{

    final ServiceProductEditFragment.ProductEditConfirmDialog dialog;
    final ServiceProductEditFragment editFragment;
    VipUpgradeClickListener(ServiceProductEditFragment.ProductEditConfirmDialog b_, ServiceProductEditFragment fragment)
    {
        dialog = b_;
        editFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Nothing happens when the fragment has no activity or that activity is already finishing.
        // A late click then neither starts the screen nor closes the dialog.
        if (editFragment.getActivity() != null && !editFragment.getActivity().isFinishing()) {
            VipInfoActivityV2.start(editFragment.getActivity());
            dialog.dismiss();
            // The activity is finished after the new screen is started, so the edit screen is not
            // left under the VIP screen.
            editFragment.getActivity().finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
