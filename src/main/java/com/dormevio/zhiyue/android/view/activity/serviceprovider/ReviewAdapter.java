/*
 * Binds one ReviewMeta into a review row whose ReviewListAdapter.ReviewViewHolder is stored as the
 * view's tag, filling author, text, avatar, up to five thumbnails and the formatted date.
 * Thumbnail URLs are collected into one list handed to a single ProviderReviewImageClickListener,
 * so every thumbnail in the row shares that listener. Because rows are recycled, each branch sets
 * the visibility it depends on before filling the views.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.feed.ReviewListAdapter;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ImageReviews;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

class ReviewAdapter extends DefaultViewBinder<ReviewMeta> {
    final ServiceProviderEvaluateListActivity activity;

    ReviewAdapter(ServiceProviderEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void bind(View view, ReviewMeta reviewMeta) {
        // The holder is read from the view's tag after super.bind, so the row must carry a
        // ReviewViewHolder tag or the cast and field access fail.
        super.bind(view, reviewMeta);
        ReviewListAdapter.ReviewViewHolder viewHolder = (ReviewListAdapter.ReviewViewHolder) view.getTag();
        viewHolder.tvName.setText(reviewMeta.getAuthor());
        viewHolder.evaluation.setText(reviewMeta.getText());

        // Without an avatar URL a fixed drawable URI is loaded with the same avatar style, so a
        // recycled row never keeps the previous reviewer's picture.
        if (StringUtils.isNotBlank(reviewMeta.getAvatar_image_url())) {
            ImageLoader.getInstance().displayUrlAvatar(reviewMeta.getAvatar_image_url(), viewHolder.portrait, ImageLoader.getUserAvatarStyle());
        } else {
            ImageLoader.getInstance().displayUrlStyledCore("drawable://2130837935", viewHolder.portrait, ImageLoader.getUserAvatarStyle());
        }

        List<ImageReviews> imageList = reviewMeta.getImages();
        if (imageList != null && imageList.size() > 0) {
            viewHolder.scrollView.setVisibility(View.VISIBLE);
            // 设置不显示图片空间
            viewHolder.image1.setVisibility(View.GONE);
            viewHolder.image2.setVisibility(View.GONE);
            viewHolder.image3.setVisibility(View.GONE);
            viewHolder.image4.setVisibility(View.GONE);
            viewHolder.image5.setVisibility(View.GONE);

            // Holds only the non-blank URLs in display order; the list is passed to the listener
            // before the loop below fills it.
            ArrayList<String> images = new ArrayList<>();

            ProviderReviewImageClickListener listener = new ProviderReviewImageClickListener(this, images);

            for (int i = 0; i < imageList.size(); i++) {
                ImageReviews image = imageList.get(i);
                if (image == null || StringUtils.isBlank(image.getImage())) {
                    continue;
                }
                String url = image.getImage();
                images.add(url);
                // The slot comes from the count of accepted URLs, not the loop index, so skipped
                // entries leave no gaps: images [a, null, b] put a in image1 and b in image2. URLs
                // past the fifth are still added to the list but get no slot.
                switch (images.size() - 1) {
                    case 0:
                        viewHolder.image1.setVisibility(View.VISIBLE);
                        viewHolder.image1.setOnClickListener(listener);
                        ImageLoader.getInstance().displayUrlCover(url, viewHolder.image1, ImageLoader.getSquareStyle());
                        break;
                    case 1:
                        viewHolder.image2.setVisibility(View.VISIBLE);
                        viewHolder.image2.setOnClickListener(listener);
                        ImageLoader.getInstance().displayUrlCover(url, viewHolder.image2, ImageLoader.getSquareStyle());
                        break;
                    case 2:
                        viewHolder.image3.setVisibility(View.VISIBLE);
                        viewHolder.image3.setOnClickListener(listener);
                        ImageLoader.getInstance().displayUrlCover(url, viewHolder.image3, ImageLoader.getSquareStyle());
                        break;
                    case 3:
                        viewHolder.image4.setVisibility(View.VISIBLE);
                        viewHolder.image4.setOnClickListener(listener);
                        ImageLoader.getInstance().displayUrlCover(url, viewHolder.image4, ImageLoader.getSquareStyle());
                        break;
                    case 4:
                        viewHolder.image5.setVisibility(View.VISIBLE);
                        viewHolder.image5.setOnClickListener(listener);
                        ImageLoader.getInstance().displayUrlCover(url, viewHolder.image5, ImageLoader.getSquareStyle());
                        break;
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the image strip's space in the layout for reviews
            // without images.
            viewHolder.scrollView.setVisibility(View.INVISIBLE);
        }
        // A date that fails to parse only prints the stack trace and leaves the time view
        // unchanged, so a recycled row keeps the earlier review's date.
        try {
            viewHolder.time.setText(DateUtils.formatDate(DateUtils.parseDate(reviewMeta.getDate_added())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
