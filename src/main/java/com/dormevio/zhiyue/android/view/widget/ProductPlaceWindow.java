/*
 * A full-screen popup for choosing how many of one product to buy. Construction inflates the
 * layout and fills in the name, stock, group limit, delivery options, price and small image. It
 * also sets up a count stepper capped at the group limit or the stock. Only bindBuyButton attaches
 * a listener to the buy button, so callers must invoke it after construction. The package-visible
 * fields are read by the buy and close listeners.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;

import java.util.List;
import java.util.Map;

public class ProductPlaceWindow extends PopupWindow {

    /**
     * These fields are package-visible so ProductBuyClickListener can read them; contentView is
     * set in bindView.
     */
    Activity activity;
    View contentView;
    OrderProductMeta orderProductMeta;
    OrderItemMeta itemMeta;
    /**
     * Request codes the buy listener uses when it starts the confirmation and login screens for a
     * result.
     */
    int placeRequestCode;
    int loginRequestCode;

    public ProductPlaceWindow(Activity activity, OrderProductMeta orderProductMeta, OrderItemMeta itemMeta, int placeRequestCode, int loginRequestCode, TrackingImageLoader imageLoader, Integer startCount, IncreaseDecreaseCountView.CountChangeHandler countChangeListener) {
        super(activity);
        this.activity = activity;
        this.itemMeta = itemMeta;
        this.orderProductMeta = orderProductMeta;
        this.placeRequestCode = placeRequestCode;
        this.loginRequestCode = loginRequestCode;

        bindView(imageLoader, startCount, countChangeListener);
    }

    /**
     * Each call inflates a fresh layout and replaces the content view. Listeners from an earlier
     * bindBuyButton call are lost, so bindBuyButton has to be called again after any later
     * bindView.
     */
    public void bindView(TrackingImageLoader imageLoader, Integer startCount, IncreaseDecreaseCountView.CountChangeHandler countChangeListener) {
        contentView = View.inflate(activity, R.layout.product_detail_place, null);
        setContentView(contentView);
        // Match-parent in both directions makes the popup cover the whole window.
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key events such as back, rather than leaving them to the
        // activity.
        setFocusable(true);
        setAnimationStyle(R.style.order_window_animation);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // Setting a background drawable lets a PopupWindow handle back and outside touches on
        // older platform versions.
        setBackgroundDrawable(dw);

        // calculate maximum numbers can add, group product can not add over group limit, other products cannot add over stock
        Integer maxNum;
        // Example: a group product with limit 3 and stock 10 gets a maximum of 3. A normal product
        // with stock 10, or a group product with limit 0, gets a maximum of 10.
        if (orderProductMeta.getGroupLimit() > 0 && orderProductMeta.getProductTypeGroupOrRush())
            maxNum = orderProductMeta.getGroupLimit();
        else
            maxNum = orderProductMeta.getStock();
        bindProduct(activity, imageLoader, contentView, orderProductMeta, itemMeta, startCount, maxNum, countChangeListener);

        // Tapping the preview area closes the popup without buying anything.
        View previewView = contentView.findViewById(R.id.lay_preview);
        previewView.setOnClickListener(new ProductPlaceCloseListener(this));
    }

    /**
     * Static helper that fills the product panel from the product and item metadata; it only
     * touches views found under productView.
     */
    private static void bindProduct(Activity activity, TrackingImageLoader imageLoader, View productView, OrderProductMeta product, OrderItemMeta itemMeta, Integer startCount, Integer maxNum, IncreaseDecreaseCountView.CountChangeHandler countChangeListener) {

        // the product title
        TextView tv = (TextView) productView.findViewById(R.id.text_product_name);
        tv.setText(product.getName());

        // the stock information
        if (product.getStock() > 0) {
            tv = (TextView) productView.findViewById(R.id.text_stock);
            tv.setText(String.format(activity.getString(R.string.product_stock), "" + product.getStock()));
        } else {
            // A stock of zero or below shows the out-of-stock text instead of a number.
            tv = (TextView) productView.findViewById(R.id.text_stock);
            tv.setText(R.string.product_stock_not_enough);
        }

        // group limit
        if (product.getProductTypeGroupOrRush() && product.getGroupLimit() > 0) {
            // The group limit row and the sold count row are shown only for group or rush products
            // with a positive limit.
            productView.findViewById(R.id.tv_group_limit).setVisibility(View.VISIBLE);
            productView.findViewById(R.id.tv_sell_num).setVisibility(View.VISIBLE);
            tv = (TextView) productView.findViewById(R.id.tv_group_limit);
            tv.setText(String.format(activity.getString(R.string.product_group_limit), product.getGroupLimit()));
        } else {
            productView.findViewById(R.id.tv_group_limit).setVisibility(View.GONE);
            productView.findViewById(R.id.tv_sell_num).setVisibility(View.GONE);
        }

        // the delivery options
        bindDispatchOptions(activity, productView, itemMeta, product);

        double productPrice = product.getDoublePrice();
        tv = (TextView) productView.findViewById(R.id.text_product_price);
        // Group or rush products show the group price string as given. Others show the double
        // price with two decimals, so 12.5 is shown as 12.50.
        if (product.getProductTypeGroupOrRush()) {
            tv.setText(String.format(activity.getString(R.string.order_shop_amount), product.getGroupPrice()));
        } else {
            tv.setText(String.format(activity.getString(R.string.order_shop_amount), String.format("%.2f", (productPrice))));
        }

        // the number manager
        ((IncreaseDecreaseCountView) productView.findViewById(R.id.count_manager)).setEnabled(true);
        ((IncreaseDecreaseCountView) productView.findViewById(R.id.count_manager)).setCount(startCount);
        ((IncreaseDecreaseCountView) productView.findViewById(R.id.count_manager)).setMaxCount(maxNum);
        ((IncreaseDecreaseCountView) productView.findViewById(R.id.count_manager)).setCountHandler(countChangeListener);

        // the product image
        int size = (int) (75 * ((ZhiyueApplication) activity.getApplication()).getDisplayMetrics().density);
        // The image is 75 dp square, converted with the display density, so it is 150 px at
        // density 2. The product's own image id is tried first, then the first entry of its image
        // list.
        String imageWebID = product.getImageId();
        if (StringUtils.isBlank(imageWebID)) {
            List<ImageInfo> imageInfos = product.getImages();
            if (imageInfos != null && imageInfos.size() > 0) {
                imageWebID = imageInfos.get(0).getImageId();
            }
        }
        boolean imageVisible = !StringUtils.isBlank(imageWebID);
        if (imageVisible)
            loadProductImage(imageLoader, (ImageView) productView.findViewById(R.id.product_small_img), imageWebID, size, size);
        else {
            // With no image id at all, the no-image text is shown and the progress bar is hidden.
            productView.findViewById(R.id.text_no_text).setVisibility(View.VISIBLE);
            productView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        }
    }


    /**
     * Requests the image URL at the given pixel size and loads it into the view with a callback
     * that ignores the result; a blank id loads nothing.
     */
    private static void loadProductImage(TrackingImageLoader imageLoader, ImageView imageView, String imageWebID, int renderWidth, int renderHeight) {
        if (!StringUtils.isBlank(imageWebID)) {
            imageLoader.displayImage(ImageUrlBuilder.buildSizedUrl(imageWebID, renderWidth, renderHeight), imageView, new EmptyImageLoadCallback());
        }
    }

    /**
     * Bind the buy button with callback
     */
    public void bindBuyButton(BuyConfirmCallback buyConfirmCallback) {
        // Only plain group products get the group confirm label; rush products keep the default
        // text, unlike the other checks that use getProductTypeGroupOrRush.
        if (orderProductMeta.getProductTypeGroup()) {
            Button btn = (Button) contentView.findViewById(R.id.btn_buy);
            btn.setText(activity.getString(R.string.order_group_product_place_confirm));
        }
        // The listener reads the count and the metadata when the button is clicked, not at bind
        // time.
        contentView.findViewById(R.id.btn_buy).setOnClickListener(new ProductBuyClickListener(this, buyConfirmCallback));
    }

    /**
     * Sets the two delivery labels from the item params. Self pickup shows as available only when
     * self equals "1". To-home shows as unavailable only when toHome equals "0", so a missing
     * toHome counts as available.
     */
    private static void bindDispatchOptions(Activity activity, View productView, final OrderItemMeta itemMeta, OrderProductMeta product) {
        Map<String, String> params = itemMeta.getParams();
        String homeParam = params.get("toHome");
        String selfParam = params.get("self");

        TextView selfTv = (TextView) productView.findViewById(R.id.tv_self);
        TextView homeTv = (TextView) productView.findViewById(R.id.tv_to_home);
        IncreaseDecreaseCountView countManager = (IncreaseDecreaseCountView) productView.findViewById(R.id.count_manager);
        if (selfParam != null && "1".equals(selfParam)) {
            selfTv.setBackgroundColor(activity.getResources().getColor(R.color.iOS7_d0));
            selfTv.setText(activity.getString(R.string.dispatch_self_yes));
        } else {
            selfTv.setBackgroundColor(activity.getResources().getColor(R.color.text_sub));
            selfTv.setText(activity.getString(R.string.dispatch_self_no));
        }
        if (homeParam != null && "0".equals(homeParam)) {
            homeTv.setBackgroundColor(activity.getResources().getColor(R.color.text_sub));
            homeTv.setText(activity.getString(R.string.dispatch_to_home_no));
        } else {
            // When to-home delivery is possible, the label text is left to DispatchFeeWatcher,
            // which rewrites it from minAmount on each count change.
            String minAmountStr = params.get("minAmount");
            DispatchFeeWatcher watcher = new DispatchFeeWatcher(minAmountStr, product, homeTv, activity);
            countManager.setOnCountChangeListener(watcher);
        }
    }

    /**
     * Callback invoked before the login page opens for a buyer who is not logged in
     */
    public interface BuyConfirmCallback {
        /**
         * Receives the count view that holds the count the user chose.
         */
        void onLoginRequired(IncreaseDecreaseCountView countManager);
    }
}
