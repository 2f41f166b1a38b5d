/*
 * Handles a click on a grid item. It looks up the clip at the clicked position, hands it to the
 * selection listener, starts the animated hide and records the click through CallAction, all
 * inside the tracing engine's enter/exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemClickListener implements AdapterView.OnItemClickListener {
    final FixNavWindow window;
    final NavFixContract.ClipSelectionListener listener;

    ItemClickListener(FixNavWindow window, NavFixContract.ClipSelectionListener listener) {
        this.window = window;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The cast relies on initWindow having set a ClipGridAdapter on the grid.
        ClipMeta clipMeta = (ClipMeta) ((FixNavWindow.ClipGridAdapter) window.gridView.getAdapter()).getItem(position);
        if (clipMeta != null && listener != null) {
            // The listener is notified before the hide starts. A null listener just skips the
            // notification.
            listener.onClipSelected(clipMeta);
        }
        if (window.isShowing()) {
            window.animateDismiss(window.gridView);
        }
        CallAction action = new CallAction(window.zhiyueApplication);
        // The click is logged only when the position maps to a clip.
        if (clipMeta != null) {
            // The link position is sent in its string form, alongside the clip id.
            action.logClipClick(clipMeta.getLnkPos() + "", clipMeta.getId());
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
