/*
 * Click handler that resolves the stored clip id through the app clip registry of the owning
 * adapter's profile activity. It then hands the clip to a ClipNavigator, built with a
 * GridMenuNavigator on the same activity, to dispatch by role; the NBS trace enter and exit calls
 * bracket the work.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipClickListener implements View.OnClickListener {
	final String clipId;
	final CommentFeedAdapter owner;

	ClipClickListener(CommentFeedAdapter owner, String clipId) {
		this.owner = owner;
		this.clipId = clipId;
	}

	@Override
	public void onClick(View v) {	NBSEventTraceEngine.onClickEventEnter(v, this);
		// The clip is looked up at click time, not at construction, so it reflects the registry as
		// it is when tapped.
		ClipMeta clip = owner.profileActivity.zhiyueModel.getAppClips().getClip(clipId);
		new ClipNavigator(owner.profileActivity.getActivity(), new GridMenuNavigator(owner.profileActivity.getActivity()))
				.dispatchByRole(clip, true);
		NBSEventTraceEngine.onClickEventExit();}

}
