/*
 * Shows an article's images full-screen in a ViewPager, one page per ImageInfo, with a header page
 * counter, a description footer, an optional link tag and like and comment controls. The adapter
 * inflates each page and has the shared bitmap cache load and resize its image, and it recycles
 * bitmaps when pages are destroyed. currentIndex is the shared state: the page listener writes it,
 * and the counter, description, link tag, saved state, save action and getImagePosition read it.
 * Tapping an image toggles the header, footer and info panel, and an orientation change rebuilds
 * every page.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleLink;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.utils.HashUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeView;
import com.dormevio.zhiyue.android.view.widget.imagezoom.ImageViewTouch;
import com.dormevio.zhiyue.android.view.widget.imagezoom.ImageViewTouchBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.List;

public class ArticleGallaryActivity extends ArticleActivityFrame {

    private TextView title;
    private TextView text;
    private TextView taobaoTagView;
    private ViewPager pager;
    /**
     * Read from the article content in onCreateImpl, which reads element 0, so the article needs
     * at least one image.
     */
    private List<ImageInfo> imageInfos;
    DisplayMetrics displayMetrics;
    /**
     * In landscape, the link tag and footer stay hidden and pages skip fit-to-screen and tap
     * handling.
     */
    int orientation;
    /**
     * Written only by the page listener, and saved under "bundle_pager_index" across recreation.
     */
    int currentIndex = 0;
    private View header;
    private View infoHolder;
    /**
     * Tells whether the header, footer and info panel are shown; gotoImgOnClick toggles it.
     */
    private boolean footerVisible = true;

    @Override
    protected int getImagePosition() {
        return currentIndex;
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.article_gallary);
        super.setupFrame();

        // Touch mode 0 applies on the first image; the page listener switches between 0 and 2 as
        // pages change.
        slidingMenu.setTouchModeAbove(0);
        setInitialLiked(getArticle().getUserStat().getLiked());
        imageInfos = getArticle().getContent().getImageInfos();
        // Starts the counter at "1 / n" before any page is selected.
        updatePageCounter(currentIndex);

        header = findViewById(R.id.header);
        infoHolder = findViewById(R.id.info_holder);
        title = (TextView) findViewById(R.id.article_gallary_footer_title);
        text = (TextView) findViewById(R.id.article_gallary_footer_text);
        taobaoTagView = (TextView) findViewById(R.id.label_taobao_tag);
        footer = new GallaryFooterHolder();

        refreshStats();

        orientation = getResources().getConfiguration().orientation;

        title.setText(getArticle().getTitle());
        // The footer starts with the first image's description and link. If the restore or intent
        // below moves the pager, onPageSelected updates them.
        text.setText(imageInfos.get(0).getDesc());

        updateLink(imageInfos.get(0));

        pager = (ViewPager) findViewById(R.id.gallary_pager);
        pager.setAdapter(new ImagePagerAdapter());
        pager.setOnPageChangeListener(new PageChangeListener2());
        displayMetrics = ((ZhiyueApplication) getApplication()).getDisplayMetrics();
        // Restores the saved page. handleIntent runs afterwards and overrides this when the intent
        // names an image.
        if (savedInstanceState != null)
            pager.setCurrentItem(savedInstanceState.getInt("bundle_pager_index"));

        handleIntent(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 1 to 3 are share results. Request 5 returns from the comment list, which passes
        // the new comments through ZhiyueBundle under an id.
        switch (requestCode) {
            case 1:
            case 2:
            case 3:
                onShareResult(requestCode, resultCode, data, getArticle());
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    long paramsId = data.getLongExtra("bundle_comment_list", 0);
                    List comments = (List) ZhiyueBundle.getInstance().peek(paramsId);

                    // Comments and count change only when a non-empty list comes back. The count
                    // falls back to the article's current count when the extra is absent.
                    if (comments != null && comments.size() > 0) {
                        data.getStringExtra("article_id");
                        int comCount = data.getIntExtra("bundle_comment_count", cardAtom.getArticle().getStat().getCommentCount());

                        footer.setCommentCount(comCount);
                        cardAtom.getArticle().setComment(comments);
                        cardAtom.getArticle().getStat().setCommentCount(comCount);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves to the page whose image id matches the imageInfoId extra; a blank or missing id leaves
     * the page as it is.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            String id = intent.getStringExtra("imageInfoId");
            if (!StringUtils.isBlank(id)) {
                int index = getIndex(id);
                pager.setCurrentItem(index);
            }
        }
    }

    /**
     * A linear search that compares the trimmed argument with each image id and returns the first
     * match. It returns -1 for a blank id, an empty list or no match. For example, " abc " matches
     * an image whose id is "abc" at index 2 and returns 2.
     */
    private int getIndex(String imageInfoId) {
        int index = -1;
        if (StringUtils.isBlank(imageInfoId))
            return index;
        if (imageInfos == null || imageInfos.size() == 0) {
            return index;
        }
        for (int i = 0; i < imageInfos.size(); ++i) {
            ImageInfo imageInfo = imageInfos.get(i);
            if (imageInfo.getImageId() != null && imageInfoId.trim().equals(imageInfo.getImageId())) {
                index = i;
                break;
            }
        }
        return index;
    }


    @Override
    protected void onDestroy() {
        // Frees bitmaps still held by pager pages before the activity ends.
        BitmapRecycler.recycleViews(pager);
        super.onDestroy();
    }

    private void updateLink(ImageInfo imageInfo) {
        String imageinfoId = imageInfo.getImageId();
        // The tag shows the first link's description, and only in portrait when the image has
        // links. A click passes that link and the image id to the listener.
        if (orientation == Configuration.ORIENTATION_PORTRAIT && imageInfo.getLinks() != null && imageInfo.getLinks().size() > 0) {
            taobaoTagView.setVisibility(View.VISIBLE);
            ArticleLink link = imageInfo.getLinks().get(0);
            taobaoTagView.setText(link.getDesc());
            taobaoTagView.setOnClickListener(new ArticleLinkClickListener(this, link, imageinfoId));
        } else
            taobaoTagView.setVisibility(View.GONE);

    }

    private void updatePageCounter(int index) {
        // Shows the one-based position: index 0 of 5 images reads "1 / 5".
        setHeaderTitle(String.format("%1$d / %2$d", index + 1, imageInfos.size()));
    }

    public void onSaveClick(View sender) {
        saveImage();
    }

    public void onFinishClick(View sender) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d("ArticleGallaryActivity", "onConfigurationChanged");
        orientation = newConfig.orientation;

        // Hiding and then showing re-applies the orientation rule. After a rotation to landscape,
        // the footer is hidden and showControls leaves it hidden. Either way the controls end up
        // shown. notifyDataSetChanged then rebuilds every page, because getItemPosition returns
        // POSITION_NONE.
        if (footerVisible)
            hideControls();
        showControls();
        pager.getAdapter().notifyDataSetChanged();
    }

    class ImagePagerAdapter extends PagerAdapter {
        final ArticleGallaryActivity activity = ArticleGallaryActivity.this;

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged recreate every page, so each page picks up
            // the current orientation.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return imageInfos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated with no parent; the view is added to the container by hand below.
            View imageLayout = inflater.inflate(R.layout.article_gallary_item, null);
            ImageInfo imageInfo = imageInfos.get(position);
            String imageUrl = articleContentTransform.getImageUrl(imageInfo.getImageId(), imageInfo);
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.img);
            final View spinner = imageLayout.findViewById(R.id.progressBar);

            // Portrait pages fit the image to the screen and react to single taps; landscape pages
            // get neither.
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                ((ImageViewTouch) imageView).setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                ((ImageViewTouch) imageView).setSingleTapListener(new ImageTouchListener(this, imageView));
            }

            // The resizing callback gets the display metrics plus a callback holding this page's
            // spinner and image view.
            BitmapRecycler.ImageLoadTask.ResizingCallback resizeCallback = new BitmapRecycler.ImageLoadTask.ResizingCallback(displayMetrics, new GalleryBitmapCallback(this, spinner, imageView));
            bitmapCache.displayImage(imageUrl, imageView, resizeCallback);

            container.addView(imageLayout);
            BitmapRecycler.hasRecycledBitmap(imageLayout);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Recycles the page's bitmaps before removing it, the same cleanup onDestroy applies
            // to the whole pager.
            BitmapRecycler.recycleViews((View) object);
            container.removeView((View) object);

        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Needs mounted external storage. It maps the current image's remote URL to a local cache file
     * name and stops if there is none. A file not yet on disk shows a toast. Otherwise the image
     * saver copies it under the title plus the index, for example "Title_2" for the third image.
     * The md5 name is used only when the title view is null, and the bare index only when hashing
     * returns null.
     */
    private void saveImage() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ImageInfo imageInfo = imageInfos.get(currentIndex);
            String remoteUrl = articleContentTransform.getImageUrl(imageInfo.getImageId(), imageInfo);
            String localImageName = articleContentTransform.getLocalImageFileName(remoteUrl);
            if (localImageName == null) {
                return;
            }

            File localImageFile = new File(localImageName);
            if (!localImageFile.exists()) {
                showToast("图片暂未下载成功");
            } else {

                String imageName;
                if (title != null)
                    imageName = title.getText() + "_" + currentIndex;
                else {
                    String baseName = HashUtils.md5(remoteUrl + "_" + currentIndex);
                    imageName = baseName != null ? baseName : (currentIndex + "");
                }

                ((ZhiyueApplication) getApplication()).getCurrentApp().getImageSaver().save(this, localImageName, imageName);

            }
        } else {
            showToast("没检查到存储卡");
        }
    }

    @NBSInstrumented
    private class PageChangeListener2 implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * currentIndex is set first because the counter, save action and getImagePosition read it.
         * The first and last pages use touch mode 0, and the pages between use mode 2. With 4
         * images, indices 1 and 2 get mode 2. With a single image, index 0 is also size - 1, so it
         * gets mode 0.
         */
        public void onPageSelected(int index) {
            NBSEventTraceEngine.onPageSelectedEnter(index, this);

            currentIndex = index;
            updatePageCounter(currentIndex);

            if (currentIndex != 0 && currentIndex != imageInfos.size() - 1)
                slidingMenu.setTouchModeAbove(2);
            else
                slidingMenu.setTouchModeAbove(0);

            text.setText(imageInfos.get(index).getDesc());
            updateLink(imageInfos.get(index));
            NBSEventTraceEngine.onPageSelectedExit();
        }

    }

    ;

    /**
     * Toggles all three control areas based on footerVisible.
     */
    public void gotoImgOnClick(View view) {
        if (footerVisible)
            hideControls();
        else
            showControls();

    }

    /**
     * In landscape the footer keeps its current visibility while the header and info panel are
     * shown.
     */
    private void showControls() {
        header.setVisibility(View.VISIBLE);
        if (orientation != Configuration.ORIENTATION_LANDSCAPE)
            footer.footerView.setVisibility(View.VISIBLE);
        infoHolder.setVisibility(View.VISIBLE);
        footerVisible = true;
    }

    /**
     * Hides all three areas whatever the orientation.
     */
    private void hideControls() {
        header.setVisibility(View.GONE);
        footer.footerView.setVisibility(View.GONE);
        infoHolder.setVisibility(View.GONE);
        footerVisible = false;
    }

    @Override
    protected LikeView createLikeHandler() {
        return footer.getLikeView();
    }

    /**
     * Applies the frame's visibility rules for the feed, notification and like sources, shows the
     * more button, and swaps in the image-viewer comment and like icons.
     */
    protected class GallaryFooterHolder extends FooterHolder {
        final ArticleGallaryActivity activity = ArticleGallaryActivity.this;

        LinearLayout footerMore;

        GallaryFooterHolder() {
            super();
            setFooterVisibility(fromFeed, fromNotification, fromLike);
            initFooter();
            commentView.getButton().setImageResource(R.drawable.ico_imgviewer_comment);
            likeView.getIcon().setImageResource(R.drawable.ico_imgviewer_like);
            likeView.setNormalIconRes(R.drawable.ico_imgviewer_like);
        }

        private boolean initFooter() {
            footerMore = (LinearLayout) findViewById(R.id.footer_more);
            footerMore.setVisibility(View.VISIBLE);
            footerMore.setOnClickListener(new MoreClickListener(this));
            return true;
        }

    }

    ;

    /*
         * 保存数据
         */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the page index that onCreateImpl restores under the same key.
        savedInstanceState.putInt("bundle_pager_index", currentIndex);
        super.onSaveInstanceState(savedInstanceState);
    }

}
