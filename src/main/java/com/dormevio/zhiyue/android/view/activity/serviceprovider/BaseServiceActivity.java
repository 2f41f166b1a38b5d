/*
 * A subclass opts in to a built frame by overriding getContentLayoutId with a nonzero id. onCreate
 * then builds a vertical LinearLayout holding an optional header, a weighted FrameLayout body that
 * stacks the content and the optional empty view, and an optional bottom. It installs the result
 * through setContentView, which also wraps it in the sliding menu once. The status bar is set up
 * in onPostCreate, after the subclass's onCreate has finished.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of the service screens: a slide-to-finish menu, the status bar hook, and for screens that
 * name their layouts (header, content, empty, bottom) the frame built from them, with the empty
 * view shown in place of the content.
 */
public abstract class BaseServiceActivity extends FrameActivity {

    protected ImmersionBar mImmersionBar;
    /**
     * buildFrame sets this; while it is null, showList and showEmpty skip it.
     */
    protected View contentView;
    protected View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero content id means the subclass sets its own content view, so neither the frame nor
        // initFrame(false) runs here.
        if (getContentLayoutId() != 0) {
            setContentView(buildFrame());
            initFrame(false);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initStatusBar();
    }

    private View buildFrame() {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getHeaderLayoutId() != 0) {
            root.addView(inflater.inflate(getHeaderLayoutId(), root, false));
        }
        FrameLayout body = new FrameLayout(this);
        // Inflating with body as the parent but without attaching applies the layout's FrameLayout
        // params without adding the view twice; addView below adds it.
        contentView = inflater.inflate(getContentLayoutId(), body, false);
        body.addView(contentView);
        if (getEmptyLayoutId() != 0) {
            emptyView = inflater.inflate(getEmptyLayoutId(), body, false);
            emptyView.setVisibility(View.GONE);
            body.addView(emptyView);
        }
        // Height 0 with weight 1 gives the body all vertical space left after the header and
        // bottom, which keeps the bottom at the screen's end.
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (getBottomLayoutId() != 0) {
            root.addView(inflater.inflate(getBottomLayoutId(), root, false));
        }
        return root;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initSlidingMenu();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initSlidingMenu();
    }

    /**
     * The menu wraps the content once; later calls keep the menu already built.
     */
    @Override
    protected void initSlidingMenu() {
        if (slidingMenu == null) {
            super.initSlidingMenu();
        }
    }

    /**
     * The default 0 means no built frame; a subclass overrides this with a layout id to have
     * onCreate build one.
     */
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * Returning 0 leaves the header out of the frame; the empty and bottom ids below work the same
     * way.
     */
    protected int getHeaderLayoutId() {
        return 0;
    }

    protected int getEmptyLayoutId() {
        return 0;
    }

    protected int getBottomLayoutId() {
        return 0;
    }

    protected void initViewState() {
        showList();
    }

    public void showList() {
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void showEmpty() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onPostCreate. The chain through setupImmersionBar and initImmersionBar lets a
     * subclass override any level, and by default it ends in setStatusBarImmersive(true).
     */
    public void initStatusBar() {
        setupImmersionBar();
    }

    public void setupImmersionBar() {
        initImmersionBar();
    }

    public void initImmersionBar() {
        setStatusBarImmersive(true);
    }

    /**
     * false adds FLAG_FULLSCREEN to hide the status bar; true clears the flag.
     */
    public void setSystemBarVisible(boolean visible) {
        if (visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected void setFrameOption(boolean showProgress) {
        initFrame(showProgress);
    }

    /**
     * Reinitializes the frame with false, then sets the title and the left and right images in one
     * call.
     */
    protected void initHeader(int titleRes, int leftDrawableRes, int rightDrawableRes) {
        initFrame(false);
        setHeaderLeftRight(titleRes, leftDrawableRes, rightDrawableRes);
    }

    protected void setTitleResource(int titleRes) {
        setTitleRes(titleRes);
    }

    protected void setTitleResource(int titleRes, int rightDrawableRes) {
        setTitleRes(titleRes);
        setImageButtonResource((ImageButton) findViewById(R.id.btn_header_right_0), rightDrawableRes);
    }

    /**
     * Reads the location held by the application model, not a fix owned by this activity.
     */
    public AMapLocation getLocation() {
        return ZhiyueApplication.getInstance().getModel().getLocation();
    }

    public void close() {
        finish();
    }
}
