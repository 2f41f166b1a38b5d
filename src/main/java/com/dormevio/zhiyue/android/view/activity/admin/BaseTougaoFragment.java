/*
 * Fragment version of the draft-leave prompt: subclasses report unsaved content, and handleBack
 * shows the save-draft dialog for signed-in users who have some, returning true when it did and
 * false otherwise. The lifecycle overrides report start, stop and tracing to the NBS
 * instrumentation agent under the fragment's class name.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.widget.ListDialogFactory;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public abstract class BaseTougaoFragment extends Fragment {

	protected abstract void onSetupViews();

	protected abstract void onBindData();

	protected abstract void onSetupListeners();

	protected abstract boolean hasUnsavedContent();

	/**
	 * Anonymous users get false at once with no prompt; for others the result is whether the
	 * dialog was shown.
	 */
	public boolean handleBack() {
		boolean isAnonymousUser = ZhiyueApplication.getInstance().getModel()
				.isUserAnonymous();
		if (isAnonymousUser) {
			return false;
		} else {
			if (confirmDraftExit()) {
				// handled
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * No draft object or change comparison is involved here; any unsaved content is enough to
	 * prompt.
	 */
	protected boolean confirmDraftExit() {

		boolean isHandled = false;
		if (hasUnsavedContent()) {
			showSaveDraftDialog();
			isHandled = true;
		}

		return isHandled;
	}

	protected void showSaveDraftDialog() {
		CharSequence[] actions = {getString(R.string.btn_save_draft),
				getString(R.string.btn_delete), getString(R.string.btn_cancel)};
		ListDialogFactory.createListDialog(getActivity(), getActivity().getLayoutInflater(),
				getString(R.string.btn_draft_next), actions,
				new ActionSheetClickListener(this)).show();
	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The session stop is reported with the fragment's current visibility, before
        // super.onPause; the start is likewise reported before super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        super.onStart();
    }
}
