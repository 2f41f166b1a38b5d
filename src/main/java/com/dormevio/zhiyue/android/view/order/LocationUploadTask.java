/*
 * Stores the location on the shared ZhiyueModel as soon as the task is built, then reports it to
 * traceLbs in the background together with the source tag.
 */
package com.dormevio.zhiyue.android.view.order;

import android.app.Activity;
import android.os.AsyncTask;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Sends the device's location to the server off the main thread, tagged with the place that
 * asked for it; a failed upload is dropped.
 */
public class LocationUploadTask extends AsyncTask<Void, Void, Void> {
    final ZhiyueModel zhiyueModel;
    final AMapLocation location;
    final String source;

    public LocationUploadTask(AMapLocation location, Activity activity, String source) {
        this.zhiyueModel = ((ZhiyueApplication) activity.getApplication()).getModel();
        this.location = location;
        this.source = source;
        // setLocation runs on the constructing thread, before execute, so the model holds the
        // location even if the task never runs.
        zhiyueModel.setLocation(location);
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Coordinates are sent as "latitude,longitude", so 31.2 and 121.5 give "31.2,121.5";
            // the int cast truncates altitude, so 12.9 becomes 12.
            zhiyueModel.traceLbs(location.getLatitude() + "," + location.getLongitude(), 0,
                    (int) location.getAltitude(), source);
        } catch (Exception e) {
        }
        return null;
    }
}
