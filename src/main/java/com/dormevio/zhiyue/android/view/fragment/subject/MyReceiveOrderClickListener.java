/*
 * Opens the service order list from PersonCenterFragment, passing the type string ending in
 * my_order_receive. That string is the one argument that sets it apart from MyOrderClickListener.
 * The fragment's activity serves as the launching context.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceOrderListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MyReceiveOrderClickListener implements View.OnClickListener{

    final PersonCenterFragment personFragment;
    MyReceiveOrderClickListener(PersonCenterFragment fragment)
    {
        personFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ServiceOrderListActivity.start(personFragment.getActivity(), "order_service_type_my_order_receive");
        NBSEventTraceEngine.onClickEventExit();
    }
}
