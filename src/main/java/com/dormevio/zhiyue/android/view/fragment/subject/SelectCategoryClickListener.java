/*
 * Opens the category picker for a result, passing SubjectTypeFragment.modeTwo. That is the
 * clickType for which CategoryItemClickListener returns the chosen category id and name through
 * the activity result. Request code 6 identifies this launch.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSelectCategoryActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectCategoryClickListener implements View.OnClickListener{
    final ServiceProductEditFragment editFragment;
    SelectCategoryClickListener(ServiceProductEditFragment fragment)
    {
        editFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ServiceSelectCategoryActivity.launchForResult(editFragment, 6, SubjectTypeFragment.modeTwo);
        NBSEventTraceEngine.onClickEventExit();
    }
}
