/*
 * Pauses the audio player registered under the item's subtitle and sets the holder's state to 3,
 * doing nothing when the subtitle is blank, no player is found or the player is not playing.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PauseClickListener implements View.OnClickListener {

    final AudioHolderBase.LoadingCallback item;

    PauseClickListener(AudioHolderBase.LoadingCallback item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each early return calls onClickEventExit first, so every traced enter is matched by an
        // exit.
        if (StringUtils.isBlank(item.subtitle)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        AudioPlayer player = item.callback.getPlayer(item.subtitle);
        if (player == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            item.holder.setState(3);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
