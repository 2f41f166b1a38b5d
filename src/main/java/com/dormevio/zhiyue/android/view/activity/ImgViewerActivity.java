/*
 * Shows the images passed in the launching Intent full screen, one per pager page, with footer
 * buttons for previous, next, save and share and a header button that switches between full and
 * fit mode. The list gets an empty sentry page at each end, so real images sit at pager positions
 * 1 through size-2 and the shown counter equals the pager position. currentIndex is the shared
 * state: showPage updates it and the counter, the page listener bounces swipes off the sentries,
 * and the adapter's finishUpdate moves the pager to it whenever it changes outside a swipe.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareLinkContent;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher.ImageItem;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher.ImageSourceType;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.TouchImageViewPager;
import com.dormevio.zhiyue.android.view.widget.imagezoom.ImageViewTouch;
import com.dormevio.zhiyue.android.view.widget.imagezoom.ImageViewTouchBase.DisplayType;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ImgViewerActivity extends FrameActivity {

    private static final String TAG = ImgViewerActivity.class.getName();
    /**
     * Image list from the Intent with a sentry ImageItem(null, null) added at each end; for 3
     * images it has size 5 and the real images are at indices 1 to 3.
     */
    private List<ImageItem> imageUrls;

    private TouchImageViewPager pager;
    private ImagePagerAdapter adapter;

    /**
     * Pager position of the shown image, which is also its 1-based number in the counter; for real
     * pages it lies between 1 and imageUrls.size() - 2.
     */
    private int currentIndex;
    private View header;
    private View footer;
    private TextView currentIndexView;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private ImageButton modeButton;
    /**
     * True in fit mode, where pager swiping is off and the previous/next buttons are hidden.
     */
    private boolean fitMode = false;

    private Animation fadeOutAnim;

    private DisplayMetrics displayMetrics;
    /**
     * Orientation that the adapter reads when it builds pages; onConfigurationChanged refreshes
     * it.
     */
    private int orientation;

    private String title;

    private boolean shareEnabled;

    private String shareText;

    private String articleId;

    private boolean edgeScrollEnabled = true;

    private final int delayMillis = 2500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so both calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.img_viewer);
        init();

        // Restores the saved pager position after init has already shown the Intent's offset; the
        // adapter's finishUpdate then moves the pager there.
        if (savedInstanceState != null)
            showPage(savedInstanceState.getInt("bundle_pager_index"));

        EventReporter.logViewArticleImage(this);
    }

    private void init() {
        Intent intent = getIntent();

        int currentItem = ImageViewerLauncher.getImgOffset(intent);
        articleId = ImageViewerLauncher.getArticleId(intent);
        title = ImageViewerLauncher.getTitle(intent);
        shareText = ImageViewerLauncher.getShareText(intent);
        shareEnabled = ImageViewerLauncher.getNeedShare(intent);

        List<ImageItem> itemList = ImageViewerLauncher.getImgUrls(intent);
        if (null != itemList) {
            // Capacity leaves room for the two sentry pages.
            imageUrls = new ArrayList<ImageItem>(itemList.size() + 2);
            imageUrls.add(new ImageItem(null, null)); // add a sentry page
            imageUrls.addAll(itemList);
            imageUrls.add(new ImageItem(null, null)); // add a sentry page
        }

        // With only the two sentries there is nothing to show, so a null or empty list closes the
        // activity before any view is looked up.
        if (imageUrls == null || imageUrls.size() <= 2) {
            Logger.d(TAG, "imageUrls.empty()");
            finish();
            return;
        }

        // adjust currentItem with sentry page
        currentItem++;

        // The share button is shown only when the Intent asks for sharing; share() checks the same
        // flag again.
        findViewById(R.id.btn_footer_3).setVisibility(shareEnabled ? View.VISIBLE : View.GONE);

        // The base class sets up slidingMenu here, and it must exist before the touch mode call
        // below.
        super.initSlidingMenu();

        slidingMenu.setTouchModeAbove(0);

        header = findViewById(R.id.header);
        footer = findViewById(R.id.footer);

        pager = (TouchImageViewPager) findViewById(R.id.pager_body);

        prevButton = (ImageButton) findViewById(R.id.btn_footer_1);
        nextButton = (ImageButton) findViewById(R.id.btn_footer_2);

        modeButton = (ImageButton) findViewById(R.id.btn_header_right_0);

        fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        orientation = getResources().getConfiguration().orientation;

        ((TextView) findViewById(R.id.num_total)).setText((imageUrls.size() - 2) + "");
        currentIndexView = (TextView) findViewById(R.id.num_current);

        // This runs before the adapter is set, so only currentIndex and the counter change now.
        // The pager reaches this page later through finishUpdate, because lastSyncedIndex starts
        // at 0. With offset 0 the value is 1, the first real image.
        showPage(currentItem);

        displayMetrics = ((ZhiyueApplication) getApplication()).getDisplayMetrics();
        adapter = new ImagePagerAdapter(imageUrls, getLayoutInflater());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new PageChangeListener2());
    }

    @Override
    public void finish() {
        // The result is set before super.finish() so the caller receives RESULT_OK; the transition
        // override comes after finish so the fade applies on exit.
        setResult(Activity.RESULT_OK);
        
        super.finish();

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        // Frees bitmaps held by the pager's page views before the activity is torn down.
        BitmapRecycler.recycleViews(pager);
        super.onDestroy();
    }

    public void btnActionFooter0(View view) {
        saveImage();
    }

    public void btnActionFooter1(View view) {
        showPrevious();
    }

    public void btnActionFooter2(View view) {
        showNext();
    }

    public void btnActionFooter3(View view) {
        share();
    }

    public void btnActionHeaderRight0(View view) {
        toggleFitMode();
    }

    /**
     * Switches to the mode opposite the current one.
     */
    private void toggleFitMode() {
        if (fitMode) {
            setMode(0);
        } else {
            setMode(1);
        }
    }

    /**
     * Mode 0 restores swiping and the previous/next buttons. Mode 1 turns paging off, hides those
     * buttons and shows the mode label. Each branch acts only when the mode actually changes, and
     * other values are ignored.
     */
    private void setMode(int mode) {
        switch (mode) {
        case 0: // full mode
            if (fitMode) {
                fitMode = false;
                pager.setPagingEnabled(true);

                modeButton.setImageResource(R.drawable.imgviewer_mode_full);
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);

                findViewById(R.id.text_mode).setVisibility(View.INVISIBLE);
            }
            break;
        case 1: // fit mode
            if (!fitMode) {
                fitMode = true;
                pager.setPagingEnabled(false);

                modeButton.setImageResource(R.drawable.imgviewer_mode_fit);
                prevButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);

                findViewById(R.id.text_mode).setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    private void share() {
        if (!shareEnabled) {
            return;
        }

        ZhiyueApplication app = (ZhiyueApplication) getApplication();

        // currentIndex - 1 turns the pager position into the zero-based image index, so position 1
        // is shared as image 0.
        ShareContent sc = new ShareLinkContent("", title, articleId, "", shareText, currentIndex - 1,
                imageUrls.get(currentIndex).img, ShareContent.toImageInfoList(collectImageUrls()), null,
                app.getActiveSettings().getAppName());
        sc.setImageUrl(imageUrls.get(currentIndex).img);

        // The user picks a share target from a list dialog built for this content.
        List<ListItemData> shareItems = new ShareItemProvider(getActivity()).getShareItems();
        CommonDialogs.showListDialog(app, getActivity(), getLayoutInflater(), shareItems, sc, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1 to 3 are the same three codes handed to handleBindResult. For these, the
        // share content is rebuilt without a title and without the current image URL.
        if (shareEnabled && requestCode >= 1 && requestCode <= 3) {
            ZhiyueApplication app = (ZhiyueApplication) getApplication();
            ShareLinkContent shareData = new ShareLinkContent("", "", articleId, "", shareText, currentIndex - 1, null,
                    ShareContent.toImageInfoList(collectImageUrls()), null, app.getActiveSettings().getAppName());
            CommunityActions.handleBindResult(requestCode, resultCode, data, getActivity(), shareData,
                    1, 2, 3);
        }
    }

    private List<String> collectImageUrls() {
        // Walks every item, sentries included, and keeps the img of only those items whose source
        // type is URL.
        List<String> imageUrlList = new ArrayList<String>(imageUrls.size());
        for (ImageItem item : imageUrls) {
            if (item.sourceType == ImageSourceType.URL) {
                imageUrlList.add(item.img);
            }
        }
        return imageUrlList;
    }

    private void saveImage() {
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        // Saving needs mounted external storage; otherwise a toast is shown and nothing is saved.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The file name is the current time in milliseconds as a decimal string.
            String filename = System.currentTimeMillis() + "";
            // Saves from the path field of the current page's item.
            app.getCurrentApp().getImageSaver().save(this, imageUrls.get(currentIndex).path, filename);
        } else {
            showToast("没检查到存储卡");
        }
    }

    private void showPrevious() {
        // Position 1 is the first real image, so there is nothing before it.
        if (currentIndex == 1) {
            onEdgeReached();
            return;
        }

        // showPage runs first so currentIndex already holds the target. The animated
        // setCurrentItem then fires onPageSelected, which calls showPage again with the same
        // value.
        showPage(currentIndex - 1);
        pager.setCurrentItem(currentIndex, true);
    }

    private void showNext() {
        // imageUrls.size() - 2 is the last real image; for 3 images that is position 3 of a size-5
        // list.
        if (currentIndex == imageUrls.size() - 2) {
            onEdgeReached();
            return;
        }

        showPage(currentIndex + 1);
        pager.setCurrentItem(currentIndex, true);
    }

    /**
     * Sets currentIndex and the counter text. The prev/next icons are swapped only at positions 1
     * and 2 and at size-2 and size-3, so each icon changes when the index steps onto or off an
     * edge page.
     */
    private void showPage(int index) {
        currentIndex = index;
        currentIndexView.setText(currentIndex + "");

        // Position 1 gets the edge icon for previous, and position 2 gets the normal one.
        if (currentIndex == 1) { // first page
            prevButton.setImageResource(R.drawable.imgviewer_previous_active);
        } else if (currentIndex == 2) { // other page
            prevButton.setImageResource(R.drawable.ico_imgviewer_previous);
        }

        // For a size-5 list, position 3 gets the edge icon for next and position 2 gets the normal
        // one.
        if (currentIndex == imageUrls.size() - 2) {
            nextButton.setImageResource(R.drawable.imgviewer_next_active);
        } else if (currentIndex == imageUrls.size() - 3) {
            nextButton.setImageResource(R.drawable.ico_imgviewer_next);
        }
    }

    public void gotoImgOnClick(View view) {
        finish();
    }

    /**
     * Keeps currentIndex in step with swipes and stops the pager from resting on a sentry page.
     */
    @NBSInstrumented
    class PageChangeListener2 implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            // Swiping onto the first sentry (position 0) animates back to position 1. Likewise
            // position size-1 goes back to size-2, for example 4 back to 3 in a size-5 list.
            if (position == 0) { // first sentry page
                showPage(position + 1);
                pager.setCurrentItem(currentIndex, true);
                onEdgeReached();
            } else if (position == imageUrls.size() - 1) { // last sentry page
                showPage(position - 1);
                pager.setCurrentItem(currentIndex, true);
                onEdgeReached();
            } else {
                showPage(position);
            }

            if (currentIndex == 1 || currentIndex == imageUrls.size()) {
                slidingMenu.setTouchModeAbove(0);
            } else {
                slidingMenu.setTouchModeAbove(2);
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * Builds one view per list entry: an edge layout for the two sentry positions and a zoomable
     * image page for the rest.
     */
    @SuppressWarnings("deprecation")
    class ImagePagerAdapter extends PagerAdapter {

        final List<ImageItem> list;
        final LayoutInflater inflater;
        /**
         * Position the pager was last moved to by finishUpdate; starting at 0 means the first
         * update moves the pager to any non-zero currentIndex.
         */
        int lastSyncedIndex = 0;

        public ImagePagerAdapter(List<ImageItem> list, LayoutInflater inflater) {
            this.list = list;
            this.inflater = inflater;
        }

        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View result = null;
            if (position < list.size()) {
                // Position 0 and the last position are the sentries.
                if (position == 0 || position == list.size() - 1) { // sentry
                                                                    // item, no
                                                                    // image
                    result = inflater.inflate(R.layout.img_viewer_edge, null);

                } else { // load image async
                    result = inflater.inflate(R.layout.img_viewer_item, null);
                    ImageView imageView = (ImageView) result.findViewById(R.id.img);
                    imageView.setDrawingCacheEnabled(true);

                    // Only outside landscape does a zoomable view get fit-to-screen display and a
                    // single tap that closes the viewer.
                    if (orientation != Configuration.ORIENTATION_LANDSCAPE && imageView instanceof ImageViewTouch) {
                        ((ImageViewTouch) imageView).setDisplayType(DisplayType.FIT_TO_SCREEN);
                        ((ImageViewTouch) imageView).setSingleTapListener(new ImageViewTouch.SingleTapListener() {

                            @Override
                            public void onSingleTap() {
                                gotoImgOnClick(null);
                            }
                        });
                    }

                    ImageItem item = list.get(position);
                    Logger.d(TAG, "begin load image: " + item);

                    // A non-empty local path is loaded with Glide; otherwise ImageLoadTask is
                    // given the adapter, the item and the view.
                    if (!TextUtils.isEmpty(item.path)) {
                        Glide.with(ImgViewerActivity.this).load(item.path).into(imageView);
                    } else {
                        new ImageLoadTask(this, item, imageView).execute(new String[0]);
                    }

                    container.addView(result, 0);
                    // The tag stores the position as a string.
                    result.setTag(position + "");

                    BitmapRecycler.hasRecycledBitmap(result);
                }
            }
            return result;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, which
            // onConfigurationChanged relies on to apply the new orientation.
            return POSITION_NONE;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // Moves the pager only when currentIndex has changed since the last sync, so a page
            // set before the pager was ready is still reached. Errors are logged instead of
            // thrown.
            if (lastSyncedIndex != currentIndex) {
                try {
                    pager.setCurrentItem(currentIndex);
                    lastSyncedIndex = currentIndex;
                } catch (Exception e) {
                    Logger.e("image_view", "page err", e);
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Bitmaps in the page are recycled before its view leaves the container.
            BitmapRecycler.recycleViews(view);
            container.removeView((View) object);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the pager position, sentry offset included, so onCreate can pass it straight to
        // showPage.
        outState.putInt("bundle_pager_index", currentIndex);
        super.onSaveInstanceState(outState);
    }

    // Called when paging past the first or last image; nothing to do here.
    private void onEdgeReached() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d(TAG, "onConfigurationChanged");
        // Stores the new orientation, then forces every page to be rebuilt so each picks up the
        // matching display type.
        orientation = newConfig.orientation;
        pager.getAdapter().notifyDataSetChanged();
    }
}
