/*
 * Caches the subviews of one shop list row and fills them from an OrderItemMeta. The constructor
 * looks each view up once. bind sets the badges, texts, call count, click listeners and icon, and
 * runs again each time the row is recycled. The listeners are created anew on each bind and keep
 * this holder, so CallClickListener reaches showCallDialog with this holder's callCount view. In
 * wait-confirm mode the call button is hidden and the row's tap action is replaced according to
 * status.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

public class ShopViewHolder {
    View view;
    ImageView shopIcon;
    ProgressBar iconProgress;
    View callButton;
    TextView callCount;
    TextView shopName;
    TextView shopDesc;
    TextView hoursBegin;
    TextView hoursEnd;
    LinearLayout infoLayout;
    FrameLayout iconLayout;
    ImageView couponIcon;
    ImageView memberIcon;
    LinearLayout waitConfirmLayout;

    /**
     * Expects the shop_list_item layout; any id that findViewById cannot find in the view leaves
     * its field null.
     */
    public ShopViewHolder(View view) {
        this.view = view;
        shopIcon = (ImageView) view.findViewById(R.id.image_shop_icon);
        iconProgress = (ProgressBar) view.findViewById(R.id.shop_icon_progress_bar);
        callButton = view.findViewById(R.id.btn_call);
        callCount = (TextView) view.findViewById(R.id.text_callcount);
        shopName = (TextView) view.findViewById(R.id.text_shop_name);
        shopDesc = (TextView) view.findViewById(R.id.text_shop_desc);
        hoursBegin = (TextView) view.findViewById(R.id.text_shop_hours_begin);
        hoursEnd = (TextView) view.findViewById(R.id.text_shop_hours_end);
        infoLayout = (LinearLayout) view.findViewById(R.id.lay_shop_info);
        iconLayout = (FrameLayout) view.findViewById(R.id.lay_shop_icon);
        couponIcon = (ImageView) view.findViewById(R.id.image_shop_coupon);
        memberIcon = (ImageView) view.findViewById(R.id.image_shop_member);
        waitConfirmLayout = (LinearLayout) view.findViewById(R.id.lay_wait_confirm);
    }

    public void bind(OrderItemMeta shop, Activity activity, Fragment fragment, boolean vipCenter, TrackingImageLoader imageLoader, ActionRecords.ArticleIntent statInfo) {
        // Short form used by the list adapter: wait-confirm mode off and page 0.
        bind(shop, activity, fragment, vipCenter, imageLoader, false, 0, statInfo);
    }

    public void bind(OrderItemMeta shop, Activity activity, Fragment fragment, boolean vipCenter, TrackingImageLoader imageLoader, boolean waitConfirm, int page, ActionRecords.ArticleIntent statInfo) {
        if (shop != null) {
            // Badges are updated only when params exist; with null params, the coupon and member
            // icons keep whatever visibility a recycled row had.
            if (shop.getParams() != null) {
                int coupon = 0;
                try {
                    // Integer.valueOf throws on a missing or non-numeric value, which leaves
                    // coupon at 0 and hides the badge. For example, "2" shows the badge and "abc"
                    // hides it.
                    coupon = Integer.valueOf(shop.getParams().get("coupon"));

                } catch (Exception e) {

                }
                if (coupon != 0) {
                    couponIcon.setVisibility(View.VISIBLE);
                } else {
                    couponIcon.setVisibility(View.GONE);
                }
                // The member badge needs both flags to equal "1"; member "1" with member_enabled
                // "0" hides it.
                boolean member = StringUtils.equals(shop.getParams().get("member"), "1");
                boolean memberEnabled = StringUtils.equals(shop.getParams().get("member_enabled"), "1");
                if (member && memberEnabled)
                    memberIcon.setVisibility(View.VISIBLE);
                else
                    memberIcon.setVisibility(View.GONE);
            }
            shopName.setText(shop.getTitle());
            shopDesc.setText(shop.getMemo());
            hoursBegin.setText(shop.getOpenTime());
            hoursEnd.setText(shop.getCloseTime());

            // A count of zero or less hides the call count; a count of 5 is formatted into
            // called_count.
            if (shop.getTimes() > 0) {
                callCount.setVisibility(View.VISIBLE);
                callCount.setText(
                        String.format(activity.getString(R.string.called_count), shop.getTimes()));
            } else {
                callCount.setVisibility(View.GONE);
            }

            // One listener instance serves both the icon area and the info area.
            View.OnClickListener l = new ShopItemClickListener(this, fragment, shop, activity,statInfo);
            iconLayout.setOnClickListener(l);
            infoLayout.setOnClickListener(l);
            infoLayout.setOnLongClickListener(new ShopLongClickListener(this));

            // A blank owner phone makes the button INVISIBLE, so it keeps its space in the row.
            if (StringUtils.isNotBlank(shop.getOwnerTel())) {
                callButton.setVisibility(View.VISIBLE);
                callButton.setClickable(true);
                callButton.setOnClickListener(new CallClickListener(this, shop, activity));
            } else {
                callButton.setVisibility(View.INVISIBLE);
            }

            // Wait-confirm mode hides the call button with GONE even when a phone exists, and
            // replaces both tap listeners set above. When the mode is off, waitConfirmLayout keeps
            // whatever visibility it already had.
            if (waitConfirm) {
                callButton.setVisibility(View.GONE);
                // 状态 11：等待确认
                if (shop.getStatus() == 11) {
                    // Rows with status 11 show the waiting layout, and a tap only shows a notice.
                    waitConfirmLayout.setVisibility(View.VISIBLE);
                    View.OnClickListener l2 = new ShopPreviewClickListener(this, activity);
                    infoLayout.setOnClickListener(l2);
                    iconLayout.setOnClickListener(l2);
                } else {
                    // Other statuses hide the waiting layout, and a tap opens the shop's order
                    // list with page as the source.
                    waitConfirmLayout.setVisibility(View.GONE);
                    View.OnClickListener l3 = new ShopDetailClickListener(this, shop, activity, page);
                    infoLayout.setOnClickListener(l3);
                    iconLayout.setOnClickListener(l3);
                }
            }
            // A non-blank image id shows the icon and its progress bar before the load starts;
            // without one, both are hidden.
            if (StringUtils.isNotBlank(shop.getImageId())) {
                shopIcon.setVisibility(View.VISIBLE);
                iconProgress.setVisibility(View.VISIBLE);
                // The image is requested as a square whose side is the article_user_avatar_size
                // dimension in pixels.
                int sz = ((ZhiyueApplication) activity.getApplication()).getSystemManagers()
                        .getDimensionPixelSize(R.dimen.article_user_avatar_size);
                imageLoader.displayImageWithListener(shop.getImageId(), sz, sz, shopIcon,
                        new ShopHolderIconCallback(this));
            } else {
                iconProgress.setVisibility(View.GONE);
                shopIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens a cancelable confirmation whose body has the owner's phone formatted into
     * called_action_content. The confirm action is an OrderCallClickListener given this holder,
     * the meta, the activity and the callCount view. The callCount parameter shadows the field of
     * the same name.
     */
    final void showCallDialog(final OrderItemMeta meta, final TextView callCount, final Activity activity) {
        CommonDialogs.showSimpleCancelableDialog(activity, activity.getLayoutInflater(),
                activity.getString(R.string.called_action_title),
                String.format(activity.getString(R.string.called_action_content), meta.getOwnerTel()),
                activity.getString(R.string.called_action), true,
                new OrderCallClickListener(this, meta, activity, callCount));
    }
}
