/*
 * A map view that never intercepts touches from its children and always reports a touch handled,
 * so the rest of each gesture keeps arriving here whether or not the map used it.
 */
package com.dormevio.zhiyue.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.MapView;

public class CuttMapView extends MapView {
    public CuttMapView(Context context) {
        super(context);
    }

    public CuttMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CuttMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CuttMapView(Context context, AMapOptions options) {
        super(context, options);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
