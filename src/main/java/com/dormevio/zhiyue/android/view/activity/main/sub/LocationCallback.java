/*
 * Receives location results for a click on tab "3" made through ProductOrderClickListener. It
 * stores the position, or an empty string when location is off, in the tab bar's lbs field. It
 * notifies the bar's listener at most once per click, guarded by the click listener's selected
 * flag. LocationTimeoutTask shares that flag: whichever of them runs first sets it, and a location
 * result also removes the pending timeout from the handler.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Handler;

import com.amap.api.location.AMapLocation;

class LocationCallback implements AMapLocationHelper.LocationListener {
    final ProductOrderClickListener owner;

    final Handler handler;

    final Runnable timeoutTask;

    LocationCallback(ProductOrderClickListener owner, Handler handler,
                     Runnable timeoutTask) {
        this.owner = owner;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void onLocationDisabled() {
        this.owner.owner.lbs = "";

        if (!this.owner.selected) {
            this.owner.selected = true;
            if (this.owner.owner.listener != null)
                this.owner.owner.listener.onSelected();

            if (this.handler != null)
                this.handler.removeCallbacks(this.timeoutTask);
        }
    }

    @Override
    public void onLocationReceived(AMapLocation location) {
        // The lbs text is longitude first, then a comma, then latitude, built with
        // Double.toString; for example, a fix at longitude 116.4 and latitude 39.9 gives
        // "116.4,39.9".
        this.owner.owner.lbs = Double.toString(location.getLongitude())
                + "," + Double.toString(location.getLatitude());

        // Later updates for the same click only refresh lbs, because selected is already true; the
        // listener is not notified a second time.
        if (!this.owner.selected) {
            if (this.owner.owner.listener != null)
                this.owner.owner.listener.onSelected();

            if (this.handler != null) {
                this.handler.removeCallbacks(this.timeoutTask);
            }
            this.owner.selected = true;
        }
    }

    @Override
    public void onLocationPending() {
        // Pending changes neither selected nor the timeout, so the 3-second timeout posted by the
        // click listener can still fire onSelected afterwards.
        if (this.owner.owner.listener != null)
            this.owner.owner.listener.onLocationUnavailable();
    }
}
