/*
 * Shows a service order for one product and lets the user confirm it. start packs the product and
 * provider into the intent, and onCreate reads them back. onCreate then seeds an order with the
 * app id and product id, binds the views, and fills the address, provider, service-mode and
 * payment sections, then requests a location so the provider distance can be shown. The order's
 * address_id comes from whichever address was last passed to showAddress. submitOrder checks that
 * id and a chosen service mode, attaches the comment and a one-item product list, and hands the
 * order to the address service. Request codes 10 and 1 link the screens launched in onClick to the
 * branches of onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.feed.MutualRadioListener;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.LocationHelper;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：确认服务订单页面
 */
@NBSInstrumented
public class ServiceOrderConfirmActivity extends FrameActivity implements View.OnClickListener{

    TextView createAddrButton;
    private TextView priceText;
    private TextView serviceDescText;
    RelativeLayout createAddrLayout;
    LinearLayout addrInfoLayout;
    private TextView orderNameText;
    private TextView orderTelText;
    private TextView orderAddrText;
    private TextView payButton;
    private TextView paymentText;
    private TextView messageLengthText;
    private EditText customerMessageEdit;

    private TextView providerNameText;
    private TextView providerDistanceText;
    private ImageView providerAvatarView;
    private ImageView serviceDetailImage;

    private RadioButton toCustomerRadio;
    private RadioButton toProviderRadio;
    private LinearLayout toProviderLayout;

    private ZhiyueApplication zhiyueApplication;
    private ZhiyueModel zhiyueModel;

    /**
     * Address last returned by the address picker; it is handed back to
     * ServiceAddrManagerActivity.startSelect on the next pick.
     */
    private AddressDetailMeta addressDetail;
    private ProviderMeta providerMeta;
    ProductMeta productMeta;
    /**
     * Order being assembled: app_id is set in initOrderData, address_id by showAddress, and
     * comment plus products just before submission.
     */
    private CreateOrderMeta createOrderMeta;
    /**
     * The single product entry of the order; its come_to_provider comes from setupServiceMode and
     * its quantity is forced to 1 in submitOrder.
     */
    CreateOrderProductMeta orderProductMeta;

    private AddressApiService orderService;
    /**
     * The extra keys here must match those read in readProductMeta and readProviderMeta, or the
     * new screen gets null metas.
     */
    public static void start(Activity activity, ProductMeta productMeta, ProviderMeta providerMeta) {
        Intent intent = new Intent(activity, ServiceOrderConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.dormevio.zhiyue.android.product_meta", productMeta);
        bundle.putSerializable("com.dormevio.zhiyue.android.provider_meta", providerMeta);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_confirm);
        initFrame(false);

        // zhiyueApplication must be set before initOrderData, which reads the app id from it.
        zhiyueApplication = (ZhiyueApplication) getActivity().getApplication();
        zhiyueModel = ((ZhiyueApplication) getActivity().getApplication())
                .getModel();

        // productMeta must be read before initOrderData copies its product id into the order
        // entry.
        productMeta = readProductMeta();
        providerMeta = readProviderMeta();
        orderService = new AddressApiService((ZhiyueApplication) getActivity()
                .getApplication());

        // initView has to run before loadDefaultAddress, fillProviderInfo, setupServiceMode and
        // fillPaymentText, because all of them write to the view fields it binds.
        initOrderData();
		initView();
		initTitle();
        loadDefaultAddress();
        fillProviderInfo();
        setupServiceMode();
        fillPaymentText();
        // Distance to the provider is filled in by OrderLocationCallback after the location arrives.
        // Until then the distance text keeps its layout value.
        requestLocation(true, new OrderLocationCallback(this));
    }

	private void initOrderData() {
		createOrderMeta = new CreateOrderMeta();
        String app_id = zhiyueApplication.getAppId();
        createOrderMeta.setApp_id(app_id);

        orderProductMeta = new CreateOrderProductMeta();

        // When the intent carried no product, product_id stays unset in the order entry.
        if (productMeta != null) {
            orderProductMeta.setProduct_id(productMeta.getProduct_id());
        }
	}

	private void initTitle() {
		TextView headerTitle = (TextView) findViewById(R.id.header_title);
        headerTitle.setText(getString(R.string.order_shop_confirm_text));
	}

