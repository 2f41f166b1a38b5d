/*
 * Resumes the audio player registered under the item's subtitle and sets the holder's state to 2,
 * ignoring clicks with a blank subtitle or no player.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResumeClickListener implements View.OnClickListener {

    final AudioHolderBase.LoadingCallback item;

    ResumeClickListener(AudioHolderBase.LoadingCallback item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (StringUtils.isBlank(item.subtitle)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        AudioPlayer player = item.callback.getPlayer(item.subtitle);
        if (player == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Only a paused player is resumed; in any other player state the holder's state is left
        // unchanged.
        if (player.isPaused()) {
            player.resume();
            item.holder.setState(2);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
