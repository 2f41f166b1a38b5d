/*
 * WebView that hides the on-screen zoom buttons. From Honeycomb on, it turns on built-in zoom and
 * calls WebSettings.setDisplayZoomControls(false) through reflection. On older releases it fetches
 * the zoom buttons controller by reflection and hides it on each touch. Any reflection failure is
 * printed and leaves zoomController null, so onTouchEvent then only forwards the event.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import java.lang.reflect.Method;

public class NoZoomControllWebView extends WebView {

	/**
	 * Set only on releases before Honeycomb, and only if the reflective call succeeds.
	 */
	private ZoomButtonsController zoomController = null;

	public NoZoomControllWebView(Context context) {
		super(context);

		initZoomControls();
	}

	public NoZoomControllWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initZoomControls();
	}

	public NoZoomControllWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initZoomControls();
	}

	private void initZoomControls() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getSettings().setBuiltInZoomControls(true);
			disableDisplayZoomControls();
		} else {
			fetchZoomController();
		}
	}

	private void disableDisplayZoomControls() {
		try {
			Class<?> cls;
			cls = Class.forName("android.webkit.WebSettings");
			Method m = cls.getMethod("setDisplayZoomControls", boolean.class);
			m.invoke(getSettings(), false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void fetchZoomController() {
		try {
			Class<?> cls;
			cls = Class.forName("android.webkit.WebView");
			Method getZoomButtonsController = cls.getMethod("getZoomButtonsController");
			zoomController = (ZoomButtonsController) getZoomButtonsController.invoke(this, (Object) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		if (zoomController != null) {
			zoomController.setVisible(false);
		}
		// Always reports the event as handled, whatever the superclass returned.
		return true;
	}
}
