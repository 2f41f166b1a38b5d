/*
 * Opens a route to a destination. navigateTo launches a map app, found by whether its package data
 * directory exists, with a view intent for the destination. When that app is absent, or launching
 * it throws, a web route page with start and destination coordinates opens in the in-app browser
 * through BrowserLauncher.openUrl. navigateOrWarn skips the app, insists on a known own position
 * first and shows a toast otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.File;

public class MapNavigator {

    public static void navigateTo(Context context,
                                  double my_lat, double my_lng, String loc_name, double lat, double lng) {
        // The install check looks for the package's data directory on disk rather than asking the
        // package manager.
        if (isAppInstalled("com.autonavi.minimap")) {
            try {
                Intent i = buildAmapIntent(loc_name, lat, lng);
                if (i != null)
                    context.startActivity(i);
            } catch (Exception e) {
                // Any exception from building or starting the app intent, such as no activity
                // handling it, falls back to the web route.
                openWebRoute(context, my_lat, my_lng, loc_name, lat, lng);
            }
        } else {
            openWebRoute(context, my_lat, my_lng, loc_name, lat, lng);
        }
    }


    public static void navigateOrWarn(Context context,
                                      double my_lat, double my_lng, String loc_name, double lat, double lng) {
        if (!hasPosition(my_lat, my_lng)) {
            ToastUtils.show(context,
                    R.string.sp_map_path_my_position_lost);
            return;
        }

        // Once the own position is known, this always goes to the web route and never to the map
        // app.
        openWebRoute(context, my_lat, my_lng, loc_name, lat, lng);
    }

    private static boolean hasPosition(double lat, double lng) {
        // A zero in either coordinate counts as unknown: lat 0.0 with lng 116.4 returns false.
        return lat != 0 && lng != 0;
    }

    private static boolean isAppInstalled(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    private static Intent buildAmapIntent(String locName, double lat, double lng) {
        Uri uri = Uri
                .parse("androidamap://viewMap?poiname="
                        + locName
                        + "&lat="
                        + Double.toString(lat)
                        + "&lon="
                        + Double.toString(lng)
                        + "&dev=0");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting the intent to that package means no other app can handle the view URI.
        i.setPackage("com.autonavi.minimap");
        return i;
    }

    private static void openWebRoute(Context context,
                                     double my_lat, double my_lng, String loc_name,
                                     double lat, double lng) {
        // Positional arguments: 1 and 2 are the start latitude and longitude, 3 the localized
        // label for the user's own position, 4 and 5 the destination coordinates, 6 the
        // destination name.
        String position = String.format(
                "http://mo.amap.com/?from=%1$s,%2$s(%3$s)&to=%4$s,%5$s(%6$s)&type=0&opt=1&dev=0",
                Double.toString(my_lat), Double.toString(my_lng),
                context.getString(R.string.sp_map_my_position),
                Double.toString(lat),
                Double.toString(lng),
                loc_name
        );
        // The page title comes from the route-plan string resource; openUrl adds no query params.
        BrowserLauncher.openUrl(context, position, context.getString(R.string.sp_map_path_plan));
    }

}
