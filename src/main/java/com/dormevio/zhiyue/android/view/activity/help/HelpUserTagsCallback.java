/*
 * Handles the response of the tag request for the tag selector. It hides the progress bar, then
 * either passes the list of ClipTagFilterMeta to setTags or shows the response's message through
 * notice.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;
import java.util.List;

/**
 * Receives the tag groups and hands them to the list.
 */
class HelpUserTagsCallback extends e<ClipTagFilterMeta> {
	final HelpTagSelectorActivity activity;

	HelpUserTagsCallback(HelpTagSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(a_2 response) throws IOException {
		super.onResponse(response);
		activity.progressBar.setVisibility(View.GONE);
		// The data must really be a List. Any other shape falls through to the message branch, and
		// with no message nothing is shown beyond hiding the progress bar.
		if (response.alW() && response.getData() instanceof List) {
			activity.setTags((List<ClipTagFilterMeta>) response.getData());
		} else if (response.ama() != null) {
			activity.notice(response.ama());
		}
	}

	@Override
	public Class<ClipTagFilterMeta> parserResultBean() {
		return ClipTagFilterMeta.class;
	}

	/**
	 * List as the container, together with ClipTagFilterMeta as the element type, makes the
	 * response data a list of tags.
	 */
	@Override
	public Class parserResultListOrMap() {
		return List.class;
	}
}
