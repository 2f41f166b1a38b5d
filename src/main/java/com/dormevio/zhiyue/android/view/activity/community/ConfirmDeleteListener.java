/*
 * Runs when the user confirms the delete dialog. It reads the image draft stored as the tag of the
 * view that opened the dialog and has a DraftImageRemover take it out of the activity's draft and
 * image holder.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.sliding.draft.DraftImageRemover;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmDeleteListener implements CommonDialogs.ViewClickListener {
    /**
     * The listener that opened the dialog; its activity supplies the draft and the image holder.
     */
    final DeleteImageClickListener owner;
    final View view;

    ConfirmDeleteListener(DeleteImageClickListener deleteImageClickListener, View view) {
        this.owner = deleteImageClickListener;
        this.view = view;
    }

    @Override
    public void onClick(View dialogView) {
        NBSEventTraceEngine.onClickEventEnter(dialogView, this);
        // The tag must be an ImageDraftImpl, or the cast throws ClassCastException.
        new DraftImageRemover(
                (ImageDraftImpl) view.getTag(),
                owner.activity.draft,
                owner.activity.imageHolder
        ).onClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
