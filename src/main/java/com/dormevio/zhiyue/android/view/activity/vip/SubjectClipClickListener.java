/*
 * Opens the clip a subject item came from. The clip id stored at bind time is resolved to clip
 * metadata through the app model, and a clip navigator backed by a grid menu navigator dispatches
 * it by role.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubjectClipClickListener implements View.OnClickListener
{
    final SubjectItemBinder parent;
    final ClipInfo clipInfo;


    SubjectClipClickListener(SubjectItemBinder parent, ClipInfo clipInfo) {
        this.parent = parent;
        this.clipInfo = clipInfo;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The lookup runs at click time, so it sees the clip list as it is then, not as it was at
        // bind time.
        ClipMeta clip = parent.activity.zhiyueModel.getAppClips().getClip(clipInfo.getClipId());
        new ClipNavigator(parent.activity.getActivity(), new GridMenuNavigator(parent.activity.getActivity())).dispatchByRole(clip, true);
        NBSEventTraceEngine.onClickEventExit();
    }


}
