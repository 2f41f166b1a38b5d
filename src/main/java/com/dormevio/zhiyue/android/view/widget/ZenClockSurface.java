/*
 * SurfaceView that draws a BarrageRenderer on a background thread for as long as its surface
 * exists. surfaceCreated starts a new RenderThread, and surfaceDestroyed stops it and waits for it
 * to end, so one thread runs per surface lifetime. Text data and the refresh callback are passed
 * straight to the renderer.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dormevio.zhiyue.android.view.BarrageRenderer;

import java.util.List;

public class ZenClockSurface extends SurfaceView implements SurfaceHolder.Callback {

    private RenderThread renderThread;

    Handler handler = new Handler();
    BarrageRenderer renderer;

    public ZenClockSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ZenClockSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZenClockSurface(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        if (renderer == null)
            renderer = new BarrageRenderer(context);
        // Registering the callback is what ties the thread's start and stop to the surface being
        // created and destroyed.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A fresh thread is built each time, since a finished Thread cannot be started again.
        renderThread = new RenderThread(getHolder(), getResources());
        renderThread.setRunning(true);
        renderThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Ask the render thread to stop, then wait until it has finished.
        renderThread.setRunning(false);
        // Loops until join completes, so an interrupt of the calling thread cannot make this
        // return while the render thread may still touch the surface.
        while (true) {
            try {
                // Block the calling thread until the receiver finishes
                renderThread.join();
                break;
            } catch (InterruptedException e) {
                // We don't care
            }
        }
    }

    public void setDataUpdateListener(BarrageRenderer.RefreshCallback dataUpdateListener) {
        if (renderer != null)
            renderer.setDataUpdateListener(dataUpdateListener);
    }

    class RenderThread extends Thread {

        private boolean running = false;
        private SurfaceHolder surfaceHolder;

        public RenderThread(SurfaceHolder surfaceHolder, Resources res) {
            this.surfaceHolder = surfaceHolder;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            Canvas canvas;
            // Each frame locks the canvas, draws under the holder's lock, sleeps 5 ms, then posts;
            // the sleep caps the loop at about 200 frames per second.
            while (running) {
                canvas = null;
                try {
                    // get canvas
                    canvas = surfaceHolder.lockCanvas(null);
                    synchronized (surfaceHolder) {
                        renderer.drawFrame(canvas);
                        try {
                            Thread.sleep(5);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                } catch (IllegalArgumentException iae) {
                    // An IllegalArgumentException during the frame is printed, and the loop goes
                    // on to the next frame.
                    iae.printStackTrace();

                } finally {
                    // finish drawing
                    if (canvas != null) {
                        // Running in finally, this posts any canvas that was locked, even when the
                        // frame failed, so the surface is not left locked.
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }

            }
        }
    }

    public void setData(List<String> data) {
        if (renderer != null)
            renderer.addTexts(data);
    }

    public void start() {
        // Setting GONE destroys the surface and so stops the render thread; becoming VISIBLE again
        // creates a new surface and a new thread.
        setVisibility(View.VISIBLE);
    }

    public void stop() {
        setVisibility(View.GONE);
    }

    public void finish() {
        // Called without a null check; init sets renderer in every constructor.
        renderer.finish();
    }
}
