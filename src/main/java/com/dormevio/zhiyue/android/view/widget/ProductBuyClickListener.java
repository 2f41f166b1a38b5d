/*
 * Handles the buy button in ProductPlaceWindow. It reads the chosen count from the popup's count
 * view and rejects counts that are zero or less, or above stock. It sends a missing or anonymous
 * user to the login screen. It rejects group or rush orders above a positive group limit.
 * Otherwise it records a tracking event and opens the order confirmation screen with this single
 * product. Every early return first ends the click trace.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.order.CountedProduct;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductPlaceConfirmActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.TreeMap;

@NBSInstrumented
class ProductBuyClickListener implements View.OnClickListener {

    final ProductPlaceWindow popup;
    final ProductPlaceWindow.BuyConfirmCallback buyCallback;

    ProductBuyClickListener(ProductPlaceWindow popup, ProductPlaceWindow.BuyConfirmCallback buyCallback) {
        this.popup = popup;
        this.buyCallback = buyCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The model is read from the popup activity's application at click time, so the check
        // applies to whoever is logged in when the button is pressed.
        ZhiyueModel model = ((ZhiyueApplication) popup.activity.getApplication()).getModel();
        User user = model.getUser();
        IncreaseDecreaseCountView countManager = (IncreaseDecreaseCountView) popup.contentView.findViewById(R.id.count_manager);

        // check the number select
        int count = countManager.getCount();
        if (count <= 0) {
            ToastUtils.show(popup.activity, R.string.product_buy_count_error);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Example: with stock 5, a count of 6 shows the not-enough-stock toast and stops here.
        if (count > popup.orderProductMeta.getStock()) {
            ToastUtils.show(popup.activity, R.string.product_stock_not_enough);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // anonymous users have to log in first
        if (user == null || user.isAnonymous()) {
            // The callback receives the count view before the login screen opens; a null callback
            // is skipped.
            if (buyCallback != null)
                buyCallback.onLoginRequired(countManager);
            // The login result comes back to the popup's activity under popup.loginRequestCode.
            VipLoginActivity.startForResultDefault(popup.activity, popup.loginRequestCode);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // The map is keyed by product id and holds exactly one entry, built from the count view
        // and the popup's product.
        TreeMap<String, CountedProduct> map = new TreeMap<String, CountedProduct>();
        CountedProduct entry = new CountedProduct(countManager, popup.orderProductMeta);
        map.put(popup.orderProductMeta.getId(), entry);

        // check group limit
        if (popup.orderProductMeta.getProductTypeGroupOrRush() && popup.orderProductMeta.getGroupLimit() > 0) {
            if (countManager.getCount() > popup.orderProductMeta.getGroupLimit()) {
                ToastUtils.show(popup.activity, String.format(popup.activity.getString(R.string.group_limit_notice), "" + popup.orderProductMeta.getGroupLimit()));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
        }

        // actionId is set on the shared statistics object before it is passed to trackEvent, and
        // it stays set afterwards.
        ZhiyueApplication.sharedApp.getDataStatistic().actionId = "4";
        EventTracker.trackEvent("1", ZhiyueApplication.sharedApp.getDataStatistic().serialNum, ZhiyueApplication.sharedApp.getDataStatistic().entranceId, ZhiyueApplication.sharedApp.getDataStatistic().goodId, ZhiyueApplication.sharedApp.getDataStatistic().actionId);

        // if the item has no address param, use the owner's address
        OrderProductPlaceConfirmActivity.start(popup.activity, popup.itemMeta.getItemId(), popup.itemMeta.getRev(), popup.itemMeta.getTitle(), popup.itemMeta.getOwnerName(), popup.itemMeta.canPay(), popup.itemMeta.canCash(), popup.itemMeta.getParams().get("self"), (popup.itemMeta.getParams().get("address") == null) ? popup.itemMeta.getOwner().getAddress() : popup.itemMeta.getParams().get("address"), popup.itemMeta.getParams().get("toHome"),
                (StringUtils.isNotBlank(popup.orderProductMeta.getDeliveryArea()) ? popup.orderProductMeta.getDeliveryArea() : popup.itemMeta.getParamArea()),
                popup.itemMeta.getParams().get("minAmount"),
                map,
                popup.itemMeta.getParams().get("transportFee"),
                popup.placeRequestCode);
        // At this point the confirmation screen has been started for a result with
        // placeRequestCode. The delivery area sent is the product's own area when it is not blank,
        // otherwise the item's parameter area.
        NBSEventTraceEngine.onClickEventExit();
    }
}
