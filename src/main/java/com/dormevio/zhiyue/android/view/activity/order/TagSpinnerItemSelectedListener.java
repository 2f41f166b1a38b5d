/*
 * Reacts to a spinner selection by reloading tags for the clip the clip selector currently holds.
 * It then decides whether the tag selector may be changed and which tag to preselect. When the
 * selection is lost, the tag selector is disabled and emptied, and the tag info is hidden.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagSpinnerItemSelectedListener implements
		android.widget.AdapterView.OnItemSelectedListener {
	final OrderDetailEditActivity activity;
	final ZhiyueModel model;

	TagSpinnerItemSelectedListener(OrderDetailEditActivity activity,
			ZhiyueModel zhiyueModel) {
		this.activity = activity;
		model = zhiyueModel;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterview, View view, int position,
			long id) {
		NBSEventTraceEngine.onItemSelectedEnter(view,position,this);
		// The selection is ignored while the clip spinner is not clickable. Tracing is exited
		// before this early return.
		if (!activity.clipSpinner.isClickable()) {
			NBSEventTraceEngine.onItemSelectedExit();
			return;
		}
		// A blank clip id disables and clears the tag selector instead of loading tags.
		if (StringUtils.isNotBlank(activity.clipSelector.getClipId())) {
			activity.tagSelector.loadTags(activity.clipSelector.getClipId(), true,
					activity.clipSelector.hasTags());
			// An orderTagId that is already set locks the tag selector. Otherwise the selector
			// stays editable and a tag is preselected.
			if (StringUtils.isBlank(activity.orderTagId)) {
				activity.tagSelector.setClickable(true);
				// The OrderTagId intent extra takes priority over the saved per-user setting.
				String lastTagId = activity.getIntent().getStringExtra(
						"OrderTagId");
				// Fall back to the tag stored for the current user
				if (!StringUtils.isNotBlank(lastTagId)) {
					lastTagId = ((ZhiyueApplication) activity.getApplication())
							.getUserSettings().getOrderTagId(model.getUserId());
				}
				// If both sources are blank, selectTag is not called.
				if (StringUtils.isNotBlank(lastTagId)) {
					activity.tagSelector.selectTag(lastTagId);
				}
			} else {
				activity.tagSelector.setClickable(false);
			}
		} else {
			activity.tagSelector.setClickable(false);
			activity.tagSelector.clear();
		}
		// Views are refreshed on every path except the early return above.
		activity.updateClipAndTagViews();
		NBSEventTraceEngine.onItemSelectedExit();
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
		activity.tagSelector.setClickable(false);
		activity.tagSelector.clear();
		activity.tagNameText.setText("");
		activity.tagNameText.setText("");
		activity.findViewById(R.id.lay_tag_info).setVisibility(View.GONE);
	}
}
