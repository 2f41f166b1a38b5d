/*
 * Splits the app's clip list into fixed-size pages and shows each page as a GridView inside a
 * ViewPager. The same object is the ClipAdapterHost that each page's GridClipAdapter reads sizes,
 * loader and navigator from, and the ClipSectionSource it reads clips from, with the page index as
 * the section. The constructor installs the pager adapter before loading the first clip list. Each
 * onAppClipsChanged call rebuilds the pages list and notifies the adapter, which then throws away
 * every old page view. The current page number can be saved to a Bundle and restored after the
 * activity is recreated.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.navigation.adapter.GridClipAdapter;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ClipAdapterHost;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.clip.layout.ClipLayouts;
import com.dormevio.zhiyue.android.view.navigation.impl.size.SplitItemCalculator;
import com.dormevio.zhiyue.android.view.navigation.listener.PageListener;
import com.dormevio.zhiyue.android.view.navigation.section.ClipSectionSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's clips as pages of grids in a view pager, columns × rows cells a page; a cell opens its
 * clip through the navigator. The split form has three columns sized by SplitItemCalculator.
 */
public class GridPagerMenu implements PageListener, ClipAdapterHost, ClipSectionSource {
    /**
     * Bundle key for the current pager position, shared by onSaveInstanceState and
     * restoreInstanceState.
     */
    private static final String STATE_PAGE = "grid_pager_menu_page";

    final Activity activity;
    final TrackingImageLoader imageLoader;
    final ViewPager pager;
    final ClipNavigator navigator;
    final AppCountsManager appCountsManager;
    final LayoutInflater inflater;
    final ItemSize itemSize;
    final int columns;
    final int rows;
    final boolean showDesc;
    final int layoutMode;
    /**
     * Not final because setImageSize replaces it with a square size, which lets images differ from
     * the cell size.
     */
    ItemSize imageSize;
    /**
     * Pages of at most columns × rows clips, in list order; a page's index doubles as the section
     * number for getClip and getClipCount.
     */
    final List<List<ClipMeta>> pages = new ArrayList<List<ClipMeta>>();
    final ClipPagesAdapter pagesAdapter = new ClipPagesAdapter();

    /**
     * Split form: always three columns, with the cell size from SplitItemCalculator for the given
     * rows and height scale; verticalLayout only picks the cell layout mode.
     */
    public GridPagerMenu(Activity activity, TrackingImageLoader imageLoader, ViewPager pager, ClipNavigator navigator,
                         AppCountsManager appCountsManager, float heightScale, int rows, boolean showDesc,
                         boolean verticalLayout) {
        this(activity, imageLoader, pager, navigator, appCountsManager,
                SplitItemCalculator.create(activity, rows, heightScale), 3, rows, showDesc,
                verticalLayout ? ClipLayouts.MODE_VERTICAL : ClipLayouts.MODE_PAGER);
    }

    protected GridPagerMenu(Activity activity, TrackingImageLoader imageLoader, ViewPager pager, ClipNavigator navigator,
                            AppCountsManager appCountsManager, ItemSize itemSize, int columns, int rows,
                            boolean showDesc, int layoutMode) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.pager = pager;
        this.navigator = navigator;
        this.appCountsManager = appCountsManager;
        // The inflater is taken once here and shared with every page adapter through getInflater.
        this.inflater = activity.getLayoutInflater();
        this.itemSize = itemSize;
        // The image size equals the cell size until setImageSize overrides it.
        this.imageSize = itemSize;
        this.columns = columns;
        this.rows = rows;
        this.showDesc = showDesc;
        this.layoutMode = layoutMode;
        // The adapter is set before the first page build below, so that build's
        // notifyDataSetChanged reaches a pager that is already observing the adapter.
        pager.setAdapter(pagesAdapter);
        onAppClipsChanged(getModel().getAppClips());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.setOnPageChangeListener(listener);
    }

    public int getPageCount() {
        return pages.size();
    }

    /**
     * Only the pager position is saved; the pages themselves are rebuilt from the model.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_PAGE, pager.getCurrentItem());
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        // A missing key gives page 0.
        int page = savedInstanceState.getInt(STATE_PAGE, 0);
        // The saved page may no longer exist if the clip list shrank, e.g. saved page 3 with only
        // 2 pages now; the pager then stays where it is.
        if (page < pagesAdapter.getCount()) {
            pager.setCurrentItem(page);
        }
    }

    /**
     * Splits the clips into pages; a null list leaves the pager empty.
     */
    @Override
    public void onAppClipsChanged(ClipMetaList clips) {
        // Pages are rebuilt from scratch each time, so no clip from an earlier list survives.
        pages.clear();
        if (clips != null) {
            int pageSize = columns * rows;
            List<ClipMeta> page = null;
            for (int i = 0; i < clips.size(); i++) {
                // A new page starts at every multiple of pageSize: with pageSize 6 and 14 clips,
                // indices 0, 6 and 12 open pages of 6, 6 and 2 clips.
                if (i % pageSize == 0) {
                    page = new ArrayList<ClipMeta>(pageSize);
                    pages.add(page);
                }
                // page is never null here, because index 0 always opens the first page.
                page.add(clips.get(i));
            }
        }
        // Runs even for a null list, so the pager drops its stale pages.
        pagesAdapter.notifyDataSetChanged();
    }

    @Override
    public ClipMeta getClip(int section, int position) {
        // Throws IndexOutOfBoundsException for a section or position outside the current pages.
        return pages.get(section).get(position);
    }

    @Override
    public int getClipCount(int section) {
        // Unlike getClip, a section past the last page counts as empty instead of throwing, e.g.
        // after the list shrank.
        return section < pages.size() ? pages.get(section).size() : 0;
    }

    @Override
    public Context getContext() {
        return activity;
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
        // The square size replaces the image size for every page of this menu at once, because all
        // pages share this host.
        imageSize = new ItemSize(size);
    }

    @Override
    public TrackingImageLoader getImageConfig() {
        return imageLoader;
    }

    @Override
    public boolean getDecorConfig() {
        return showDesc;
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getLayoutMode() {
        return layoutMode;
    }

    @Override
    public NavigationCallback getNavigator() {
        return navigator;
    }

    @Override
    public AppCountsManager getAppCountsManager() {
        return appCountsManager;
    }

    @Override
    public ZhiyueModel getModel() {
        // The model is looked up through the application on each call rather than being held in a
        // field.
        return ((ZhiyueApplication) activity.getApplication()).getModel();
    }

    /**
     * One grid view a page; pages are rebuilt whenever the clips change.
     */
    class ClipPagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the grid view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and re-create every page on
            // notifyDataSetChanged, so rebuilt pages never keep old grids.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and added by hand below, because instantiateItem
            // must add the view itself and return it as the page's key.
            GridView grid = (GridView) inflater.inflate(R.layout.nav_district_menu_pager_grid, container, false);
            grid.setNumColumns(columns);
            // The grid's adapter gets this menu as both host and clip source, and the page index
            // as its section.
            grid.setAdapter(new GridClipAdapter(GridPagerMenu.this, GridPagerMenu.this, position));
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
