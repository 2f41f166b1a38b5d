/*
 * A form for editing a service provider's description, service address, contact phone and fixed
 * line. newInstance stores a result listener and the provider to edit. onViewCreated builds the
 * views and then fills them from the provider's first detail record, or reports false to the
 * listener when there is none. Address and phone screens return their data through
 * onActivityResult. submit validates the form and sends a ProviderPatchMeta through
 * updateProvider.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderPatchMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditChangePhoneActivity;
import com.dormevio.zhiyue.android.view.order.AddressApiService;

/**
 * 服务提供者发布修改页（ProviderMeta）
 */

public class ServiceProviderEditFragment extends ServiceBaseFragment {

    /**
     * Receives a status from this fragment. In this file it is only called with false, when the
     * provider has no detail record to edit.
     */
    public interface ProviderEditListener {
        void onResult(boolean status);
    }

    private TextView descText;
    private EditText descEdit;
    private TextView locationText;
    private String landline;
    private RelativeLayout locationRow;
    Button okButton;
    ProgressBar progressBar;
    ProviderEditListener listener;
    // 原先服务提供者信息
    public ProviderMeta provider;
    // 地址
    private LocationAddressInfoMeta locationInfo;
    // 手机
    private TextView mobileText;

    public ServiceProviderEditFragment() {
    }

    /**
     * The listener and provider are kept in plain fields, not in fragment arguments.
     */
    public static ServiceProviderEditFragment newInstance(ProviderEditListener l, ProviderMeta provider) {
        ServiceProviderEditFragment fragment = new ServiceProviderEditFragment();
        fragment.listener = l;
        fragment.provider = provider;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_layout_provider_edit, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries the address as JSON. A parse failure is swallowed and
        // locationInfo keeps its earlier value, which the next line reads; if no address was ever
        // set, that value is null. The label shows where and detail joined with no separator.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 地址
            String addressJSON = data.getStringExtra("LOCATION_ADDRESS_INFO");
            try {
                locationInfo = JsonReader.parseObject(addressJSON, LocationAddressInfoMeta.class);
            } catch (Exception ignore) {
            }
            locationText.setText(locationInfo.getWhere() + locationInfo.getDetail());
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            // 手机
            mobileText.setText(data.getStringExtra(ServiceProductEditChangePhoneActivity.EXTRA_PHONE_NUM));
            // The phone screen returns the mobile number, which goes straight into the label that
            // validateInput and buildPatch read, and the fixed line, which goes into a field.
            landline = data.getStringExtra(ServiceProductEditChangePhoneActivity.EXTRA_PHONE_FIXED);
        }
    }

    // 加载界面控件
    private void initView(View view) {

        progressBar = (ProgressBar) getActivity().findViewById(R.id.header_progress);

        // 填服务简介
        descEdit = (EditText) view.findViewById(R.id.et_flpe_desc);
        descText = (TextView) view.findViewById(R.id.tv_flpe_desc);
        // 服务地址
        locationText = (TextView) view.findViewById(R.id.tv_flpe_service_location);
        locationRow = (RelativeLayout) view.findViewById(R.id.rl_flpe_service_location);

        // 确定
        okButton = (Button) view.findViewById(R.id.b_flpe_ok);

        // Links a character counter between the description editor and its count label.
        ViewUtils.bindCharCount(descEdit, descText, 500, getActivity());
        okButton.setOnClickListener(new ServiceProviderActionListener(this));
        locationRow.setOnClickListener(new AddressEditClickListener(this));

        // 服务手机
        mobileText = (TextView) view.findViewById(R.id.tv_flpe_service_mobile);
        view.findViewById(R.id.rl_flpe_service_mobile_phone).setOnClickListener(new ChangePhoneClickListener(this));
    }

    final void submit() {
        if (validateInput()) {
            ProviderPatchMeta patch = buildPatch();
            AddressApiService apiService = new AddressApiService(ZhiyueApplication.getInstance());
            apiService.updateProvider(patch, new ActionResultCallback(this));
        }
    }

    private void initData() {
        // At least one detail record is required, and only the first one fills the form. The
        // detail part of the address stays unset here.
        if (provider != null && provider.getDetail() != null && provider.getDetail().size() > 0) {
            ProviderDetailMeta providerDetail = provider.getDetail().get(0);
            descEdit.setText(provider.getDescription());
            locationText.setText(providerDetail.getLocation_where());
            // 服务地址详记
            locationInfo = new LocationAddressInfoMeta();
            locationInfo.setName(providerDetail.getLocation_name());
            locationInfo.setWhere(providerDetail.getLocation_where());
            // Double.parseDouble throws NumberFormatException for non-numeric coordinates and
            // NullPointerException for null ones.
            locationInfo.setLat(Double.parseDouble(providerDetail.getLocation_latitude()));
            locationInfo.setLng(Double.parseDouble(providerDetail.getLocation_longitude()));
        } else {
            if (listener != null) {
                listener.onResult(false);
            }
        }
    }

    private boolean validateInput() {
        // Checks run in this order: the description must not be blank; the location needs both a
        // locationInfo and non-empty label text; and the mobile label must be non-empty and must
        // differ from its placeholder text.
        boolean valid = false;
        if (StringUtils.isBlank(descEdit.getText().toString())) {
            ToastUtils.show(getActivity(), "服务者简介不能为空");
        } else if (
                locationInfo != null && !TextUtils.isEmpty(locationText.getText().toString())) {
            if (!TextUtils.isEmpty(mobileText.getText().toString()) && !mobileText.getText().toString().equals("请输入联系电话")) {
                valid = true;
            } else {
                ToastUtils.show(getActivity(), "联系电话不能为空");
            }
        } else {
            ToastUtils.show(getActivity(), R.string.location_invalid);
        }
        return valid;
    }

    private ProviderPatchMeta buildPatch() {
        ProviderPatchMeta patch = new ProviderPatchMeta();
        patch.setApp_id(ZhiyueApplication.getInstance().getAppId());
        patch.setDescription(descEdit.getText().toString());

        // An empty or null fixed line is sent as null.
        String landlineStr = TextUtils.isEmpty(landline) ? null : landline;
        patch.setLandline(landlineStr);
        patch.setTelephone(mobileText.getText().toString());

        if (locationInfo != null) {
            patch.setLocation_longitude(locationInfo.getLng() + "");
            patch.setLocation_latitude(locationInfo.getLat() + "");
            patch.setLocation_name(locationInfo.getName());
            // Where and detail are joined, and a null detail adds nothing. Coordinates are sent as
            // decimal text, for example 31.2 becomes "31.2".
            patch.setLocation_where(locationInfo.getWhere() + (locationInfo.getDetail() == null ? "" : locationInfo.getDetail()));
        }
        return patch;
    }
}
