/*
 * Image view that plays GIFs from a raw resource or a file and shows other images as still
 * pictures. Each load first releases the previous playback thread and decoder. loadGif then asks a
 * new GifDecoder whether the stream is a GIF. If it is, loadGif starts a GifPlaybackTask thread on
 * that stream and sets a click listener that holds the same stream.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@NBSInstrumented
public class GifDecoderView extends ImageView {

	
	boolean animating = false;
	GifDecoder gifDecoder = null;
	Bitmap bitmap = null;
	Thread decodeThread = null;
	/**
	 * Bound to the looper of the thread that constructs the view.
	 */
	final Handler mHandler = new Handler();
	final Runnable frameUpdater = new GifFrameUpdater(this);
	
	public GifDecoderView(Context context) {
		super(context);
	}
	
	public GifDecoderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public GifDecoderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    /**
     * Interrupts the playback thread, destroys the decoder and drops the bitmap. Each load method
     * calls this first, so the previous thread and decoder are let go before a new one starts.
     */
    private void releaseResources() {
        if (null != decodeThread) {
            decodeThread.interrupt();
            decodeThread = null;
        }

        if (null != gifDecoder) {
            gifDecoder.destroy();
            gifDecoder = null;
        }

        bitmap = null;
    }

    @Override
    public void setImageResource(int resId) {
        releaseResources();

        // A zero id only releases the running animation; the current drawable stays on screen.
        if (0 != resId) {
            // The resource is first set as an ordinary image, so a non-GIF resource is already
            // shown before the GIF check.
            super.setImageResource(resId);
            InputStream is = this.getResources().openRawResource(resId);
            if (null != is) {
                boolean result = loadGif(is);
                // For a GIF the stream is left open because the playback thread and the click
                // listener keep using it.
                if (!result) {
                    // 不是GIF, 做为普通图片处理
                    try {
                        is.close();
                    } catch (Exception ex) { }
                }
            }
        }
    }

    public void setImageFile(File file) {
        releaseResources();

        try {
            FileInputStream is = new FileInputStream(file);
            if (null != is) {
                boolean result = loadGif(is);
                if (!result) {
                    // 不是GIF, 做为普通图片处理
                    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(is);
                    if (null != bitmap) {
                        this.setImageBitmap(bitmap);
                    }

                    try {
                        is.close();
                    } catch (IOException e) { }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
	}
	
	final void startDecodeThread(InputStream is, int orientation) {		
		decodeThread = new Thread(new GifPlaybackTask(this, is, orientation));
		decodeThread.start();
	}

	public boolean loadGif(InputStream is) {
		// A new decoder is created on each call and cleared again when the stream is not a GIF.
		gifDecoder = new GifDecoder();		
		boolean ret = gifDecoder.isGif(is);
		if (ret) {
			startDecodeThread(is, 1);		
			setOnClickListener(new GifReplayClickListener(this, is));
		} else {
			gifDecoder = null;
		}
		return ret;
	}
}
