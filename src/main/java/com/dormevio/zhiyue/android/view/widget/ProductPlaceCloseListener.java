/*
 * Dismisses ProductPlaceWindow when the view it is attached to is tapped; ProductPlaceWindow
 * attaches it to its preview area. The dismiss call sits inside the click trace enter/exit pair.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductPlaceCloseListener implements View.OnClickListener {

    final ProductPlaceWindow popup;

    ProductPlaceCloseListener(ProductPlaceWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        popup.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