    /**
     * 默认显示地址
     */
    private void loadDefaultAddress() {
        orderService.loadDefaultAddress(new AddressLoadCallback(this));
    }
    public AddressDetailMeta getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(AddressDetailMeta addressDetail) {
        this.addressDetail = addressDetail;
    }
    /**
     * A non-null address hides the create-address prompt, shows the address block and records its
     * id on the order. A null address only swaps the layouts back and leaves any earlier
     * address_id on the order; onActivityResult clears that id itself.
     */
    final void showAddress(AddressDetailMeta addressDetail) {
        if(addressDetail != null) {
            createAddrLayout.setVisibility(View.GONE);
            addrInfoLayout.setVisibility(View.VISIBLE);

            String address_id = addressDetail.getAddress_id();
            String fullname = addressDetail.getFullname();
            String shipping_telephone = addressDetail.getShipping_telephone();
            String address = addressDetail.getAddress();
            String zone = addressDetail.getZone();
            String city = addressDetail.getCity();
            String region = addressDetail.getRegion();

            orderNameText.setText(fullname);
            orderTelText.setText(shipping_telephone);
            orderAddrText.setText(buildAddressText(zone, city, region, address));
            createOrderMeta.setAddress_id(address_id);
        } else {
            createAddrLayout.setVisibility(View.VISIBLE);
            addrInfoLayout.setVisibility(View.GONE);
        }
    }
    // 地址的拼装
    private String buildAddressText(String zone, String city, String region, String address) {
        // Blank parts are skipped together with their suffix. Example: zone "A", city "B", blank
        // region and address "C" give "我的地址:A省B市C".
        StringBuffer sb = new StringBuffer();
        sb.append("我的地址:");

        if(StringUtils.isNotBlank(zone)) {
            sb.append(zone).append("省");
        }
        if(StringUtils.isNotBlank(city)) {
            sb.append(city).append("市");
        }
        if(StringUtils.isNotBlank(region)) {
            sb.append(region).append("区(县)");
        }
        if(StringUtils.isNotBlank(address)) {
            sb.append(address);
        }

        return  sb.toString();
    }

