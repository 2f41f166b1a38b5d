/*
 * Shows the camera preview on a surface and starts previewing once the surface is ready. Creating
 * the surface binds the camera display. Each surface change stops the preview, rotates it 90
 * degrees, reattaches the frame callback, restarts it and triggers one autofocus, whose callback
 * keeps focusing. The caller supplies the camera and both callbacks; this view never opens or
 * releases the camera.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	private Camera camera;
	private Camera.PreviewCallback previewCallback;
	private Camera.AutoFocusCallback autoFocusCallback;
	private SurfaceHolder holder;

	public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback, Camera.AutoFocusCallback autoFocusCallback) {
		super(context);
		this.camera = camera;
		this.previewCallback = previewCallback;
		this.autoFocusCallback = autoFocusCallback;

		holder = getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
		} catch (Exception e) {
			Log.d("DBG", "Error setting camera preview: " + e.getMessage());
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// If the surface is gone there is nothing to bind.
		if (this.holder.getSurface() == null)
			return;
		try {
			// Stopping first lets the display be rebound; a failure here, such as no preview
			// running yet, is ignored.
			camera.stopPreview();
		} catch (Exception e) {
		}
		try {
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(this.holder);
			camera.setPreviewCallback(previewCallback);
			camera.startPreview();
			camera.autoFocus(autoFocusCallback);
		} catch (Exception e) {
			Log.d("DBG", "Error starting camera preview: " + e.getMessage());
		}
	}
}
