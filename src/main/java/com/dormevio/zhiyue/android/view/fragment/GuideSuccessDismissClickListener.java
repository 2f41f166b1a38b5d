/*
 * Click handler tied to one FragmentGuideSuccess, traced with NBSEventTraceEngine.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Listener that dismisses the parent dialog of the success fragment on click.
 * 
 * 
 */
@NBSInstrumented
class GuideSuccessDismissClickListener implements View.OnClickListener {
	final FragmentGuideSuccess successFragment;

	GuideSuccessDismissClickListener(FragmentGuideSuccess successFragment) {
		this.successFragment = successFragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The success fragment must sit inside a DialogFragment: a null parent or any other parent
		// type fails here. dismissAllowingStateLoss lets the dismissal go through even after the
		// host's state has been saved.
		DialogFragment parent = (DialogFragment) successFragment.getParentFragment();
		parent.dismissAllowingStateLoss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
