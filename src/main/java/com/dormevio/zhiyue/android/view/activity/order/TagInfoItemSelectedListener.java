/*
 * Keeps the tag info area in step with a spinner. A selection asks the activity to refresh the tag
 * name. Losing the selection clears the name and hides lay_tag_info.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagInfoItemSelectedListener implements
		android.widget.AdapterView.OnItemSelectedListener {
	final OrderDetailEditActivity activity;

	TagInfoItemSelectedListener(OrderDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterview, View view, int position,
			long id) {
		NBSEventTraceEngine.onItemSelectedEnter(view,position,this);
		// Position and id are not passed on; updateTagName is called without them.
		activity.updateTagName();
		NBSEventTraceEngine.onItemSelectedExit();
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
		// This path has no tracing calls around it, unlike onItemSelected.
		activity.tagNameText.setText("");
		activity.findViewById(R.id.lay_tag_info).setVisibility(View.GONE);
	}
}
