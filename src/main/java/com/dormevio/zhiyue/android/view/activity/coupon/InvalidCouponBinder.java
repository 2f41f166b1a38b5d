/*
 * Binds one row on the invalid-coupon list for a shop. It sets the coupon title and, when the
 * coupon has images, adds an inline image icon to the end of the title. The standalone icon view
 * is hidden, and a click listener for this coupon is attached.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class InvalidCouponBinder extends DefaultViewBinder<CouponItemMeta> {

    final ShopCouponListForInvalidActivity activity;
    final String shopId;

    InvalidCouponBinder(ShopCouponListForInvalidActivity activity, String shopId) {
        this.activity = activity;
        this.shopId = shopId;
    }

    @Override
    public void bind(View view, CouponItemMeta meta) {
        // Null items are skipped, with no text set and no listener attached.
        if (meta == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.text_coupon_name)).setText(meta.getTitle());
        // The inline icon is added only for a non-null, non-empty image list; otherwise the plain
        // title set above stays.
        if (meta.getImages() != null && meta.getImages().size() > 0) {
            // A space and one placeholder character are added so the span has a character to
            // replace. Example: title "Tea" gives "Tea l", length 5, and the span covers index 4
            // to 5, the final "l".
            String blank = meta.getTitle() + " l";
            SpannableString spannableString = new SpannableString(blank);
            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.image_ico);
            // The icon is sized to the image_ico_size dimension as a square, since setBounds uses
            // the same width for both sides.
            int width = ((ZhiyueApplication) this.activity.getApplication()).getSystemManagers()
                    .getDimensionPixelSize(R.dimen.image_ico_size);
            drawable.setBounds(0, 0, width, width);
            spannableString.setSpan(new ImageSpan(drawable), blank.length() - 1, blank.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) view.findViewById(R.id.text_coupon_name)).setText(spannableString);
            view.findViewById(R.id.ico_image).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.ico_image).setVisibility(View.GONE);
        }
        view.setOnClickListener(new InvalidCouponClickListener(this, meta));
    }
}
