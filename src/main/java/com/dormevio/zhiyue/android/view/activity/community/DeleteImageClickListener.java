/*
 * Shows a delete confirmation dialog for a tapped image and hands the tapped view to
 * ConfirmDeleteListener, which removes the image only if the user confirms.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteImageClickListener implements View.OnClickListener {
    final CommunityPostActivity activity;

    DeleteImageClickListener(CommunityPostActivity communityPostActivity) {
        this.activity = communityPostActivity;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The dialog gets the activity's inflater and delete-image message with an empty second
        // text; the view is passed on so its tag can be read after confirmation.
        CommonDialogs.showDeleteConfirmDialog(activity.getActivity(), activity.getLayoutInflater(), activity.getString(R.string.alert_dialog_del_img),
            "", new ConfirmDeleteListener(this, view));
        NBSEventTraceEngine.onClickEventExit();
    }
}
