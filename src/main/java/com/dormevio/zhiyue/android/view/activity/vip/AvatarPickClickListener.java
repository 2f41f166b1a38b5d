/*
 * Handles a tap on the avatar control of VipEditDetailActivity by storing a fresh empty image list
 * and a new ImagePickHelper on the activity, then opening an AvatarSelector over them.
 * PasswordSubmitClickListener later reads the first entry of activity.selectedImages as the avatar
 * path.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.AvatarSelector;
import com.dormevio.zhiyue.android.view.activity.ImagePickHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class AvatarPickClickListener implements View.OnClickListener {
	private final VipEditDetailActivity activity;

	AvatarPickClickListener(VipEditDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// do avatar pick
		activity.selectedImages = new ArrayList<>(0);
		activity.imagePickHelper = new ImagePickHelper(activity.getActivity(), activity.app.getSystemManagers(), 1, 2);
		// The selector gets the same list just stored on the activity, so each tap discards any
		// earlier pick.
		new AvatarSelector(activity.getActivity(), activity.imagePickHelper).show(false, 1, activity.selectedImages);
		NBSEventTraceEngine.onClickEventExit();
	}

}
