/*
 * Keeps a row of page dots in step with the clip list. buildIndicators recreates the dots when the
 * clips change or onUserAvailable fires, and showPage highlights one of them. currentPage is
 * 1-based and survives a rebuild while it is still in range; onSaveInstanceState and
 * restoreInstanceState carry it across recreation.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.navigation.listener.ClipListener;
import com.dormevio.zhiyue.android.view.navigation.listener.PageListener;

/**
 * Page indicator under a grid pager menu: one dot a page, the shown page focused. A grid page holds
 * six clips (two columns by three rows, or three by two); a single page shows no dots.
 */
public class FooterMenu implements PageNavigator, PageListener, ClipListener {
    private static final String STATE_PAGE = "footer_menu_page";
    static final int CLIPS_PER_PAGE = 6;

    final ZhiyueApplication app;
    final LinearLayout indicatorLayout;
    ImageView[] indicators = new ImageView[0];
    /**
     * The 1-based page shown; its dot index is page - 1.
     */
    int currentPage = 1;

    public FooterMenu(ViewGroup footer, ZhiyueApplication app, ClipNavigator navigator, TrackingImageLoader imageLoader) {
        this.app = app;
        View indicatorRoot = footer.findViewById(R.id.nav_footer);
        // Falls back to footer itself, which must then be a LinearLayout or the cast throws.
        this.indicatorLayout = indicatorRoot instanceof LinearLayout ? (LinearLayout) indicatorRoot : (LinearLayout) footer;
        buildIndicators(app.getModel().getAppClips());
    }

    @Override
    public void onAppClipsChanged(ClipMetaList clips) {
        buildIndicators(clips);
    }

    @Override
    public void onUserAvailable() {
        buildIndicators(app.getModel().getAppClips());
    }

    @Override
    public void showPage(int page) {
        currentPage = page;
        for (int i = 0; i < indicators.length; i++) {
            // Page 2 focuses dot 1; a page above the dot count leaves every dot normal.
            indicators[i].setBackgroundResource(i == page - 1
                    ? R.drawable.indicator_district_menu_pager_focus
                    : R.drawable.indicator_district_menu_pager_normal);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_PAGE, currentPage);
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        // Defaults to page 1 when the key is missing; the bundle itself must be non-null.
        showPage(savedInstanceState.getInt(STATE_PAGE, 1));
    }

    private void buildIndicators(ClipMetaList clips) {
        // Rounds up: 13 clips give (13 + 5) / 6 = 3 dots, 6 give 1, and an empty or null list
        // gives 0.
        int count = clips == null ? 0 : (clips.size() + CLIPS_PER_PAGE - 1) / CLIPS_PER_PAGE;
        int size = app.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_size);
        int margin = app.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_edge);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // All dots share one params object, sized by a dimen and given a left margin from another.
        params.setMargins(margin, 0, 0, 0);
        // Old dots are removed before the array is replaced, so the layout and the array always
        // match.
        indicatorLayout.removeAllViews();
        indicators = new ImageView[count];
        for (int i = 0; i < count; i++) {
            indicators[i] = new ImageView(app);
            indicators[i].setLayoutParams(params);
            indicatorLayout.addView(indicators[i]);
        }
        // With zero or one page the row is hidden.
        indicatorLayout.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        // Keeps the current page if the new count still has it and otherwise falls back to 1; for
        // example, with 3 dots and page 4 saved, page 1 is shown.
        showPage(currentPage <= count ? currentPage : 1);
    }
}
