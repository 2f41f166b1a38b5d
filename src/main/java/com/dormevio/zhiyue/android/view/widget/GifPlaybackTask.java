/*
 * Plays a GIF on a background thread. If the view's decoder holds no frames yet, it decodes the
 * stream first. It then sets each frame as the view's bitmap and posts the view's frame updater to
 * its handler. The shared animating flag is set for the run and cleared at the end, and then the
 * stream is closed.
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
        // A new image nulls the view's decoder and thread, so this playback keeps its own.
        final GifDecoder gifDecoder = view.gifDecoder;
        // The stream is decoded only when the decoder has no frames, and a nonzero decode result
        // ends the run before animating is set.
        if (gifDecoder == null || (gifDecoder.getFrameCount() == 0 && gifDecoder.decode(mInputStream) != 0x0)) {
            return;
        }
        view.animating = true;

        int repeat = 0;
        boolean isStop;
        final int frameCount = gifDecoder.getFrameCount();
        do {
            isStop = false;
            for (int i = 0; i < frameCount; i++) {
                view.bitmap = gifDecoder.getFrame(i);
                if (view.bitmap == null) {
                    isStop = true;
                    break;
                }
                gifDecoder.getDelay(i);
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
            // With repeatCount 0 the counter never moves, so passes continue until animating is
            // cleared or the thread is interrupted; with repeatCount 1, the counter goes 1 then 2,
            // giving two passes.
            if (repeatCount != 0) repeat++;
        } while (view.animating && repeat <= repeatCount && !Thread.currentThread().isInterrupted());
        view.animating = false;
        try {
            mInputStream.close();
        } catch (IOException e) {
        }
    }
}
