/*
 * Base dialog fragment whose dialog window fills the screen. NBS instrumentation calls report the
 * fragment's session start, stop and tracing under its class name.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public abstract class FullScreenDialogFragment extends DialogFragment {
	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
		super.onStart();

		Dialog dialog = getDialog();
		// Sized after super.onStart. getDialog is null when the fragment is not shown as a dialog,
		// and then nothing is resized.
		if (dialog != null)
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(this.getClass().getName());
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(), isVisible());
		super.onPause();
	}
}
