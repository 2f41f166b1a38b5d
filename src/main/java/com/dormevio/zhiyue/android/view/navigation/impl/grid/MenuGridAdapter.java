/*
 * A mutable ClipAdapterHost filled through setters instead of a constructor. Callers must set the
 * context, inflater, sizes, navigator, counts manager and model before an adapter reads them,
 * because each getter returns whatever was set, and null when nothing was. The image loader is not
 * stored but fetched from the application on each call. Descriptions are always off and the style
 * is always 0. Only the vertical-layout flag chooses between the two cell layout modes.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.grid;

import android.content.Context;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.clip.NavigationCallback;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ClipAdapterHost;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.clip.layout.ClipLayouts;
import com.dormevio.zhiyue.android.view.navigation.impl.model.GridIcons;

/**
 * Settings of a menu grid, set one by one: the cell size (the offset calculator's), the image size
 * (the wrapped calculator's), layouts, icons and the navigator its cells open clips with.
 */
public class MenuGridAdapter implements ClipAdapterHost {
    /**
     * Null until setContext is called; getImageConfig depends on it.
     */
    private Context context;
    private ClipNavigator navGrid;
    private LayoutInflater inflater;
    private GridItemLayout itemLayout;
    private GridIcons icons;
    private GridItemListener itemListener;
    private ItemSize itemSize;
    private ItemSize imageSize;
    private boolean verticalLayout;
    private AppCountsManager appCountsManager;
    private ZhiyueModel model;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setNavGrid(ClipNavigator navGrid) {
        this.navGrid = navGrid;
    }

    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setItemLayout(GridItemLayout itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setIcons(GridIcons icons) {
        this.icons = icons;
    }

    public void setItemListener(GridItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * The given size becomes the cell size returned by getItemSize.
     */
    public void setOffsetCalculator(ItemSize itemSize) {
        this.itemSize = itemSize;
    }

    /**
     * Only the wrapper's size is kept, as the image size; a later setImageSize call replaces it,
     * and a null wrapper throws NullPointerException.
     */
    public void setCalculatorWrapper(GridCalculatorWrapper wrapper) {
        this.imageSize = wrapper.getItemSize();
    }

    public void setVerticalLayout(boolean verticalLayout) {
        this.verticalLayout = verticalLayout;
    }

    public void setAppCountsManager(AppCountsManager appCountsManager) {
        this.appCountsManager = appCountsManager;
    }

    public void setModel(ZhiyueModel model) {
        this.model = model;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public ItemSize getItemSize() {
        return itemSize;
    }

    @Override
    public ItemSize getImageSize() {
        return imageSize;
    }

    @Override
    public void setImageSize(int size) {
        // Overrides any size taken from the wrapper with a square of the given number of pixels.
        this.imageSize = new ItemSize(size);
    }

    @Override
    public TrackingImageLoader getImageConfig() {
        // Needs setContext first, and the context's application must be a ZhiyueApplication or the
        // cast fails.
        return ((ZhiyueApplication) context.getApplicationContext()).getImageDisplay();
    }

    @Override
    public boolean getDecorConfig() {
        return false;
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getLayoutMode() {
        // Defaults to pager mode, since the flag starts false.
        return verticalLayout ? ClipLayouts.MODE_VERTICAL : ClipLayouts.MODE_PAGER;
    }

    @Override
    public NavigationCallback getNavigator() {
        return navGrid;
    }

    @Override
    public AppCountsManager getAppCountsManager() {
        return appCountsManager;
    }

    @Override
    public ZhiyueModel getModel() {
        // Null until setModel is called; the model is never looked up from the context.
        return model;
    }
}
