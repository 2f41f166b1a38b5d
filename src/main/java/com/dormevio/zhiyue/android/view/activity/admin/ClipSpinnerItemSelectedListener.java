/*
 * Keeps the tag selector in step with the clip spinner. A selection with a clip id enables the
 * tags and loads them for that clip, and reselects the saved tag when the clip is the saved one.
 * An empty clip id, or no selection, disables and clears the tags.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final TougaoActivity activity;
	final Spinner spinner;

	ClipSpinnerItemSelectedListener(TougaoActivity activity, Spinner spinner) {
		super();
		this.activity = activity;
		this.spinner = spinner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		NBSEventTraceEngine.onItemSelectedEnter(view, position, this);
		// spinner不可点击时忽略选择变化
		if (!spinner.isClickable()) {
		} else {
			if (StringUtils.isNotBlank(activity.clipSelector.getClipId())) {
				activity.tagSelector.setClickable(true);
				activity.tagSelector.loadTags(activity.clipSelector.getClipId(),
						true, activity.clipSelector.hasTags());
				// savedTagId is reselected only when the current clip id equals savedClipId.
				if (StringUtils.equals(activity.clipSelector.getClipId(),
						activity.savedClipId)) {
					activity.tagSelector.selectTag(activity.savedTagId);
				}
			} else {
				activity.tagSelector.setClickable(false);
				activity.tagSelector.clear();
			}
			// The clip name is refreshed for both the loaded and the cleared case.
			activity.refreshClipName();
		}
		NBSEventTraceEngine.onItemSelectedExit();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// No selection also clears both name labels and hides the tag info layout.
		activity.tagSelector.setClickable(false);
		activity.tagSelector.clear();
		activity.clipNameText.setText("");
		activity.tagNameText.setText("");
		activity.findViewById(R.id.lay_tag_info).setVisibility(View.GONE);
	}

}
