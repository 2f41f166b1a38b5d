/*
 * Adds nothing to LocationUploadTask; the location, activity and source are passed up unchanged.
 */
package com.dormevio.zhiyue.android.view.order;

import android.app.Activity;

import com.amap.api.location.AMapLocation;

/**
 * Uploads the location that the header's weather was fetched for, tagged with the weather's
 * source.
 */
public class WeatherTask extends LocationUploadTask {

    public WeatherTask(AMapLocation location, Activity activity, String source) {
        super(location, activity, source);
    }
}
