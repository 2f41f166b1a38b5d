/*
 * Full-screen popup that shows clips in a four-column grid and animates them in and out.
 * initWindow must run first: it reads screen sizes from the application, inflates the layout,
 * builds ClipGridAdapter and wires the item-click, close, outside-click and back-key listeners.
 * showAt then makes the grid visible again and shows the window. Each getView posts an
 * ItemShowRunnable that slides its item up from 600 px with OvershootEvaluator. animateDismiss
 * posts one ItemHideRunnable per visible child, then a DismissRunnable, all on the shared
 * mHandler.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.animation.TypeEvaluator;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.LinkedList;
import java.util.TreeMap;

public class FixNavWindow extends PopupWindow {
    ZhiyueApplication zhiyueApplication;
    private String TAG = FixNavWindow.class.getSimpleName();
    private int screenHeight, screenWidth, statusBarHeight;
    /**
     * Bound to the looper of the thread that constructs the window. All item show and hide
     * runnables and the final dismiss are posted here.
     */
    private Handler mHandler = new Handler();
    Activity activity;
    RelativeLayout windowLayout;
    GridView gridView;

    public FixNavWindow(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before showAt and before ClipGridAdapter is used, since both read
     * zhiyueApplication, gridView and windowLayout, which are set here. Calling it again builds a
     * fresh layout and adapter.
     */
    public void initWindow(final NavFixContract.ClipSelectionListener listener) {
        zhiyueApplication = (ZhiyueApplication) activity.getApplication();
        SystemManagers systemManagers = zhiyueApplication.getSystemManagers();
        statusBarHeight = systemManagers.getStatusBarHeight();
        screenWidth = systemManagers.getDisplayMetrics().widthPixels;
        screenHeight = systemManagers.getDisplayMetrics().heightPixels;
        this.setWidth(screenWidth);
        this.setHeight(screenHeight);
        windowLayout = (RelativeLayout) activity.getLayoutInflater().inflate(
                R.layout.nav_fix_collection_window, null);

        gridView = (GridView) windowLayout.findViewById(R.id.grid_item);
        // Built only after zhiyueApplication is assigned, because the adapter's constructor reads
        // resources through it.
        ClipGridAdapter clipGridAdapter = new ClipGridAdapter(zhiyueApplication.
                getModel().getAppClips().getFixCollectionClip());
        gridView.setAdapter(clipGridAdapter);
        // The grid height is fixed from the clip count rather than measured, so any change to item
        // sizing must also go through computeGridHeight.
        gridView.getLayoutParams().height = clipGridAdapter.computeGridHeight();

        gridView.setOnItemClickListener(new ItemClickListener(this, listener));
        windowLayout.findViewById(R.id.lay_window_close).setOnClickListener(new CloseClickListener(this));
        windowLayout.setOnClickListener(new OutsideClickListener(this));
        windowLayout.setOnKeyListener(new BackKeyListener(this));
        this.setOutsideTouchable(true);
        // Focusable, so the popup receives the key events that the back-key listener on
        // windowLayout handles.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.common_window_animation);
        this.setContentView(windowLayout);
    }

    public void showAt(View parent) {
        // Reset to VISIBLE because a finished hide animation leaves the grid INVISIBLE.
        gridView.setVisibility(View.VISIBLE);
        // Anchored to the bottom, with the status-bar height as the y offset. parent only supplies
        // the window token.
        showAtLocation(parent, Gravity.BOTTOM, 0, statusBarHeight);
        rotateCloseIcon();
    }

    void animateDismiss(GridView gridView) {
        // Hides from the last child to the first: child i waits (count - i - 1) * 30 ms. With 8
        // children, child 7 starts at 0 ms and child 0 at 210 ms. Only the last child is also
        // passed as lastItem.
        for (int i = 0; i < gridView.getChildCount(); i++) {
            View itemView = gridView.getChildAt(i);
            mHandler.postDelayed(new ItemHideRunnable(this, itemView, i == gridView.getChildCount() - 1 ? itemView : null, gridView),
                    (gridView.getChildCount() - i - 1) * 30);
        }
        // The dismiss follows at count * 30 + 80 ms, e.g. 320 ms for 8 children. With no children,
        // only this dismiss is posted, at 80 ms.
        mHandler.postDelayed(new DismissRunnable(this), gridView.getChildCount() * 30 + 80);
    }

    private void rotateCloseIcon() {
        // Turns the close icon from -45 degrees to upright about its centre, over 300 ms at
        // constant speed.
        RotateAnimation rotateAnimation = new RotateAnimation(-45, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(300);
        ImageView imgWindowClose = (ImageView) windowLayout.findViewById(R.id.img_window_close);
        imgWindowClose.startAnimation(rotateAnimation);
    }

    /**
     * Adapter over the clip list that sizes items from the screen width and dimension resources
     * and caches one view per clip id. The constructor computes the sizes once, in dependency
     * order: the width, then the image size from the width, then the height from the image size.
     */
    public class ClipGridAdapter extends BaseAdapter {
        private LinkedList<ClipMeta> clips;
        private TreeMap<String, View> viewCache;
        private int itemWidth, itemHeight, imageSize;
        /**
         * Fixed at 4 and used for the width, the row count and the first-row check.
         */
        private int columnCount = 4, firstLineSpace;

        public ClipGridAdapter(LinkedList<ClipMeta> clipMetas) {
            this.clips = clipMetas;
            itemWidth = computeItemWidth();
            imageSize = computeImageSize(itemWidth);
            itemHeight = computeItemHeight(imageSize);
            firstLineSpace = computeFirstLineSpace();
        }

        FixNavWindow getWindow() {
            return FixNavWindow.this;
        }

        public int computeGridHeight() {
            Resources resources = zhiyueApplication.getResources();
            int spaceY = resources.getDimensionPixelSize(R.dimen.nav_collection_grid_item_spacing_y);
            // Rounds the row count up: 9 clips give (9 + 3) / 4 = 3 rows, so the height is 3 item
            // heights, plus the first-row space, plus 2 vertical gaps. With no clips the result is
            // firstLineSpace - spaceY.
            int rowCount = (clips.size() + columnCount - 1) / columnCount;
            return rowCount * itemHeight + firstLineSpace + (rowCount - 1) * spaceY;
        }

        private int computeItemWidth() {
            Resources resources = zhiyueApplication.getResources();
            DisplayMetrics displayMetrics = zhiyueApplication.getDisplayMetrics();
            int windowPadding = resources.getDimensionPixelSize(R.dimen.nav_collection_window_padding_x);
            int gridPadding = resources.getDimensionPixelSize(R.dimen.nav_collection_grid_padding_x);
            int spacingX = resources.getDimensionPixelSize(R.dimen.nav_collection_grid_item_spacing_x);
            // Divides the width left after both window paddings, both grid paddings and three
            // column gaps over four columns, rounding to nearest. For example, 1080 - 60 - 40 - 60
            // = 920 px gives 920 / 4 + 0.5, which truncates to 230.
            return (int) ((displayMetrics.widthPixels - 2 * windowPadding -
                    2 * gridPadding - spacingX * (columnCount - 1) * 1f) / columnCount + 0.5);
        }

        private int computeItemHeight(int imageSize) {
            Resources resources = zhiyueApplication.getResources();
            int textHeight = resources.getDimensionPixelSize(R.dimen.font_size_normal);
            int gap = resources.getDimensionPixelSize(R.dimen.nav_collection_grid_item_text_top);
            // Raw pixels, not a dimension resource, and the item height adds it three times.
            int paddingY = 5;
            return imageSize + textHeight + gap + 3 * paddingY;
        }

        private int computeImageSize(int itemWidth) {
            Resources resources = zhiyueApplication.getResources();
            int paddingX = resources.getDimensionPixelSize(R.dimen.nav_collection_grid_item_pic_padding);
            // The image is square, inset by the picture padding on both sides.
            return itemWidth - 2 * paddingX;
        }

        private int computeFirstLineSpace() {
            Resources resources = zhiyueApplication.getResources();
            return resources.getDimensionPixelSize(R.dimen.nav_collection_grid_item_first_line_space);
        }

        @Override
        public int getCount() {
            return clips.size();
        }

        @Override
        public Object getItem(int position) {
            return clips.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ClipMeta clipMeta = (ClipMeta) getItem(position);
            // Once the cache exists, the recycled convertView is ignored and replaced by the view
            // cached for this clip id, or by null if none exists yet, so each clip keeps one view.
            // Clips sharing an id share a view, and a null id would make TreeMap throw.
            if (viewCache != null) {
                convertView = viewCache.get(clipMeta.getId());
            } else {
                viewCache = new TreeMap<>();
            }
            if (convertView == null) {
                convertView = createItemView(clipMeta, position);
                viewCache.put(clipMeta.getId(), convertView);
            }
            // Runs on every bind, not only on creation, so each rebind replays the slide-in.
            animateItemIn(convertView, position);
            return convertView;
        }

        private View createItemView(ClipMeta clipMeta, int position) {
            // Inflated without a parent, so the root has no layout params until setItemHeight
            // supplies AbsListView ones.
            View itemView = activity.getLayoutInflater().inflate(R.layout.nav_fix_collection_grid_item, null);
            // Only the first row, positions 0 to 3, shows the spacer and is taller by
            // firstLineSpace. This matches the single firstLineSpace added in computeGridHeight.
            if (position < columnCount) {
                itemView.findViewById(R.id.first_line_space_holder).setVisibility(View.VISIBLE);
                setItemHeight(itemView, itemHeight + firstLineSpace);
            } else {
                itemView.findViewById(R.id.first_line_space_holder).setVisibility(View.GONE);
                setItemHeight(itemView, itemHeight);
            }
            ImageView img = (ImageView) itemView.findViewById(R.id.nav_grid_item_img);
            img.getLayoutParams().width = imageSize;
            img.getLayoutParams().height = imageSize;
            TextView txt = (TextView) itemView.findViewById(R.id.nav_grid_clip_name);
            // With a blank image URL nothing is loaded, and the image view keeps its inflated
            // content.
            if (StringUtils.isNotBlank(clipMeta.getImage())) {
                ImageLoader.getInstance().displayUrlAvatar(clipMeta.getImage(),
                        img, ImageLoader.getSplitMenuStyle());
            }
            txt.setText(clipMeta.getName());
            return itemView;
        }

        private void setItemHeight(View convertView, int height) {
            // A view from createItemView arrives with null params, so it gets new ones that carry
            // itemWidth. A view that already has params only has its height changed.
            if (convertView.getLayoutParams() == null) {
                convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, height));
            } else {
                convertView.getLayoutParams().height = height;
            }
        }

        private void animateItemIn(View view, int position) {
            view.setVisibility(View.VISIBLE);
            // Staggered by 50 ms per position, so position 5 starts sliding at 250 ms. The view is
            // made visible first because a hide leaves it INVISIBLE.
            mHandler.postDelayed(new ItemShowRunnable(this, view), position * 50);
        }
    }

    /**
     * Evaluator that overshoots the end value before settling, computing an ease-out-back curve
     * from the animator's fraction.
     */
    public class OvershootEvaluator implements TypeEvaluator {
        private final float overshootTension = 1.70158f; // 超越参数

        public OvershootEvaluator() {
        }

        /**
         * Must be set to a nonzero value before use. evaluate multiplies the fraction by it and
         * easeOutBack divides it out again, so with the default 0 the result is NaN, while any
         * nonzero value gives the same curve.
         */
        float duration = 0;

        @Override
        public Object evaluate(float fraction, Object startValue,
                               Object endValue) {
            return interpolate(fraction,
                    ((Float) startValue).floatValue(),
                    ((Float) endValue).floatValue());
        }

        public void setDuration(float duration) {
            this.duration = duration;
        }

        public Float interpolate(float time, Float beginValue, Float endValue) {
            return easeOutBack(time * duration, beginValue, endValue - beginValue,
                    duration);
        }


        public Float easeOutBack(float t, float b, float c, float d) {
            float s = overshootTension;
            t = t / d - 1;
            // With t = fraction - 1, fraction 0 gives b, fraction 1 gives b + c, and fraction 0.8
            // gives about b + 1.046c. For example, an animation from 0 to 600 passes about 628
            // before returning to 600.
            return c * ((t * t) * ((s + 1) * t + s) + 1) + b;
        }
    }
}
