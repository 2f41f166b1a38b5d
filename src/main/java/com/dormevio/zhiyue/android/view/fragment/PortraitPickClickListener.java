/*
 * Click listener on the portrait content that opens the avatar selector built in initPickers;
 * onActivityResult matches its results against the request codes given to ImagePickHelper.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * Listener which pick avatar on click.
 * 
 * 
 */
@NBSInstrumented
class PortraitPickClickListener implements View.OnClickListener {
	final FragmentGuidePortrait portrait;

	PortraitPickClickListener(FragmentGuidePortrait portrait) {
		this.portrait = portrait;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		portrait.avatarUploader.show(false, 1, new ArrayList<>(0));
		NBSEventTraceEngine.onClickEventExit();
	}
}
