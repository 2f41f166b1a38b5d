package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipClickListener implements View.OnClickListener {

    final ClipSection owner;
    final String clipId;
    final Context context;
    /**
     * Creates a click listener that opens a clip.
     * <p></p>
     * Parameters
     * ----------
     * clipId : String
     *     The id of the clip that was clicked.
     * context : Context
     *     The context associated with the click.
     */
    ClipClickListener(ClipSection owner, String clipId, Context context) {
        this.owner = owner;
        this.clipId = clipId;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // The clip is looked up by id at click time, so it reflects the current clip list rather
        // than the one present when the listener was built.
        ClipMeta clip = AppHolder.zhiyueModel.getAppClips().getClip(clipId);
        // The context must be an Activity, because it is cast here; any other Context throws
        // ClassCastException on click.
        ClipNavigator navigator =
                new ClipNavigator((Activity) context,
                        new GridMenuNavigator(context));
        navigator.dispatchByRole(clip, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
