/*
 * Asks the user to confirm deleting the contact being edited, naming it from the form.
 * ConfirmDeleteClickListener then returns the empty result and closes the editor.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteContactClickListener implements View.OnClickListener {
    final TougaoContactEditActivity activity;

    DeleteContactClickListener(TougaoContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The name is read when the button is clicked, so unsaved edits in nameEdit appear in the
        // prompt.
        CommonDialogs.showDeleteConfirmDialog(this.activity.getActivity(), this.activity.getLayoutInflater(), this.activity.getString(R.string.ask_contact_delete), this.activity.nameEdit.getText().toString(), new ConfirmDeleteClickListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
