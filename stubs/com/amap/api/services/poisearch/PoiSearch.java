// Stand-in for the AMap POI search service, which can't be reached here. It knows no places: a
// search around a point (a bound) answers that point itself, named by its coordinates, and a
// search by words answers the point last searched around, named by the words, in the query's
// city. Answers come on the main thread; with no point known, none, with the SDK's network error.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Locale;

public class PoiSearch {
    /** The SDK's code for a search that succeeded, and for one that could not reach the service. */
    public static final int SUCCESS = 0, ERROR_CONNECTION = 27;

    /** The centre of the last search around a point: where the map was. */
    private static LatLonPoint lastCentre;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    /** Keywords, categories split by "|", and city, paged. */
    public static class Query {
        final String query;
        final String city;
        int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
            this.city = city;
        }

        /**
         * The page size and category are ignored: at most one item is returned, only for page 0,
         * and the result always reports one page, where the SDK pages through real places.
         */
        public void setPageSize(int pageSize) {
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle of the given radius in metres around a point. */
    public static class SearchBound {
        final LatLonPoint center;

        /**
         * The radius is dropped, where the SDK limits the search to this circle.
         */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        if (target == null) {
            return;
        }
        final ArrayList<PoiItem> found = new ArrayList<PoiItem>();
        if (bound != null) {
            lastCentre = bound.center;
        }
        LatLonPoint point = lastCentre;
        if (point != null && query.pageNum == 0) {
            // A bound centred at 39.9, 116.4 is named "39.90000,116.40000" here, where the SDK
            // would give real place names.
            String title = bound != null || query.query == null || query.query.length() == 0
                    ? String.format(Locale.US, "%.5f,%.5f", point.getLatitude(), point.getLongitude()) : query.query;
            found.add(new PoiItem(point, title, "", bound != null || query.city == null ? "" : query.city, ""));
        }
        final int code = point == null ? ERROR_CONNECTION : SUCCESS;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onPoiSearched(new PoiResult(found, 1), code);
            }
        });
    }
}
