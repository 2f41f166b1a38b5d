// Stand-in for the PLDroid short video SDK's camera recorder (shortened name), a camera and
// encoder device not rebuilt here: when it is resumed it reports, on the main thread, that the
// camera could not be opened, so it never becomes ready and records nothing.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class p {
    /** Code reported when the camera can't be opened. */
    public static final int ERROR_SETUP_CAMERA_FAILED = 1;
    /** Code reported when there are no sections to join. */
    public static final int ERROR_NO_SECTIONS = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private o stateListener;
    private boolean prepared;

    public void a(o listener) {
        stateListener = listener;
    }

    public void a(j listener) {
        // the camera never focuses, so there is nothing to report
    }

    public void a(GLSurfaceView preview, e_2 camera, m microphone, z videoEncoding, a_2 audioEncoding,
                  i faceBeauty, n record) {
        prepared = true;
    }

    public void l(double speed) {
    }

    public void resume() {
        final o listener = stateListener;
        if (!prepared || listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_SETUP_CAMERA_FAILED);
            }
        });
    }

    public void pause() {
    }

    public void destroy() {
        prepared = false;
    }

    /** Starts a new section; without a camera none can start. */
    public boolean beginSection() {
        return false;
    }

    /** Joins the recorded sections into one file; with none recorded the save fails. */
    public void concatSections(final PLVideoSaveListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.ew(ERROR_NO_SECTIONS);
            }
        });
    }

    /** Focuses on the given point of the preview; the camera never focuses here. */
    public void manualFocus(int width, int height, int x, int y) {
    }

    /** Grabs the current preview frame; without a camera there is none to hand on. */
    public void captureFrame(final PLCaptureFrameListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFrameCaptured(null);
            }
        });
    }

    /** Ends the section being recorded; none is ever recorded here. */
    public void anK() {
    }

    /** Ends the section being recorded, as anK does; none is ever recorded here. */
    public void endSection() {
    }

    /** Drops the recorded sections; none is ever recorded here. */
    public void anL() {
    }

    /**
     * Drops all recorded sections, so that the next recording starts from nothing; none is ever
     * recorded here.
     */
    public void deleteAllSections() {
    }

    /** Switches between the front and back camera. */
    public void anM() {
    }

    /** Turns the flash on or off. */
    public void cJ(boolean on) {
    }
}
