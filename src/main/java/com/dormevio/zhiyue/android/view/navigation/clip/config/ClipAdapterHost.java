/*
 * Lets a grid adapter read everything it needs from the menu that shows it, instead of taking many
 * constructor arguments; GridPagerMenu and MenuGridAdapter implement it.
 */
package com.dormevio.zhiyue.android.view.navigation.clip.config;

import android.content.Context;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.navigation.clip.NavigationCallback;

/**
 * What a clip grid adapter needs from the menu that shows it: sizes, image loading, layout and the
 * navigator its cells open clips with.
 */
public interface ClipAdapterHost {
    Context getContext();

    LayoutInflater getInflater();

    ItemSize getItemSize();

    ItemSize getImageSize();

    /**
     * Replaces the image size with a square of size pixels; getImageSize returns it from then on.
     */
    void setImageSize(int size);

    TrackingImageLoader getImageConfig();

    /**
     * Whether cells show their description line.
     */
    boolean getDecorConfig();

    int getStyle();

    /**
     * ClipLayouts.MODE_PAGER or MODE_VERTICAL in both implementations.
     */
    int getLayoutMode();

    NavigationCallback getNavigator();

    AppCountsManager getAppCountsManager();

    ZhiyueModel getModel();
}
