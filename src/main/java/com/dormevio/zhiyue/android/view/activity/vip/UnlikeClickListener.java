/*
 * Click handler that starts unliking one item. It opens an SpActionDialog on the fragment's
 * activity for the item, passing null as the first argument and an UnlikeCallback for the result.
 * The position is kept so that callback can remove the matching row from the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.order.SpActionDialog;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnlikeClickListener implements CommonDialogs.ViewClickListener {
    final SpAdapter adapter;
    final SpItem item;
    final int position;

    UnlikeClickListener(SpAdapter adapter, SpItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        SpActionDialog dialog = new SpActionDialog(adapter.fragment.getActivity());
        // A null item returns without showing the dialog. The trace exit call is made on this path
        // too, so every enter is matched by an exit.
        if (item == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        dialog.show(null, item, new UnlikeCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
