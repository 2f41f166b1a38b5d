/*
 * Handles the submit click for two screens. Built with a tag selector, it submits the chosen tag;
 * built with the post activity, it submits that activity's image grid. Each constructor sets
 * exactly one target and leaves the other null, and onClick picks the target by checking the
 * selector.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitClickListener implements View.OnClickListener {
	final HelpTougaoActivity activity;
	final HelpTagSelectorActivity selector;

	SubmitClickListener(HelpTougaoActivity activity) {
		this.activity = activity;
		this.selector = null;
	}

	SubmitClickListener(HelpTagSelectorActivity selector) {
		this.activity = null;
		this.selector = selector;
	}

	@Override
	public void onClick(View v) {
		// The enter and exit trace calls bracket the submit call and must stay paired.
		NBSEventTraceEngine.onClickEventEnter(v, this);

		if (selector != null) {
			selector.submitTag();
		} else {
			activity.imageGrid.submit();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
