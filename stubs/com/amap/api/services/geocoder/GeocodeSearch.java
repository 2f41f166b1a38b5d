// Stand-in for the AMap geocoding service, which can't be reached here: every query is answered,
// on the main thread, with an empty address and the SDK's network error code.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {
    /** The SDK's code for a search that could not reach the service. */
    public static final int ERROR_CONNECTION = 27;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        if (target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress()), ERROR_CONNECTION);
            }
        });
    }
}
