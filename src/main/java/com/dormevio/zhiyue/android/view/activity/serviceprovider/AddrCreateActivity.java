/*
 * Form for creating or editing a shipping address, opened for a result by another screen. onCreate
 * decides the mode from the intent: a serialized AddressDetailMeta under the addrmeta key means
 * edit mode, which changes the title and pre-fills the fields, and no extra means create mode.
 * Choosing the area is handed to an AreaPicker, whose listener receives this activity. Pressing
 * save runs the same validation chain in both modes, writes the fields into the shared
 * addressMeta, and sends it through AddressApiService with a mode-specific callback that holds
 * this activity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.AreaPicker;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AddrCreateActivity extends FrameActivity implements View.OnClickListener {
    private ZhiyueApplication application;
    LinearLayout areaLayout;
    TextView areaText;
    private AreaPicker areaPicker;
    private EditText detailAddrInput;
    private EditText customerNameInput;
    private EditText customerTelInput;
    private LinearLayout rootLayout;
    private AddressApiService addressService;
    /**
     * The address being built or edited. In create mode it is the empty instance made in onCreate;
     * in edit mode it is replaced by the instance from the intent. Both submit methods write into
     * it before sending.
     */
    AddressDetailMeta addressMeta;
    private boolean isCreateMode;
    private TextView tipsText;
    /**
     * Adds no extra, so readIntentMeta returns true and the screen opens in create mode.
     */
    public static void startCreate(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddrCreateActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The extra key must match the one readIntentMeta reads, or the screen silently falls back to
     * create mode.
     */
    public static void startEdit(Activity activity, AddressDetailMeta address, int requestCode) {
        Intent intent = new Intent(activity, AddrCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.dormevio.zhiyue.android.addrmeta", address);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addr_create);
        setFrameFlag(false);
        application = (ZhiyueApplication) getActivity().getApplication();
        // Created before readIntentMeta so that create mode still has a non-null object to fill;
        // edit mode overwrites it.
        addressMeta = new AddressDetailMeta();
        addressService = new AddressApiService(application);
        // This must run before initTitle and initView, because both branch on isCreateMode.
        isCreateMode = readIntentMeta();
        initTitle();
        initView();
        initData();
    }

    /**
     * Starts the address-data load; the callback gets this activity and handles the response.
     */
    private void initData() {
        addressService.loadAddressData(new AddrLoadCallback(AddrCreateActivity.this));
    }

    // Returns true when no address was passed in, i.e. a new address is being created
    private boolean readIntentMeta() {
        boolean res = false;
        AddressDetailMeta meta = (AddressDetailMeta) getIntent().getSerializableExtra("com.dormevio.zhiyue.android.addrmeta");
        if (meta == null){
            res = true;
        }else{
            addressMeta = meta;
        }
        return res;
    }

    private void initView() {
        rootLayout = (LinearLayout)findViewById(R.id.root);
        areaLayout = (LinearLayout) findViewById(R.id.ll_area);
        areaText = (TextView) findViewById(R.id.tv_area);
        detailAddrInput = (EditText) findViewById(R.id.et_detail_addr);
        customerNameInput = (EditText) findViewById(R.id.et_customer_name);
        customerTelInput = (EditText) findViewById(R.id.et_customer_tel);
        TextView saveBtn = (TextView) findViewById(R.id.btn_save);
        tipsText = (TextView)findViewById(R.id.tv_tips);

        if (!isCreateMode){
            // Zone, city and region are joined with no separator, so the area shows as one run-on
            // string.
            areaText.setText(addressMeta.getZone() + addressMeta.getCity() + addressMeta.getRegion());
            detailAddrInput.setText(addressMeta.getAddress());
            customerTelInput.setText(addressMeta.getShipping_telephone());
            customerNameInput.setText(addressMeta.getFullname());
        }
        saveBtn.setOnClickListener(this);
        areaLayout.setOnClickListener(this);

        // The tip stays hidden until a validation check fails in one of the submit methods.
        tipsText.setVisibility(View.GONE);
        // The picker is built on the root layout but only shown when the area row is clicked.
        areaPicker = new AreaPicker(getActivity(), rootLayout);
        areaPicker.setRegionSelectListener(new RegionSelectListener(AddrCreateActivity.this));

    }

    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.header_title);
        if (isCreateMode) {
            title.setText(getString(R.string.addr_create_title));
        } else {
            title.setText(getString(R.string.addr_edit_title));
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its tip and returns, so no request
     * is sent. Lengths are measured after trimming: "  12 Rd  " trims to "12 Rd", which has 5
     * characters and passes the inclusive range of 5 to 60, while "abc" has 3 and gets the
     * invalid-length tip.
     */
    private void submitUpdate() {
        tipsText.setVisibility(View.GONE);
        String area = areaText.getText().toString().trim();
        String detailAddr = detailAddrInput.getText().toString().trim();
        String customerName = customerNameInput.getText().toString().trim();
        String customerTel = customerTelInput.getText().toString().trim();
        int detailAddrLength;
        int customerNameLength;
        if (StringUtils.isBlank(area) || StringUtils.isBlank(detailAddr)) {
            showTip(getString(R.string.tips_addr));
            return;
        }
        detailAddrLength = detailAddr.length();
        if (detailAddrLength < 5 || detailAddrLength > 60) {
            showTip(getString(R.string.tips_addr_invalid_length));
            return;
        }
        if (StringUtils.isBlank(customerName)) {
            showTip(getString(R.string.tips_name));
            return;
        }
        customerNameLength = customerName.length();
        // The name must be 2 to 15 characters after trimming. A single letter fails here, while a
        // blank name was already caught by the check above.
        if (customerNameLength < 2 || customerNameLength > 15) {
            showTip(getString(R.string.tips_name_invalid_length));
            return;
        }
        if (!StringUtils.isValidPhone(customerTel)) {
            showTip(getString(R.string.tips_tel));
            return;
        }
        addressMeta.setFullname(customerName);
        addressMeta.setShipping_telephone(customerTel);
        addressMeta.setAddress(detailAddr);
        // In update mode the street id is always cleared, and a region id of "0" is sent as null
        // rather than as the string.
        addressMeta.setStreet_id(null);
        if ("0".equals(addressMeta.getRegion_id())){
            addressMeta.setRegion_id(null);
        }
        addressService.updateAddress(addressMeta, new AddrEditCallback(AddrCreateActivity.this));
    }

    /**
     * Applies the same checks and messages as submitUpdate. It differs only in what it writes
     * before sending: it sets the country id, leaves the street and region ids as they are, and
     * calls createAddress instead of updateAddress.
     */
    private void submitCreate() {
        tipsText.setVisibility(View.GONE);
        String area = areaText.getText().toString().trim();
        String detailAddr = detailAddrInput.getText().toString().trim();
        String customerName = customerNameInput.getText().toString().trim();
        String customerTel = customerTelInput.getText().toString().trim();
        int detailAddrLength;
        int customerNameLength;
        if (StringUtils.isBlank(area) || StringUtils.isBlank(detailAddr)) {
            showTip(getString(R.string.tips_addr));
            return;
        }
        detailAddrLength = detailAddr.length();
        if (detailAddrLength < 5 || detailAddrLength > 60) {
            showTip(getString(R.string.tips_addr_invalid_length));
            return;
        }
        if (StringUtils.isBlank(customerName)) {
            showTip(getString(R.string.tips_name));
            return;
        }
        customerNameLength = customerName.length();
        if (customerNameLength < 2 || customerNameLength > 15) {
            showTip(getString(R.string.tips_name_invalid_length));
            return;
        }
        if (!StringUtils.isValidPhone(customerTel)) {
            showTip(getString(R.string.tips_tel));
            return;
        }
        addressMeta.setFullname(customerName);
        addressMeta.setShipping_telephone(customerTel);
        addressMeta.setAddress(detailAddr);
        addressMeta.setCountry_id("44");
        addressService.createAddress(addressMeta, new AddrCreateCallback(AddrCreateActivity.this));
    }

    /**
     * showTip is the only place that makes the tip visible. Each submit hides it first, so an
     * earlier message never lingers alongside a new one.
     */
    private void showTip(String tip) {
        tipsText.setVisibility(View.VISIBLE);
        tipsText.setText(tip);
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit calls bracket the whole switch. No branch returns early, so the
        // exit call is always reached.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ll_area: {
                areaPicker.show();
                break;
            }
            case R.id.btn_save: {
                // The mode fixed in onCreate picks which submit path runs; it never changes while
                // the screen is open.
                if (isCreateMode) {
                    submitCreate();
                } else {
                    submitUpdate();
                }
                break;
            }
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
