/*
 * Clears the chosen location on a ChoiceLocationView: restores the default prompt text, hides the
 * clear button, sets locationType to -1 and empties lbs.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResetLocationClickListener implements View.OnClickListener {


    final ChoiceLocationView locationView;

    ResetLocationClickListener(ChoiceLocationView locationView) {
        this.locationView = locationView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        locationView.locationText.setText(R.string.add_map_my_position);
        locationView.clearButton.setVisibility(View.GONE);
        locationView.locationType = -1;
        locationView.lbs = "";
        NBSEventTraceEngine.onClickEventExit();
    }
}
