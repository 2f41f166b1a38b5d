/*
 * Keeps the tag selector in step with the clip spinner. A clip with a non-blank id enables the tag
 * selector and reloads it for that clip. A blank id, or no selection at all, disables the tag
 * selector and clears it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 剪辑选择事件
 */
@NBSInstrumented
class ClipSpinnerListener implements AdapterView.OnItemSelectedListener {
    private final PublishActivity publishActivity;

    ClipSpinnerListener(PublishActivity publishActivity) {
        this.publishActivity = publishActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View views, int position, long id) {
        // The enter and exit trace calls bracket the whole body, so an early return added between
        // them would skip the exit call.
        NBSEventTraceEngine.onItemSelectedEnter(views, position, this);
        if (StringUtils.isNotBlank(publishActivity.clipSelector.getClipId())) {
            publishActivity.tagSelector.setClickable(true);
            publishActivity.tagSelector.load(publishActivity.clipSelector.getClipId(), true, publishActivity.clipSelector.getClip());
            // The activity's stored tagId is preselected only when the chosen clip is the
            // activity's own clipId. The remembered tag is therefore never applied to a different
            // clip.
            if (StringUtils.equals(publishActivity.clipSelector.getClipId(), publishActivity.clipId)) {
                publishActivity.tagSelector.selectTag(publishActivity.tagId);
            }
        } else {
            publishActivity.tagSelector.setClickable(false);
            publishActivity.tagSelector.clear();
        }
        NBSEventTraceEngine.onItemSelectedExit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // This is the same reset as the blank-clip branch, so the tag selector is never left
        // enabled without a clip.
        publishActivity.tagSelector.setClickable(false);
        publishActivity.tagSelector.clear();
    }
}
