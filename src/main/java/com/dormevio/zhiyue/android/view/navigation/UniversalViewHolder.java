/*
 * Binds one feed item's show data onto a row: title and description text, an image sized to the
 * screen width, and a click listener when the item has a link. The view constructor looks each
 * view up once. bind can then be called again for each item the row shows, and it sets or clears
 * visibility and the listener every time.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ShowBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

/**
 * Holds the views of one feed item row. The no-argument constructor leaves every view field null,
 * so bind must not be called on such a holder.
 */
public class UniversalViewHolder extends ItemAdapterBase.ItemViewHolder {
   /**
    * Stored by the constructor; bind reads screen metrics through the application singleton
    * instead.
    */
   Context context;
   View rootView;
   TextView titleView;
   TextView contentView;
   ImageView imageView;
   ImageView backView;
   LinearLayout textRoot;

   public UniversalViewHolder() {
   }

   public UniversalViewHolder(ViewGroup rootView, Context ctx) {
      this.context = ctx;
      this.rootView = rootView;
      // findViewById returns null for an id that rootView lacks, and bind would then fail when it
      // touches that view.
      this.titleView = (TextView)rootView.findViewById(R.id.tv_fiu_title);
      this.contentView = (TextView)rootView.findViewById(R.id.tv_fiu_content);
      this.imageView = (ImageView)rootView.findViewById(R.id.riv_fiu_image);
      this.backView = (ImageView)rootView.findViewById(R.id.riv_fiu_back);
      this.textRoot = (LinearLayout)rootView.findViewById(R.id.ll_text_root);
   }

   public void bind(MixFeedItemBvo feedItem) {
      // Nothing is touched when the item or its show data is missing.
      if(feedItem != null && feedItem.getShow() != null) {
         ShowBvo show = feedItem.getShow();
         // The text block and its backing image are hidden only when both title and description
         // are blank.
         if(StringUtils.isBlank(show.getTitle()) && StringUtils.isBlank(show.getDesc())) {
            this.backView.setVisibility(View.GONE);
            this.textRoot.setVisibility(View.GONE);
         } else {
            this.backView.setVisibility(View.VISIBLE);
            this.textRoot.setVisibility(View.VISIBLE);
            // The raw values are set, so a blank title next to a description still fills the title
            // line with that blank text.
            this.titleView.setText(show.getTitle());
            this.contentView.setText(show.getDesc());
         }

         // Sizing and loading happen only when an image id is set; otherwise the image views are
         // left as they are.
         if(StringUtils.isNotBlank(show.getImageId())) {
            // Screen width minus a 30dp margin, height at a fixed aspect ratio
            int imageWidth = (int)(ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels - 30.0F * ZhiyueApplication.getInstance().getDisplayMetrics().density + 0.5D);
            // For example, widthPixels 1080 at density 3 gives 1080 - 90 + 0.5, so width 990.
            // Height is 990 × 0.3768 + 0.5, so 373.
            int imageHeight = (int)(imageWidth * 0.3768D + 0.5D);
            // Written straight into the current layout params; the width is left to the layout,
            // while the loader is given the computed width.
            this.imageView.getLayoutParams().height = imageHeight;
            // The back view gets the same height so it stays aligned with the image.
            this.backView.getLayoutParams().height = imageHeight;
            ImageLoader.getInstance().displaySizedStyledRound(this.imageView, show.getImageId(), imageWidth, imageHeight, null, ImageLoader.getSquareStyle());
         }

         // Items without a link have any previous click listener cleared here.
         if(feedItem.getLink() != null) {
            // A new listener on every bind captures this holder and the current item, so a reused
            // row never keeps the previous item's link.
            this.rootView.setOnClickListener(new FeedItemLinkClickListener(this, feedItem));
         } else {
            this.rootView.setOnClickListener(null);
         }
      }

   }
}
