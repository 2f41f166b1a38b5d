/*
 * Full-screen image pager. onCreate parses the image list from the intent, falls back to an empty
 * list, and builds a black ViewPager whose adapter creates one ImageView per page on demand. For
 * each page, the draft decides between loading a local file and loading a sized server URL, and
 * both are sized to the screen. The adapter removes the view again when the pager drops the page.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the review images passed as JSON under "Images", starting at "Index". A tap on an
 * image closes the screen.
 */
public class ImageBrowsingActivity extends ZhiyueActivity {

    /**
     * Never null after onCreate; the adapter's count and pages read it directly.
     */
    List<ImageDraftImpl> images;
    TrackingImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bad or missing JSON is swallowed here and leads to the empty-list case below, which
        // shows an empty pager instead of crashing.
        try {
            images = JsonUtils.JsonParser.parseList(getIntent().getStringExtra("Images"), ImageDraftImpl.class);
        } catch (Exception e) {
        }
        if (images == null) {
            images = new ArrayList<ImageDraftImpl>();
        }
        imageLoader = ((ZhiyueApplication) getApplication()).getImageDisplay();

        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(0xff000000);
        pager.setAdapter(new ImagePagerAdapter());
        // The adapter is set before the start page is chosen, so the pager knows how many pages
        // exist; ViewPager clamps an Index past the end to the last page.
        pager.setCurrentItem(getIntent().getIntExtra("Index", 0));
        setContentView(pager);
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageBrowsingActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView);

            ImageDraftImpl image = images.get(position);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Local drafts are read from their file; others hold a server image id.
            if (image.isLocal()) {
                imageLoader.loadLocalImage(image.getPath(), metrics.widthPixels, metrics.heightPixels, imageView,
                        null);
            } else {
                // Server images request the screen width with a height of 0, while local files are
                // bounded by both screen dimensions.
                imageLoader.displayImage(ImageUrlBuilder.buildSizedUrl(image.getPath(), metrics.widthPixels, 0), imageView,
                        null);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
