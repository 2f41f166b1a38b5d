// Stand-in for the AMap POI search service, which can't be reached here: every search is
// answered, on the main thread, with no items and the SDK's network error code.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    /** The SDK's code for a search that could not reach the service. */
    public static final int ERROR_CONNECTION = 27;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    /** Keywords, categories split by "|", and city, paged. */
    public static class Query {

        public Query(String query, String category, String city) {
        }

        public void setPageSize(int pageSize) {
        }

        public void setPageNum(int pageNum) {
        }
    }

    /** A circle of the given radius in metres around a point. */
    public static class SearchBound {

        public SearchBound(LatLonPoint center, int radius) {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
    }

    public void setBound(SearchBound bound) {
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        if (target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onPoiSearched(new PoiResult(new ArrayList<PoiItem>(), 0), ERROR_CONNECTION);
            }
        });
    }
}
