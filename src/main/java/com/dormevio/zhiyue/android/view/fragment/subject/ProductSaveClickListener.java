/*
 * Click listener whose only work is to ask the product edit fragment to load the service provider,
 * wrapped in trace-engine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductSaveClickListener implements View.OnClickListener {
    final ServiceProductEditFragment fragment;

    ProductSaveClickListener(ServiceProductEditFragment ServiceProductEditFragment) {
        this.fragment = ServiceProductEditFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The clicked view is not passed on here, unlike in the submit listener.
        this.fragment.loadServiceProvider();
        NBSEventTraceEngine.onClickEventExit();
    }

}