	private ProductMeta readProductMeta() {
        return (ProductMeta) getIntent().getSerializableExtra("com.dormevio.zhiyue.android.product_meta");
    }
    private ProviderMeta readProviderMeta() {
        return (ProviderMeta) getIntent().getSerializableExtra("com.dormevio.zhiyue.android.provider_meta");
    }
	/**
	 * Binds all views and wires the clicks. The message box is tied to its length label with a
	 * limit of 100 characters.
	 */
	private void initView() {
        toCustomerRadio = (RadioButton) findViewById(R.id.rb_to_customer);
        toProviderRadio = (RadioButton) findViewById(R.id.rb_to_provider);
        toProviderLayout = (LinearLayout) findViewById(R.id.ll_to_provider);
        providerDistanceText = (TextView) findViewById(R.id.tv_to_provider_distance);

        LinearLayout providerLayout = (LinearLayout) findViewById(R.id.ll_provider);
        providerAvatarView = (ImageView) findViewById(R.id.iv_service_provider_avatar);
        providerNameText = (TextView) findViewById(R.id.tv_service_provider_name);
        serviceDetailImage = (ImageView) findViewById(R.id.iv_service_detail);

        priceText = (TextView) findViewById(R.id.tv_service_price);
        serviceDescText = (TextView) findViewById(R.id.tv_service_desc);
        addrInfoLayout = (LinearLayout) findViewById(R.id.ll_addr_info);
        createAddrLayout = (RelativeLayout) findViewById(R.id.rl_create_addr);
		createAddrButton = (TextView) findViewById(R.id.tv_create_btn);
		orderNameText = (TextView) findViewById(R.id.tv_service_order_name);
		orderTelText = (TextView) findViewById(R.id.tv_service_order_tel);
		orderAddrText = (TextView) findViewById(R.id.tv_service_order_addr);
        payButton = (TextView) findViewById(R.id.btn_pay);
        paymentText = (TextView) findViewById(R.id.tv_payment);
        customerMessageEdit = (EditText) findViewById(R.id.et_customer_message);
        messageLengthText = (TextView) findViewById(R.id.tv_message_length);
        ViewUtils.bindCharCount(customerMessageEdit, messageLengthText,
                100, getActivity());

        // All four listeners route to onClick, which tells them apart by view id.
        providerLayout.setOnClickListener(this);
        createAddrButton.setOnClickListener(this);
		addrInfoLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
	}
    /**
     * 服务提供者信息
     */
    private void fillProviderInfo() {
        // Both metas are needed here; if either is missing the provider section keeps its layout
        // defaults.
        if (productMeta != null && providerMeta != null) {
            String provider_avatar_url = providerMeta.getAvatar_image_url();
            String provider_name = providerMeta.getName();
            String product_detail_image_url = productMeta.getImage();
            String product_desc = productMeta.getDescription();
            String product_price = StringUtils.formatPrice(productMeta.getPrice());

            ImageLoader.getInstance().displayUrlMediumDefault(provider_avatar_url, providerAvatarView);
            ImageLoader.getInstance().displayUrlRound(product_detail_image_url, serviceDetailImage);
            providerNameText.setText(provider_name);
            serviceDescText.setText(product_desc);
            // The price is formatted by formatPrice and then placed into the order_shop_amount
            // template, the same way fillPaymentText builds it.
            priceText.setText(String.format(getString(R.string.order_shop_amount), product_price));
        }
    }
    private void setupServiceMode() {
        if (productMeta != null) {
            // Mode 1 shows only the customer radio and mode 2 only the provider block. In each of
            // these the single option is pre-checked and made unclickable so it cannot be toggled
            // off, and the mode is copied into the order entry.
            int service_mode = productMeta.getCome_to_provider();
            switch (service_mode) {
                case 1:
                    toCustomerRadio.setVisibility(View.VISIBLE);
                    toProviderLayout.setVisibility(View.GONE);
                    toCustomerRadio.setChecked(true);
                    toCustomerRadio.setClickable(false);
                    orderProductMeta.setCome_to_provider(1);
                    break;
                case 2:
                    toCustomerRadio.setVisibility(View.GONE);
                    toProviderLayout.setVisibility(View.VISIBLE);
                    toProviderRadio.setChecked(true);
                    toProviderRadio.setClickable(false);
                    orderProductMeta.setCome_to_provider(2);
                    break;
                case 3:
                    // Mode 3 shows both options with neither checked, so submitOrder refuses the
                    // order until the user picks one; MutualRadioListener links the two radios.
                    toCustomerRadio.setVisibility(View.VISIBLE);
                    toProviderLayout.setVisibility(View.VISIBLE);

                    new MutualRadioListener(toCustomerRadio, toProviderRadio)
                        .setSelectionListener(new ComeToProviderListener(this));
                    break;
                // Any other mode leaves the radios as the layout defines them and sets no
                // come_to_provider on the order entry.
                default:
                    break;
            }
        }
    }
    /**
     * Only the callback is used; the enableGps argument is not passed on to LocationHelper.
     */
    final void requestLocation(boolean enableGps, LocationHelper.LocationCallback callback) {
        new LocationHelper(this).requestLocation(callback);
    }

    AMapLocation getLocation() {
        return zhiyueModel.getLocation();
    }

