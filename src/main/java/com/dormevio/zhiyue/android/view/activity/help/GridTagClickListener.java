/*
 * Records the tapped tag on the tag selector activity, refreshes the list, marks this cell and
 * enables submit.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Chooses the tapped tag: its group becomes the sort id, and submitting is enabled.
 */
@NBSInstrumented
class GridTagClickListener implements View.OnClickListener {
	final HelpTagSelectorActivity.TagGridAdapter adapter;
	final HelpTagSelectorActivity.TagGridAdapter.GridItemHolder holder;
	final ClipTagFilterMeta tag;

	GridTagClickListener(HelpTagSelectorActivity.TagGridAdapter adapter,
			HelpTagSelectorActivity.TagGridAdapter.GridItemHolder holder, ClipTagFilterMeta tag) {
		this.adapter = adapter;
		this.holder = holder;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The activity comes from the view's context, so the grid must be inflated with the
		// selector activity itself as the context.
		HelpTagSelectorActivity activity = (HelpTagSelectorActivity) v.getContext();
		// sortId takes the adapter's parentId, not the tag's own ID, while tagId stores the tag's
		// ID as a string.
		activity.sortId = adapter.parentId;
		activity.tagId = String.valueOf(tag.getTagId());
		activity.tagName = tag.getName();
		// The list is refreshed before this cell is marked selected. The other cells redraw
		// against the new tagId, while this one shows the selection at once.
		activity.tagList.notifyDataSetChanged();
		holder.titleView.setSelected(true);
		activity.setSubmitEnabled(true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
