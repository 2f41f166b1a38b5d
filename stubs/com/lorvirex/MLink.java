// Stand-in for the Magic Window SDK's deep-link router. The link key is the link's host
// (scheme://key?name=value...) and the parameters are its query; a link whose key has no route
// goes to the default route. Deferred links from the app store need the SDK's server and are
// never found here.
package com.lorvirex;

import android.content.Context;
import android.net.Uri;

import com.lorvirex.mlink.MLinkCallback;

import java.util.HashMap;
import java.util.Map;

public class MLink {
    private static MLink instance;

    private final Context context;
    private final Map<String, MLinkCallback> routes = new HashMap<String, MLinkCallback>();
    private MLinkCallback defaultRoute;

    private MLink(Context context) {
        this.context = context;
    }

    public static synchronized MLink getInstance(Context context) {
        if (instance == null) {
            instance = new MLink(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public void register(String key, MLinkCallback callback) {
        routes.put(key, callback);
    }

    public void registerDefault(MLinkCallback callback) {
        defaultRoute = callback;
    }

    public void router(Uri uri) {
        if (uri == null) {
            return;
        }
        MLinkCallback callback = routes.get(uri.getHost());
        if (callback == null) {
            callback = defaultRoute;
        }
        if (callback == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        callback.execute(params, uri, context);
    }

    public void checkYYB() {
        // no deferred link can be fetched without the SDK's server
    }
}
