/*
 * Click handler that starts GIF playback again from its stored stream with a repeat count of 1,
 * but only when no decode thread exists or the last one has finished.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.InputStream;

/**
 * 点击之后，会播放多一次Gif图片
 */
@NBSInstrumented
class GifReplayClickListener implements View.OnClickListener {

    final GifDecoderView view;
    final InputStream mInputStream;

    GifReplayClickListener(GifDecoderView view, InputStream inputStream) {
        this.view = view;
        mInputStream = inputStream;
    }

    @Override
    public void onClick(View v) {

        // The enter and exit trace calls bracket the whole handler, so the instrumentation records
        // each click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A tap while the GIF still plays leaves that playback alone.
        if (view.decodeThread == null || !view.decodeThread.isAlive()) {
            view.startDecodeThread(mInputStream, 1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
