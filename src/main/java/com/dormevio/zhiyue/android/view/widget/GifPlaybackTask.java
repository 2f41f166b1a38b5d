/*
 * Plays the view's GIF. It decodes the stream only if the decoder has no frames yet, then cycles
 * through them, posting frameUpdater for each frame and sleeping 100 ms between. It stops after
 * the requested repeats, when animating is cleared or decodeThread is interrupted, or on a missing
 * frame.
 */
package com.dormevio.zhiyue.android.view.widget;

import java.io.IOException;
import java.io.InputStream;

/**
 * 循环更新  GifFrame，循环指定次数（repeatCount）
 */
class GifPlaybackTask implements Runnable {
    final GifDecoderView view;
    final InputStream mInputStream;
    final int repeatCount;

    GifPlaybackTask(GifDecoderView view, InputStream inputStream, int repeatCount) {
        this.view = view;
        mInputStream = inputStream;
        this.repeatCount = repeatCount;
    }

    @Override
    public void run() {
        // A decode that returns non-zero stops playback without ever setting animating.
        if (view.gifDecoder == null || (view.gifDecoder.getFrameCount() == 0 && view.gifDecoder.decode(mInputStream) != 0x0)) {
            return;
        }
        view.animating = true;

        int repeat = 0;
        boolean isStop;
        final int frameCount = view.gifDecoder.getFrameCount();
        do {
            isStop = false;
            for (int i = 0; i < frameCount; i++) {
                view.bitmap = view.gifDecoder.getFrame(i);
                if (view.bitmap == null) {
                    isStop = true;
                    break;
                }
                view.gifDecoder.getDelay(i);
                view.mHandler.post(view.frameUpdater);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                    isStop = true;
                    break;
                }
            }
            if (isStop) break;
            // With repeatCount 0, repeat stays 0, so playback loops until it is stopped from
            // outside. With repeatCount 1, the passes push repeat to 1 and then 2, so the frames
            // play twice.
            if (repeatCount != 0) repeat++;
        } while (view.animating && repeat <= repeatCount && !view.decodeThread.isInterrupted());
        // Every exit after decoding clears animating and closes the stream.
        view.animating = false;
        try {
            mInputStream.close();
        } catch (IOException e) {
        }
    }
}
