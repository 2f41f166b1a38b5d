/*
 * Binds one OrderProductMeta into a product row of the street fragment. It fills the name and
 * price, the crossed-out original price with a discount figure, and the sales or interest count.
 * It also sets a countdown or start-time label picked from the group status, the product image,
 * and a status tag icon. The blocks run in order, and the status-3 or sold-out block comes after
 * the status-1 and status-2 blocks so that it can override them. Each bind also attaches a fresh
 * OrderProductClickListener that carries the product.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The fragment reference supplies the activity for string, colour and dp lookups, and also backs
 * the click listener created for each row.
 */
class OrderProductBinder extends DefaultViewBinder<OrderProductMeta>{

    /**
     * This field is package-visible so OrderProductClickListener can reach the fragment's
     * activity, groupMode and clipId through the binder.
     */
    final OrderStreetFragment streetFragment;

    OrderProductBinder(OrderStreetFragment streetFragment) {
        this.streetFragment = streetFragment;
    }

    @Override
    public void bind(View view, OrderProductMeta product) {
        // A null product leaves the row exactly as the previous bind left it.
        if(product != null){
            ((TextView)view.findViewById(R.id.text_product_name)).setText(product.getName());
            String groupPrice = product.getGroupPrice();
            // A price with a dot is split into two size spans. For "12.50", dot is 2, so "12" is
            // drawn at 24dp and ".50" at 17dp. A price without a dot is set as plain text.
            // getGroupPrice must not be null here, because contains() is called on it directly.
            if (groupPrice.contains("."))
            {
                Spannable productPriceSpannable = new SpannableString(groupPrice);
                int dot = groupPrice.indexOf(".");
                int productPriceIntegralSize = DisplayUtils.dp2px(streetFragment.activity, 24);
                int productPriceDecimalSize = DisplayUtils.dp2px(streetFragment.activity, 17);
                productPriceSpannable.setSpan(new AbsoluteSizeSpan(productPriceIntegralSize), 0, dot, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                productPriceSpannable.setSpan(new AbsoluteSizeSpan(productPriceDecimalSize), dot, groupPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView)view.findViewById(R.id.text_product_price)).setText(productPriceSpannable);
            } else {
                ((TextView)view.findViewById(R.id.text_product_price)).setText((groupPrice));
            }

            // The original price and discount appear only when a regular price is present and
            // differs from the group price as a string. "10" and "10.0" therefore count as
            // different, and both are then shown.
            if (StringUtils.isNotBlank(product.getRegularPrice()) && !StringUtils.equals(product.getGroupPrice(), product.getRegularPrice()))
            {
                ((TextView)view.findViewById(R.id.text_product_original_price)).setText(String.format(streetFragment.activity.getString(R.string.order_shop_amount),
                        product.getRegularPrice()));
                ((TextView)view.findViewById(R.id.text_product_original_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ((TextView)view.findViewById(R.id.text_product_original_price)).setVisibility(View.VISIBLE);
                ((TextView)view.findViewById(R.id.text_product_discount)).setVisibility(View.VISIBLE);
                // discount expressed on a scale of ten, shown with at least 0.1
                Double rate = 10 * (Double.valueOf(product.getGroupPrice()) / Double.valueOf(product.getRegularPrice()));
                DecimalFormat df = new DecimalFormat("0.0");
                // For group 3 and regular 10, rate is 3.0 and the text is 3.0 followed by the
                // discount unit. For group 0.02 and regular 10, rate is 0.02, which formats as
                // 0.0, so the floor text 0.1 is shown instead. Both prices must parse as decimals,
                // or Double.valueOf throws NumberFormatException.
                if (StringUtils.equals("0.0", df.format(rate)))
                {
                    ((TextView)view.findViewById(R.id.text_product_discount)).setText("0.1折");
                } else {
                    ((TextView)view.findViewById(R.id.text_product_discount)).setText(df.format(rate) + "折");
                }

            } else {
                ((TextView)view.findViewById(R.id.text_product_original_price)).setVisibility(View.GONE);
                ((TextView)view.findViewById(R.id.text_product_discount)).setVisibility(View.GONE);
            }

            Date startDate;
            // text starts as "0" and is shown as it is when no time branch below matches, for
            // example a status-2 product whose end time has already passed.
            String text = "0";
            long startDateTime = product.getGroupStartDateTime();
            long seconds;
            long hour;
            long endTime = product.getClientEndTime();
            long nowTime = System.currentTimeMillis();
            // Status 2 shows the combined paid and unpaid count. If both are zero, the count and
            // its label are hidden.
            if (product.getGroupStatus() == 2)
            {
                int groupedAmount = product.getGroupSellAmount();
                int unpayAmount = product.getGroupUnpayAmount();
                int totalCount = groupedAmount + unpayAmount;
                if (totalCount == 0)
                {
                    ((TextView) view.findViewById(R.id.text_product_sell_count)).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.text_group_amount)).setVisibility(View.GONE);
                } else {
                    ((TextView) view.findViewById(R.id.text_product_sell_count)).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.text_group_amount)).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.text_product_sell_count)).setText(totalCount + "");
                    ((TextView) view.findViewById(R.id.text_group_amount)).setText(streetFragment.activity.getResources().getString(R.string.text_group_sell_amount));
                }
                // The in-progress marker is shown only in this branch. The status-1 and status-3
                // branches hide it.
                view.findViewById(R.id.text_group_doing).setVisibility(View.VISIBLE);
                // remaining time until the group ends, in its largest whole unit
                seconds = (endTime - nowTime) / 1000;
                hour = seconds % (24 * 3600) / 3600;
                // The largest whole unit wins. 183600 seconds gives 2 days; 12600 gives 3 hours;
                // 605 gives 10 minutes; 42 gives 42 seconds. A zero or negative remainder matches
                // no branch, because the minute and second tests need a positive value.
                if (seconds / (24 * 3600) >= 1) {
                    text = Long.toString(seconds / (24 * 3600)) + "天";
                } else if (hour >= 1) {
                    text = Long.toString(hour) + "小时";
                } else if (seconds % 3600 / 60 <= 59 && 1 <= seconds % 3600 / 60) {
                    text = Long.toString(seconds % 3600 / 60) + "分钟";
                } else if (seconds % 60 < 60 && 0 < seconds % 60) {
                          text = Long.toString(seconds % 60) + "秒";
                     }
                ((TextView) view.findViewById(R.id.text_time_group)).setText(text);
                ((TextView) view.findViewById(R.id.text_time_group)).setVisibility(View.VISIBLE);
            }

            // Status 1 shows the count of interested users with a suffix, or hides the count and
            // its label when that count is zero.
            if (product.getGroupStatus() == 1)
            {
                if (product.getGroupWantAmount() == 0)
                {
                    ((TextView) view.findViewById(R.id.text_product_sell_count)).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.text_group_amount)).setVisibility(View.GONE);
                } else {
                    ((TextView) view.findViewById(R.id.text_product_sell_count)).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.text_group_amount)).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.text_product_sell_count)).setText(product.getGroupWantAmount() + "人");
                ((TextView) view.findViewById(R.id.text_group_amount)).setText(streetFragment.activity.getResources().getString(R.string.group_list_want_text));
                }

                view.findViewById(R.id.text_group_doing).setVisibility(View.GONE);
                // The label is chosen by whole 24-hour periods until the start, not by calendar
                // date. 5 hours gives today plus the HH:mm time, 30 hours gives tomorrow plus
                // HH:mm, and 50 hours gives 2 days until opening. A start already in the past also
                // falls into the today case.
                seconds = (startDateTime - nowTime) / 1000;
                // HH:mm is formatted in the device's default time zone, because no zone is set on
                // the SimpleDateFormat.
                SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                startDate = new Date(startDateTime);
                String groupTime = df.format(startDate);
                if (seconds / (24 * 3600) < 1)
                {
                    text = "今天" + groupTime +"开团";
                } else if (1 <= seconds / (24 * 3600) && seconds / (24 * 3600) < 2)
                {
                    text = "明天" + groupTime + "开团";
                } else if (seconds / (24 * 3600) >= 2)
                {
                    text = Long.toString(seconds / (24 * 3600)) + "天后开团";
                }
                ((TextView) view.findViewById(R.id.text_time_group)).setText(text);
                ((TextView) view.findViewById(R.id.text_time_group)).setVisibility(View.VISIBLE);
            }

            // This block also runs for a status-2 product that is sold out. It recomputes the same
            // counts, greys the discount, original price and count texts, and hides the countdown
            // set by the status-2 block. Every other product gets the normal colours and discount
            // background, which resets a recycled row that was greyed before.
            if (product.getGroupStatus() == 3 || product.isSellOut())
            {
                int groupedAmount = product.getGroupSellAmount();
                int unpayAmount = product.getGroupUnpayAmount();
                int totalCount = groupedAmount + unpayAmount;
                if (totalCount == 0)
                {
                    ((TextView) view.findViewById(R.id.text_product_sell_count)).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.text_group_amount)).setVisibility(View.GONE);
                } else {
                    ((TextView) view.findViewById(R.id.text_product_sell_count)).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.text_group_amount)).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.text_product_sell_count)).setText(totalCount + "");
                    ((TextView) view.findViewById(R.id.text_group_amount)).setText(streetFragment.activity.getResources().getString(R.string.text_group_sell_amount));
                }

                ((TextView) view.findViewById(R.id.text_product_discount)).setBackgroundResource(R.drawable.bg_discount_gray);
                ((TextView) view.findViewById(R.id.text_product_original_price)).setTextColor(streetFragment.activity.getResources().getColor(R.color.iOS7_c));
                ((TextView) view.findViewById(R.id.text_product_sell_count)).setTextColor(streetFragment.activity.getResources().getColor(R.color.iOS7_c));
                ((TextView) view.findViewById(R.id.text_group_amount)).setTextColor(streetFragment.activity.getResources().getColor(R.color.iOS7_c));
                view.findViewById(R.id.text_group_doing).setVisibility(View.GONE);
                view.findViewById(R.id.text_time_group).setVisibility(View.GONE);
            } else {
                ((TextView) view.findViewById(R.id.text_product_discount)).setBackgroundResource(R.drawable.bg_general_img);
                ((TextView) view.findViewById(R.id.text_product_original_price)).setTextColor(streetFragment.activity.getResources().getColor(R.color.iOS7_b));
                ((TextView) view.findViewById(R.id.text_product_sell_count)).setTextColor(streetFragment.activity.getResources().getColor(R.color.iOS7_d0));
                ((TextView) view.findViewById(R.id.text_group_amount)).setTextColor(streetFragment.activity.getResources().getColor(R.color.iOS7_d0));
            }

            // A product with a non-empty image list shows the image view and hides both
            // placeholders. The image itself is loaded from getImageInfo, not from the list.
            if (product.getImages() != null && product.getImages().size() > 0) {
                view.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                view.findViewById(R.id.image_product).setVisibility(View.VISIBLE);
                view.findViewById(R.id.image_loading).setVisibility(View.GONE);
                view.findViewById(R.id.image_null).setVisibility(View.GONE);

                ImageLoader.getInstance().displayInfoLarge(
                        product.getImageInfo(),
                        (ImageView) view.findViewById(R.id.image_product)
                );

                // The progress bar is hidden as soon as displayInfoLarge returns, so it shows only
                // while that call runs, not until the image arrives.
                view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.image_null).setVisibility(View.VISIBLE);
                view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                view.findViewById(R.id.image_product).setVisibility(View.GONE);
            }

            // A new listener is attached on every bind, replacing the one left by any earlier
            // product in a recycled row.
            view.setOnClickListener(new OrderProductClickListener(this, product));

            // The tag icon uses getCurrentGroupStatus, which is a separate value from the
            // getGroupStatus used for the texts above, so the two can disagree.
            int groupStatus = product.getCurrentGroupStatus();
            if (product.getProductTypeGroup()) {
                view.findViewById(R.id.image_tag).setVisibility(View.VISIBLE);
                if (groupStatus == 1) {
                    ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.icon_group_wait);
                }
                if (groupStatus == 3) {
                    ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.icon_group_end);
                }
                if (groupStatus == 2) {
                    ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.icon_group_selling);
                }
                // The sold-out check comes last, so its end icon replaces whatever icon the status
                // checks chose.
                if (product.isSellOut()) {
                    ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.icon_group_end);
                }
            } else {
                // Non-group products hide the tag completely. A group product whose status is not
                // 1, 2 or 3 and that is not sold out keeps whatever icon the view already held.
                view.findViewById(R.id.image_tag).setVisibility(View.GONE);
            }
        }
    }
}
