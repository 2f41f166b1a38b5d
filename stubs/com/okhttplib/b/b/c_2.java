// Stand-in for the okhttplib HTTP helper's network check, asking the platform's ConnectivityManager.
package com.okhttplib.b.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class c_2 {

    private final Context context;

    public c_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
