/*
 * Binds one ReviewMeta into a recycled review row. After the base binder runs, it fills the name
 * and text, loads the avatar or a bundled default, and lays out up to five thumbnails from the
 * review's non-blank image URLs. It then sets the formatted date. All thumbnails in a row share
 * one ReviewImageClickListener over one URL list, and the avatar gets a ReviewAvatarClickListener
 * built from this binder and the item.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.feed.ReviewListAdapter.ReviewViewHolder;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ImageReviews;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表适配器
 */
class ReviewItemBinder extends DefaultViewBinder<ReviewMeta> {

    /**
     * Held on the binder, which is what the avatar and image listeners built below receive.
     */
    final ServiceEvaluateListActivity activity;

    ReviewItemBinder(ServiceEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, ReviewMeta item) {
        // The base bind runs first, so the fields set below overwrite anything it sets on the same
        // views.
        super.bind(view, item);
        // The tag must already hold a ReviewViewHolder; any other tag type throws
        // ClassCastException here.
        ReviewViewHolder viewHolder = (ReviewViewHolder) view.getTag();

        // Text fields are set on every bind, so a recycled row never keeps the previous review's
        // name or text.
        viewHolder.tvName.setText(item.getAuthor());
        viewHolder.evaluation.setText(item.getText());

        // Rows are recycled, so both branches reset the avatar click listener rather than leaving
        // the previous row's listener in place.
        if (StringUtils.isNotBlank(item.getAvatar_image_url())) {
            ImageLoader.getInstance().displayUrlCover(item.getAvatar_image_url(),
                    viewHolder.portrait, ImageLoader.getUserAvatarStyle());
            // A new listener is built on each bind and holds this row's current item, so a tap
            // acts on that item and not on an earlier one.
            viewHolder.portrait.setOnClickListener(new ReviewAvatarClickListener(this, item));
        } else {
            // Without an avatar URL the portrait is not clickable and shows a bundled drawable in
            // the same avatar style.
            viewHolder.portrait.setOnClickListener(null);
            ImageLoader.getInstance().displayUrlStyledCore(
                    "drawable://2130837935", viewHolder.portrait,
                    ImageLoader.getUserAvatarStyle());
        }

        // getImages may return null; a null list and an empty list both take the else branch.
        List<ImageReviews> images = item.getImages();

        // All five slots are hidden first so a recycled row never keeps thumbnails from a previous
        // review; only the slots used below become visible again.
        if (images != null && images.size() > 0) {
            // A list that is non-empty but holds only null or blank entries still shows the strip,
            // with all five slots hidden.
            viewHolder.scrollView.setVisibility(View.VISIBLE);
            viewHolder.image1.setVisibility(View.GONE);
            viewHolder.image2.setVisibility(View.GONE);
            viewHolder.image3.setVisibility(View.GONE);
            viewHolder.image4.setVisibility(View.GONE);
            viewHolder.image5.setVisibility(View.GONE);

            // One list and one listener are shared by every thumbnail in this row, so a tap opens
            // the preview over the full set of this review's images.
            ArrayList<String> imageList = new ArrayList<String>();

            ReviewImageClickListener clickListener = new ReviewImageClickListener(this, imageList);

            // Iterates the source list, not imageList, so i also counts null and blank entries;
            // slot choice uses imageList's size instead.
            for (int i = 0; i < images.size(); i++) {
                ImageReviews ir = images.get(i);
                // Null entries and blank URLs get no slot and are not added to the preview list.
                if (ir != null && StringUtils.isNotBlank(ir.getImage())) {
                    String imgUrl = ir.getImage();
                    // Adding first makes imageList.size() - 1 the index of this URL. For images
                    // [a, null, b], a goes to slot 0 and b to slot 1, so the skipped null leaves
                    // no gap.
                    imageList.add(imgUrl);

                    // The slot is chosen by position in the preview list, and only positions 0 to 4
                    // have a view, so images past the fifth are previewed but never shown as
                    // thumbnails.
                    switch (imageList.size() - 1) {
                        case 0:
                            viewHolder.image1.setVisibility(View.VISIBLE);
                            viewHolder.image1.setOnClickListener(clickListener);
                            ImageLoader.getInstance().displayUrlCover(imgUrl, viewHolder.image1,
                                    ImageLoader.getSquareStyle());
                            break;
                        case 1:
                            viewHolder.image2.setVisibility(View.VISIBLE);
                            viewHolder.image2.setOnClickListener(clickListener);
                            ImageLoader.getInstance().displayUrlCover(imgUrl, viewHolder.image2,
                                    ImageLoader.getSquareStyle());
                            break;
                        case 2:
                            viewHolder.image3.setVisibility(View.VISIBLE);
                            viewHolder.image3.setOnClickListener(clickListener);
                            ImageLoader.getInstance().displayUrlCover(imgUrl, viewHolder.image3,
                                    ImageLoader.getSquareStyle());
                            break;
                        case 3:
                            viewHolder.image4.setVisibility(View.VISIBLE);
                            viewHolder.image4.setOnClickListener(clickListener);
                            ImageLoader.getInstance().displayUrlCover(imgUrl, viewHolder.image4,
                                    ImageLoader.getSquareStyle());
                            break;
                        case 4:
                            viewHolder.image5.setVisibility(View.VISIBLE);
                            viewHolder.image5.setOnClickListener(clickListener);
                            ImageLoader.getInstance().displayUrlCover(imgUrl, viewHolder.image5,
                                    ImageLoader.getSquareStyle());
                            break;
                    }
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the space the strip takes in the layout.
            viewHolder.scrollView.setVisibility(View.INVISIBLE);
        }

        // A date that fails to parse leaves the time view untouched, so a recycled row may still
        // show the previous review's time.
        try {
            // parseDate reads getDate_added and formatTime renders the result; only ParseException
            // is caught, so other runtime failures from these calls reach the caller.
            viewHolder.time
                    .setText(DateUtils.formatTime(DateUtils.parseDate(item.getDate_added())));
        } catch (ParseException e) {
            // The failure is only printed; binding ends normally and the row keeps everything set
            // above.
            e.printStackTrace();
        }
    }
}
