/*
 * Keeps the tag info area in step with the tag spinner. A selection makes the activity refresh the
 * tag name, and losing the selection clears the name text and hides the tag info layout.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagSpinnerListener implements AdapterView.OnItemSelectedListener {
    final TougaoActivity activity;

    TagSpinnerListener(TougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selection events are traced together with the view and position.
        NBSEventTraceEngine.onItemSelectedEnter(view, position, this);
        this.activity.refreshTagName();
        NBSEventTraceEngine.onItemSelectedExit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Clearing runs without trace calls, unlike selection.
        this.activity.tagNameText.setText("");
        this.activity.findViewById(R.id.lay_tag_info).setVisibility(View.GONE);
    }
}
