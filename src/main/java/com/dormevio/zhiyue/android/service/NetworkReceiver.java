/*
 * Keeps at most one process-wide connectivity receiver. register builds it from the application's
 * model, image loader, article transform and list style, and registers it for
 * android.net.conn.CONNECTIVITY_CHANGE at priority 1000. unregister removes it through the Context
 * it was built with and clears the singleton. All three static methods lock on one shared object,
 * so they never run at the same time. onReceive does nothing, so the receiver's effect lies only
 * in being registered and in setEnabled turning image loading back on.
 */
package com.dormevio.zhiyue.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;

@Deprecated
public class NetworkReceiver extends BroadcastReceiver {

    private static NetworkReceiver instance = null;
    private static boolean enabled = true;

    /**
     * Lock that guards both instance and enabled.
     */
    private static Object object = new Object();

    private final Context context;
    private final ZhiyueModel zhiyueModel;
    private final TrackingImageLoader bitmapLoader;
    private final ArticleContentTransform contentTransform;
    private final int showType;

    private long lastTime = System.currentTimeMillis();

    public NetworkReceiver(Context context, ZhiyueModel zhiyueModel, TrackingImageLoader bitmapLoader,
            ArticleContentTransform contentTransform, int showType) {
        super();
        this.context = context;
        this.zhiyueModel = zhiyueModel;
        this.bitmapLoader = bitmapLoader;
        this.contentTransform = contentTransform;
        this.showType = showType;
    }

    public static void register(AppContext application) {
        synchronized (object) {
            // A second call while an instance exists only logs.
            if (instance == null) {
                ZhiyueModel management = application.getZhiyueModel();
                TrackingImageLoader bitmapLoader = application.getImageDisplay();
                ArticleContentTransform contentTransform = application.getArticleTransform();
                int showType = application.getListStyle();
                Logger.info("NetworkReceiver", "register receiver android.net.conn.CONNECTIVITY_CHANGE");
                instance = new NetworkReceiver(application.getContext(), management, bitmapLoader, contentTransform,
                        showType);
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                filter.setPriority(1000);
                application.getContext().registerReceiver(instance, filter);
            } else {
                Logger.info("NetworkReceiver", "receiver all ready registed");
            }
        }
    }

    public static void unregister(Context context) {
        synchronized (object) {
            if (instance != null) {
                Context c = instance.getContext();
                // If the stored Context is null the instance is kept, so a later register call
                // still sees it as registered.
                if (c != null) {
                    c.unregisterReceiver(instance);
                    instance = null;
                }
            }
        }
    }

    public static void setEnabled(boolean enabled) {
        synchronized (object) {
            NetworkReceiver.enabled = enabled;
            // Passing false only records the flag; true also turns loading back on when an
            // instance exists.
            if (NetworkReceiver.enabled && instance != null) {
                instance.refreshImages();
            }
        }
    }

    public void refreshImages() {
        bitmapLoader.setLoadEnabled(true);
    }

    /**
     * @return the context
     */
    public Context getContext() {
        return context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
