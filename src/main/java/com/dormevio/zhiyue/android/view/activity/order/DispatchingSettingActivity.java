/*
 * Edits the delivery options of one item: a shipping-fee switch with fee and area fields, and a
 * pickup switch with a site field. SettingsLoadCallback loads the item local-first into the views,
 * and the two switch listeners show or hide the matching rows. finish() is overridden to save
 * rather than close. It validates, then sends an OrderDeliveryMeta through OrderItemLoader with a
 * DeliverySettingSaveCallback, and back() is the call that really ends the activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

// 运费设置Activity
public class DispatchingSettingActivity extends FrameActivityBase {
    // 商品ID
    String itemId;
    /**
     * Used by both the load and the save, each through a new OrderItemLoader.
     */
    ZhiyueModel zhiyueModel;
    SwitchView priceSwitch, addressSwitch;
    EditText priceEdit, addressEdit, areaEdit;
    CheckBox areaCheckBox, addressCheckBox;
    /**
     * Holds the dialog most recently opened by showLoadingDialog.
     */
    Dialog dialog;
    private RelativeLayout priceRoot, addressRoot, areaRoot;

    public static void start(Activity context, String itemId) {
        Intent i = new Intent(context, DispatchingSettingActivity.class);
        i.putExtra("itemId", itemId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dispatching_setting);
        this.setSlidingMenuEnabled(false);
        TextView titleView = (TextView) findViewById(R.id.header_title);
        titleView.setText(getString(R.string.dispatch_setting));
        // itemId must be set before initView(), because initData() loads that item.
        itemId = this.getIntent().getStringExtra("itemId");
        zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
        initView();
    }

    private void initView() {
        priceRoot = (RelativeLayout) findViewById(R.id.root_dispatch_price);
        addressRoot = (RelativeLayout) findViewById(R.id.root_dispatch_address);
        areaRoot = (RelativeLayout) findViewById(R.id.root_dispatch_area);

        areaCheckBox = (CheckBox) this.findViewById(R.id.dispatch_selector_1);
        priceSwitch = (SwitchView) this.findViewById(R.id.switchbtn_dispatch_selector_1);
        addressSwitch = (SwitchView) findViewById(R.id.switchbtn_dispatch_selector_2);
        addressCheckBox = (CheckBox) this.findViewById(R.id.dispatch_selector_2);
        priceEdit = (EditText) this.findViewById(R.id.et_dispatch_price);
        addressEdit = (EditText) this.findViewById(R.id.et_dispatch_address);
        areaEdit = (EditText) this.findViewById(R.id.et_dispatch_area);
        ViewUtils.setMaxLength(areaEdit, 100);
        initData();
        // The price and address switches each get their own listener class, which is handed this
        // activity to update the views.
        priceSwitch.setOnStateChangedListener(new DispatchingSwitchListener(this));

        addressSwitch.setOnStateChangedListener(new DispatchSwitchListener(this));
    }

    private void initData() {
        // SettingsLoadCallback receives the item fetched with the LOCAL_FIRST policy and fills the
        // form.
        new OrderItemLoader(zhiyueModel).loadItem(ApiCachePolicy.FetchPolicy.LOCAL_FIRST, itemId, new SettingsLoadCallback(this));
    }

    private void saveSettings(OrderDeliveryMeta deliveryMeta) {
        // The save callback is given the same meta that is being sent.
        new OrderItemLoader(zhiyueModel).saveDeliverySetting(itemId, deliveryMeta, new DeliverySettingSaveCallback(this, deliveryMeta));
    }

    @Override
    public void finish() {
        // 1.判断：选择指定地区但内容为空时，弹对话框提示。
        if (areaCheckBox.isChecked() && StringUtils.isBlank(areaEdit.getText().toString())) {
            // The screen stays open here because super.finish() is not called. The user must fill
            // in the area or uncheck the box before leaving.
            CommonDialogs.showCustomDialog(getActivity(), getLayoutInflater(), getString(R.string.dispatch_no_area_alert), null,
                    getString(R.string.msg_ok), true, true, null);
            // An open sliding menu is closed so it does not cover the dialog and the form.
            if (this.slidingMenu.isMenuShowing())
                this.slidingMenu.toggle();
        } else {
            // 2.保存
            String shippingFeeSupport = priceSwitch.getState() == 4 ? "1" : "0";
            // Each switch becomes "1" when its state is 4 and "0" otherwise. The fee, area and
            // site texts are sent as typed, whatever the switch and checkbox states.
            String shippingFee = priceEdit.getText().toString();
            String shippingArea = areaEdit.getText().toString();
            String pickupOnSiteSupport = addressSwitch.getState() == 4 ? "1" : "0";
            String pickupSite = addressEdit.getText().toString();
            // The OrderDeliveryMeta arguments run pickup flag, pickup site, shipping flag, fee,
            // area; keep this order if the fields change.
            saveSettings(new OrderDeliveryMeta(pickupOnSiteSupport, pickupSite, shippingFeeSupport, shippingFee,
                    shippingArea));
        }
    }

    /**
     * Really closes the screen, bypassing the saving finish() above.
     */
    final void back() {
        super.finish();
    }

    /**
     * State 4 shows the fee and area rows with their divider lines, state 1 hides them, and any
     * other state leaves them as they are.
     */
    final void updatePriceViews() {
        if (priceSwitch.getState() == 4) {
            priceRoot.setVisibility(View.VISIBLE);
            // A fee text of exactly "0" is cleared when the rows appear, so the field starts empty
            // instead of showing zero.
            if ("0".equals(priceEdit.getText().toString()))
                priceEdit.setText(null);
            findViewById(R.id.line_dispatch_price).setVisibility(View.VISIBLE);
            areaRoot.setVisibility(View.VISIBLE);
            findViewById(R.id.line_dispatch_area).setVisibility(View.VISIBLE);
        } else if (priceSwitch.getState() == 1) {
            priceRoot.setVisibility(View.GONE);
            findViewById(R.id.line_dispatch_price).setVisibility(View.GONE);
            areaRoot.setVisibility(View.GONE);
            findViewById(R.id.line_dispatch_area).setVisibility(View.GONE);
        }
    }

    /**
     * The same rule applies to the pickup site row: 4 shows it, 1 hides it, and other states
     * change nothing.
     */
    final void updateAddressViews() {
        if (addressSwitch.getState() == 4) {
            addressRoot.setVisibility(View.VISIBLE);
            findViewById(R.id.line_dispatch_address).setVisibility(View.VISIBLE);
        } else if (addressSwitch.getState() == 1) {
            addressRoot.setVisibility(View.GONE);
            findViewById(R.id.line_dispatch_address).setVisibility(View.GONE);
        }
    }

    /**
     * msg is a string resource id. The new dialog replaces any earlier one held in dialog.
     */
    final void showLoadingDialog(int msg) {
        dialog = com.dormevio.zhiyue.android.view.widget.CommonDialogs.showLoadingDialog(getActivity(), getActivity().getLayoutInflater(), msg);
        dialog.show();
    }
}
