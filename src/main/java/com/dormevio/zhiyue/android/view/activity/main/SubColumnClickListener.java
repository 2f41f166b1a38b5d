/*
 * Switches the selected sub-column tab. The previous tab is re-enabled and its border hidden. The
 * clicked tab shows its border, is disabled, becomes the owner's selection, and its id is passed
 * to the owner's select listener.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubColumnClickListener implements View.OnClickListener {
    final SubColumnController owner;

    SubColumnClickListener(SubColumnController subColumnController) {
        owner = subColumnController;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        TextView itemView;
        // The cast relies on this listener being set only on the sub_column_name text views that
        // SubColumnController creates.
        itemView = (TextView) view;
        if (owner.selectedView != null) {
            owner.selectedView.setEnabled(true);
            owner.selectedView.setClickable(true);

            SubColumnController.SubColumnTag tag = (SubColumnController.SubColumnTag) owner.selectedView.getTag();
            if (tag != null && tag.border != null) {
                tag.border.setVisibility(View.INVISIBLE);
            }
        }

        // The home tab's tag has a null id, so selecting the home tab reports null to the
        // listener.
        SubColumnController.SubColumnTag tag = (SubColumnController.SubColumnTag) itemView.getTag();
        String id = null;
        View border = null;

        if (tag != null) {
            id = tag.id;
            border = tag.border;
        }

        if (border != null) {
            border.setVisibility(View.VISIBLE);
        }
        // Disabling the selected tab keeps further clicks on it from reaching the select listener
        // again.
        itemView.setEnabled(false);
        itemView.setClickable(false);
        owner.selectedView = itemView;

        owner.selectListener.onSelected(id);
        NBSEventTraceEngine.onClickEventExit();
    }
}