    /**
     * Uses the first entry of the provider's detail list. A missing detail, an empty list, an
     * unparsable coordinate or a null location all end in the catch and show the unknown-distance
     * text. formatDistance takes longitude before latitude for each point.
     */
    final void updateDistance() {
        try {
            LatLng providerPoint = new LatLng(Double.parseDouble(providerMeta.getDetail().get(0).getLocation_latitude()),
                    Double.parseDouble(providerMeta.getDetail().get(0).getLocation_longitude()));
            LatLng locationPoint = new LatLng(getLocation().getLatitude(), getLocation().getLongitude());

            String distance = StringUtils.formatDistance(providerPoint.longitude, providerPoint.latitude,
                    locationPoint.longitude, locationPoint.latitude);

            providerDistanceText.setText(distance);
        } catch(Exception e) {
            providerDistanceText.setText(R.string.provider_distance_unkown);
        }
    }
    private String getMsg() {
        // The message is trimmed. The result is null only when the edit view was never bound.
        return customerMessageEdit != null ? customerMessageEdit.getText().toString().trim() : null;
    }
    /**
     * Builds the label followed by the price, and colours and bolds only the price part. Example:
     * a 5-character label and a 4-character price give a span from 5 to 9. The colour span is
     * EXCLUSIVE_INCLUSIVE, so text appended at the end would take the colour but not the bold.
     */
    private void fillPaymentText() {
        if(productMeta != null) {
            String paymentValue = getString(R.string.payment_value);
            String price = String.format(getString(R.string.order_shop_amount), StringUtils.formatPrice(productMeta.getPrice()));
            String paymentText = paymentValue + price;
            SpannableStringBuilder payStr = new SpannableStringBuilder(paymentText);
            payStr.setSpan(
                    new ForegroundColorSpan(getResources().getColor(
                            R.color.iOS7_f0__district)), paymentValue.length(),
                    paymentText.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            payStr.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    paymentValue.length(),
                    paymentText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            this.paymentText.setText(payStr);
        }
    }
    /**
     * True only when neither radio is checked, the state that mode 3 starts in.
     */
    private boolean noServiceModeChecked() {
        if (!toProviderRadio.isChecked() && !toCustomerRadio.isChecked()) {
            return true;
        }

        return false;
    }

    private void submitOrder(View view) {
        // The button is disabled to block repeated taps. Each early return re-enables it, and on
        // the submit path the view is passed to CreateOrderCallback.
        view.setClickable(false);

        final String address_id = createOrderMeta.getAddress_id();
        // The address id is present only after showAddress received a non-null address.
        if(StringUtils.isBlank(address_id)) {
            noticeRes(R.string.address_cannot_empty);
            view.setClickable(true);
            return;
        }
        if(noServiceModeChecked()) {
            notice("请至少选择一种服务方式");
            view.setClickable(true);
            return;
        }
        createOrderMeta.setComment(getMsg());

        // The quantity is fixed at 1. The product list is rebuilt on each attempt, so a retried
        // submission still carries one entry.
        orderProductMeta.setQuantity(1);

        List<CreateOrderProductMeta> productMetas = new ArrayList<>();
        productMetas.add(orderProductMeta);

        createOrderMeta.setProducts(productMetas);
        //提交订单
        orderService.createOrder(createOrderMeta, new CreateOrderCallback(this, view));
    }
	@Override
	public void onClick(View v) {
		// The trace enter and exit calls bracket the whole switch; an exception inside it would
		// skip the exit call.
		NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_addr_info:
                // 选择地址，跳转到地址管理页面,第二个参数是给地址管理页面传的信息
                ServiceAddrManagerActivity.startSelect(getActivity(), getAddressDetail(), 1);
                break;
            case R.id.tv_create_btn:
                // Request code 10 makes onActivityResult reload the default address when the
                // creation screen returns RESULT_OK.
                AddrCreateActivity.startCreate(getActivity(), 10);
                break;
            case R.id.ll_provider:
                // This assumes providerMeta is non-null; fillProviderInfo guards against null, but
                // this line does not.
                UserProfileNavigator.startUserInfoById(getActivity(),
                        providerMeta.getApp_customer_id(), false);
                break;
            case R.id.btn_pay:
                submitOrder(v);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other results from the creation screen, such as a cancel, leave the current address as
        // it is.
        if(requestCode == 10) {
            if(resultCode == Activity.RESULT_OK) {
                loadDefaultAddress();
            }
        } else if(requestCode == 1) { // 进入下级页面回来
            if (resultCode == 11) { // 选择地址后返回
                // data is read without a null check, so the picker must send an intent with result
                // code 11.
                AddressDetailMeta addressDetail = (AddressDetailMeta) data.getSerializableExtra("com.dormevio.zhiyue.android.addrmeta");
                // showAddress writes address_id into createOrderMeta, so submitOrder sends
                // whichever address was last shown. A null extra switches back to the
                // create-address layout and clears the previous address_id.
                showAddress(addressDetail);
                if (addressDetail == null) {
                    createOrderMeta.setAddress_id(null);
                }
                // The stored address is handed to the picker the next time the address block is
                // tapped.
                setAddressDetail(addressDetail);
            }
        }
    }
}
