/*
 * Click handler for the cancel button of an active row. The button's tag holds the product id as a
 * String, which is passed to the activity's confirmUnfavor.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductClickListener implements View.OnClickListener {
final  ProductItemBinder binder;

 ProductClickListener( ProductItemBinder productItemBinder) {
    binder = productItemBinder;
}

    @Override
public void onClick( View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
    binder.activity.confirmUnfavor((String) view.getTag());
        NBSEventTraceEngine.onClickEventExit();
}

}
