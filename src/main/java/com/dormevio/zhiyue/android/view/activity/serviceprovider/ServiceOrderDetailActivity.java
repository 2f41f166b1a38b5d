/*
 * Shows one service order and lets the user act on it, seen either from the buyer side or, when
 * the role extra equals "order_service_type_my_order_receive", from the provider side. onCreate
 * reads that role string, then loadOrderDetail finds the views and asks ServiceOrderTask for the
 * matching detail. bindOrderDetail renders whatever the orderDetail field holds, choosing hints,
 * sections and phone numbers by order status, role and refund state. Clicks lead to calling,
 * chatting, QR scanning, cancelling or paying, and results from those screens come back through
 * onActivityResult. A buyer's order that is waiting for service gets a QR code and a one-thread
 * poller, which finish and onDestroy stop.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.enumType.MallEnumType;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMetaRefund;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapScaler;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.activity.intent.ServiceRequestLauncher;
import com.dormevio.zhiyue.android.view.order.AuthTask;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.order.ServiceOrderTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 订单详情
 */
@NBSInstrumented
public class ServiceOrderDetailActivity extends BaseServiceActivity implements View.OnClickListener {

    /**
     * Opens the buyer view with startActivity. The role value matches the exact
     * "order_service_type_my_order_" checks, which enable chatting with the provider, the 24-hour
     * payment hint and polling. No caller receives the result that onActivityResult sets.
     */
    static public void launchMyOrder(Activity activity, String orderId) {
        Intent intent = new Intent(activity, ServiceOrderDetailActivity.class);
        intent.putExtra("order_service_type_key", "order_service_type_my_order_");
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    /**
     * The type is stored as given. Only "order_service_type_my_order_receive" selects the provider
     * side. Any other value takes the buyer-side paths, except where the code compares with
     * "order_service_type_my_order_" exactly. The caller gets RESULT_OK after a successful
     * payment, request 101 or scan.
     */
    public static void launchForResult(Activity activity, String orderId, int requestCode, String type) {
        Intent intent = new Intent(activity, ServiceOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("order_service_type_key", type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Set in loadOrderDetail from the "orderId" extra and reused as the payment target. If the
     * extra is missing it is null, and that null is still passed to the task.
     */
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_service_order_detail);
        // Must be read before loadOrderDetail, because it picks the endpoint and every role branch
        // in bindOrderDetail. A missing extra leaves it null, which behaves as the buyer side in
        // the TextUtils.equals checks.
        type = getIntent().getStringExtra("order_service_type_key");
        initHeader(R.string.order_detail_title, 0, 0);

        // loadOrderDetail also calls initViews, so the view fields are only usable after this
        // call.
        loadOrderDetail();
    }

    /**
     * Stays null until the detail has been fetched. The phone, chat and pay clicks and
     * callProvider read it directly, so they assume the data is already loaded.
     */
    OrderDetailDataMeta orderDetail;
    private RoundImageView productImage, providerPortrait;

    private TextView moneyView, specialDiscountView, payMoneyView, orderNumView, createTimeView, messageView, couponView, statusDescView, tvName, phoneView, locationView,
            serviceWayView,
            payTimeView, providerNameView, payStatusView, dealTimeView, productDescView;
    private LinearLayout messageLayout, telLayout;

    private Button cancelButton, orderButton;

    /**
     * Must run before bindOrderDetail and before any click. The four listeners set here, plus the
     * service button registered in bindOrderDetail, are the ids that onClick handles.
     */
    private void initViews() {
        payStatusView = (TextView) findViewById(R.id.tv_lsod_pay_status);
        statusDescView = (TextView) findViewById(R.id.tv_lsod_status_desc);
        tvName = (TextView) findViewById(R.id.tv_service_order_detail_name);
        phoneView = (TextView) findViewById(R.id.tv_service_order_detail_phone);
        locationView = (TextView) findViewById(R.id.tv_lsod_order_detail_location);
        providerPortrait = (RoundImageView) findViewById(R.id.riv_isi_portrait);//服务者头像
        providerNameView = (TextView) findViewById(R.id.tv_isi_name);//服务者昵称
        productImage=(RoundImageView)findViewById(R.id.riv_isi_portrait_big);
        productDescView = (TextView) findViewById(R.id.tv_isi_desc);//商品名称简介
        moneyView = (TextView) findViewById(R.id.tv_isi_money);//商品现价
        serviceWayView = (TextView) findViewById(R.id.tv_lsod_order_detail_service_way);//服务方式
        specialDiscountView = (TextView) findViewById(R.id.tv_lsod_order_detail_special_discount);//特别优惠
        couponView = (TextView) findViewById(R.id.tv_lsod_order_detail_coupon);//平台优惠券
        payMoneyView = (TextView) findViewById(R.id.tv_lsod_order_detail_pay_money);//实际付款
        messageView = (TextView) findViewById(R.id.tv_lsod_message);//留言
        orderNumView = (TextView) findViewById(R.id.tv_lsod_order_num);//订单号
        createTimeView = (TextView) findViewById(R.id.tv_lsod_order_create_time);//下单时间
        payTimeView = (TextView) findViewById(R.id.tv_lsod_order_pay_time);//付款时间
        dealTimeView = (TextView) findViewById(R.id.tv_lsod_order_deal_time);//交易时间
        messageLayout = (LinearLayout) findViewById(R.id.iv_lsod_message);//点击要跳转到聊天界面
        telLayout = (LinearLayout) findViewById(R.id.tv_asd_tel);//点击要跳转到拨打电话界面

        cancelButton = (Button) findViewById(R.id.bt_lsod_cancle);
        orderButton = (Button) findViewById(R.id.bt_lsod_order);
        cancelButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        telLayout.setOnClickListener(this);
    }

    /**
     * bindOrderDetail fills these. mobile is the other party's number, and telephone is the first
     * product's landline. Both stay null until a bind runs with a non-empty product list.
     */
    String mobile, telephone;

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the whole switch. Every case ends in break, so exit
        // is reached unless a branch throws.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            //拨打电话
            case (R.id.tv_asd_tel):
                // Without products the recorded product id stays "0". Only the first product's id
                // is ever recorded.
                String productId = "0";//记录录音购买通话
                List<ProductMeta> products = orderDetail.getProducts();
                if (products != null && products.size() > 0) {
                    productId = products.get(0).getProduct_id();
                }
                // The provider side dials the shipping phone directly: no choice dialog and no
                // provider-view record. The buyer side goes through callProvider instead.
                if (TextUtils.equals("order_service_type_my_order_receive", type)) {//我的订单-接受列表
                    if (StringUtils.isNotBlank(mobile)) {
                        Uri uri = Uri.parse("tel:" + mobile);
                        // ACTION_CALL places the call without showing the dialer and needs the
                        // call-phone permission. The call is then logged with its number and
                        // product id.
                        startActivity(new Intent(Intent.ACTION_CALL, uri));
                        CallAction calls = new CallAction(ZhiyueApplication.getInstance());
                        calls.recordCall(mobile, productId);
                    }
                } else {//我的订单-发出列表
                    callProvider(mobile, telephone, productId);
                }
                break;
            //消息聊天
            case R.id.iv_lsod_message:
                User user = ZhiyueApplication.getInstance().getModel().getUser();
                // A missing or anonymous user gets a login prompt, whose confirm button
                // OrderDetailLoginClickListener handles. No chat starts in that case.
                if (user == null || user.isAnonymous()) {
                    CommonDialogs.showSimpleCancelableDialog(getActivity(), getActivity().getLayoutInflater(), getActivity().getString(R.string.ask_login),
                            getActivity().getString(R.string.action_ask_login), getActivity().getString(R.string.btn_login), true, new OrderDetailLoginClickListener(this));
                } else {
                    // The buyer chats with the provider through the order's app_customer_id. Other
                    // roles chat with the customer, and nothing happens when customer_info is
                    // absent or its id is blank.
                    if (com.dormevio.zhiyue.android.utils.StringUtils.equals(type, "order_service_type_my_order_")) {
                        ChattingStarter.startPrivateChatting(this, orderDetail.getProvider_name(), orderDetail.getApp_customer_id());//买方 与卖家聊天
                    } else {
                        if (orderDetail.getCustomer_info() != null && com.dormevio.zhiyue.android.utils.StringUtils.isNotBlank(orderDetail.getCustomer_info().getApp_customer_id())) {
                            ChattingStarter.startPrivateChatting(this, orderDetail.getCustomer_info().getName(), orderDetail.getCustomer_info().getApp_customer_id());//卖方 与买家聊天
                        }
                    }
                }
                break;
            case (R.id.bt_lsod_service):
                // Request code 300 comes back to onActivityResult, where only result code 301
                // closes this screen.
                ServiceRequestLauncher.startQrScanForResult(this, "", "", "key_from_order_detail", 300);
                break;
            //取消订单
            case R.id.bt_lsod_cancle:
                confirmCancelOrder();
                break;
            //去支付
            case R.id.bt_lsod_order:
                // The total is turned into a string by concatenation, and request code 100 is
                // handled in onActivityResult.
                ServicePaymentPatternActivity.startPaymentForResult(this, orderId, orderDetail.getTotal()+"", 100);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * With only a mobile, it dials the mobile; with only a landline, it dials the landline; with
     * both, it shows a choice dialog; with neither, nothing is dialed. For example, mobile "" with
     * landline set makes the first test true and takes the landline branch.
     */
    private void callProvider(final String mobileTelephone, final String landlineTelephone, final String productsId) {
        if (TextUtils.isEmpty(mobileTelephone) || TextUtils.isEmpty(landlineTelephone)) {
            if (!TextUtils.isEmpty(mobileTelephone)) {
                Uri uri = Uri.parse("tel:" + mobileTelephone);
                startActivity(new Intent(Intent.ACTION_CALL, uri));
                CallAction calls = new CallAction(ZhiyueApplication.getInstance());
                calls.recordCall(mobileTelephone, productsId);
            } else if (!TextUtils.isEmpty(landlineTelephone)) {
                Uri uri = Uri.parse("tel:" + landlineTelephone);
                startActivity(new Intent(Intent.ACTION_CALL, uri));
                CallAction calls = new CallAction(ZhiyueApplication.getInstance());
                calls.recordCall(landlineTelephone, productsId);
            }

        } else {
            // 手机和座机都有时让用户选择拨打哪一个
            CommonDialogs.showTelephoneDialog(this,
                    mobileTelephone, landlineTelephone,
                    new OrderCallPhoneListener(this, mobileTelephone, productsId, landlineTelephone)).show();
        }

        // Runs after every branch, including when no number was dialed, and reads orderDetail's
        // provider id.
        AuthTask authTask = new AuthTask(ZhiyueApplication.getInstance());
        authTask.recordViewProvider(orderDetail.getProvider_id(), null);

    }

    /**
     * A plain confirm dialog. CancelOrderClickListener handles the OK button and
     * CancelOrderDismissClickListener handles the dismiss.
     */
    private void confirmCancelOrder() {
        CommonDialogs.showSimpleDialog(this.getActivity(), getLayoutInflater(), "确定取消订单？", null
                , getString(R.string.btn_ok),
                new CancelOrderClickListener(this), new CancelOrderDismissClickListener(this));
    }

    //获取订单详情(step1)
    private void loadOrderDetail() {
        Intent intent = getIntent();
        initViews();
        // With no Intent, a toast is shown and the screen closes without loading anything.
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            if (TextUtils.equals("order_service_type_my_order_receive", type)) {//我的订单-接受列表
                // The provider side uses the received-order endpoint with OrderDetailCallback.
                // Every other role uses loadOrderDetail with OrderDetailReloadCallback. Both
                // callbacks get this activity.
                new ServiceOrderTask(ZhiyueApplication.getInstance()).loadReceivedOrderDetail(orderId, new OrderDetailCallback(this));
            } else {
                new ServiceOrderTask(ZhiyueApplication.getInstance()).loadOrderDetail(orderId, new OrderDetailReloadCallback(this));
            }
        } else {
            ToastUtils.show(this, "数据不能为空");
            finish();
        }
    }

    //绑定订单详情数据 (step2)
    final void bindOrderDetail() {
        // Nothing is bound unless orderDetail is non-null and has at least one product. Otherwise
        // every view keeps its layout state and mobile and telephone stay unset.
        if (orderDetail != null) {
            List<ProductMeta> productList = orderDetail.getProducts();
            if (productList != null && productList.size() > 0) {
                // The contact block starts hidden. Only the buyer-side WAIT_PAY and WAIT_SERVICE
                // branches below show it again.
                findViewById(R.id.ll_lsod_contact).setVisibility(View.GONE);
                com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta product = productList.get(0);
                ImageLoader.getInstance().displayUrlStyledCore(product.getImage(), productImage, ImageLoader.getSquareStyle());
                moneyView.setText("￥" + com.dormevio.zhiyue.android.utils.StringUtils.formatPrice(product.getPrice()));
                productDescView.setText(product.getName());
                TextView address = (TextView) findViewById(R.id.tv_lsod_order_address);
                TextView phone = (TextView) findViewById(R.id.tv_lsod_order_detail_phone);

                int orderStatus = orderDetail.getOrder_status_id();//订单状态
                payStatusView.setText(MallEnumType.OrderStatus.getOrderStatus(orderStatus).getName());
                payStatusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iv_service_order_status_status, 0);

                // WAIT_PAY hides the address. WAIT_SERVICE and END/WAIT_REVIEWS show the address
                // and phone. CLOSE and CANCEL hide the address. Any other status leaves these
                // sections as the layout sets them.
                if (MallEnumType.OrderStatus.getOrderStatus(orderStatus) == MallEnumType.OrderStatus.WAIT_PAY) {
                    if (com.dormevio.zhiyue.android.utils.StringUtils.equals("order_service_type_my_order_", type)) {
                        findViewById(R.id.ll_lsod_contact).setVisibility(View.VISIBLE);
                        statusDescView.setVisibility(View.VISIBLE);
                        statusDescView.setText("请在24小时内支付，否则订单将被取消");
                    } else {
                        statusDescView.setVisibility(View.GONE);
                    }
                    findViewById(R.id.ll_lsod_address).setVisibility(View.GONE);
                } else if (MallEnumType.OrderStatus.getOrderStatus(orderStatus) == MallEnumType.OrderStatus.WAIT_SERVICE) {
                    if (TextUtils.equals("order_service_type_my_order_receive", type)) {//我的订单-接受列表
                        // The service button shows only for the provider in WAIT_SERVICE. Its
                        // listener is set here because initViews does not register it.
                        findViewById(R.id.bt_lsod_service).setVisibility(View.VISIBLE);
                        findViewById(R.id.bt_lsod_service).setOnClickListener(this);
                        statusDescView.setVisibility(View.VISIBLE);
                        statusDescView.setText("主动联系对方会获得更高满意度哦");
                    } else {
                        statusDescView.setVisibility(View.VISIBLE);
                        statusDescView.setText("亲，服务者马上就会联系您，请耐心等待");
                        findViewById(R.id.ll_lsod_contact).setVisibility(View.VISIBLE);
                        // A buyer waiting for service can no longer pay, so the pay button is
                        // hidden and cancel is offered instead.
                        orderButton.setVisibility(View.GONE);
                        cancelButton.setVisibility(View.VISIBLE);
                    }

                    findViewById(R.id.ll_lsod_address).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_lsod_phone).setVisibility(View.VISIBLE);

                    address.setText("             " + orderDetail.getProvider_where());
                    phone.setText(orderDetail.getProvider_telephone());
                } else if (MallEnumType.OrderStatus.getOrderStatus(orderStatus) == MallEnumType.OrderStatus.CLOSE
                        || MallEnumType.OrderStatus.getOrderStatus(orderStatus) == MallEnumType.OrderStatus.CANCEL//交易关闭和交易取消不显示
                        ) {
                    findViewById(R.id.ll_lsod_address).setVisibility(View.GONE);
                } else if (MallEnumType.OrderStatus.getOrderStatus(orderStatus) == MallEnumType.OrderStatus.END//已完成
                        || MallEnumType.OrderStatus.getOrderStatus(orderStatus) == MallEnumType.OrderStatus.WAIT_REVIEWS//待评论
                        ) {
                    findViewById(R.id.ll_lsod_address).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_lsod_phone).setVisibility(View.VISIBLE);
                    address.setText("             " + orderDetail.getProvider_where());
                    phone.setText(orderDetail.getProvider_telephone());
                }
                //找谁--显示实现
                telephone = product.getLandline();

                // Each side sees the other party's phone, and the come_to_provider wording is
                // mirrored. For example, value 2 reads "对方找我" for the provider but "我找对方" for the
                // buyer. Value 3 reads "均可", and any other value reads "状态有误". The value is
                // compared as a string, so both numbers and strings match.
                if (TextUtils.equals("order_service_type_my_order_receive", type)) {//服务者收到的订单
                    if (orderDetail != null && com.dormevio.zhiyue.android.utils.StringUtils.isNotBlank(orderDetail.getShipping_telephone())) {
                        // mobile is only overwritten when a number is present. When it is blank
                        // the phone row is hidden, so its click cannot fire.
                        mobile = orderDetail.getShipping_telephone();
                        telLayout.setVisibility(View.VISIBLE);
                    } else {
                        telLayout.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals("1", product.getCome_to_provider() + "")) {
                        serviceWayView.setText("我找对方");
                    } else if (TextUtils.equals("2", product.getCome_to_provider() + "")) {
                        serviceWayView.setText("对方找我");
                    } else if (TextUtils.equals("3", product.getCome_to_provider() + "")) {
                        serviceWayView.setText("均可");
                    } else {
                        serviceWayView.setText("状态有误");
                    }
                } else {//买方看到的订单（即服务者返回的都为商家电话）
                    if (orderDetail != null && com.dormevio.zhiyue.android.utils.StringUtils.isNotBlank(orderDetail.getProvider_telephone())) {
                        mobile = orderDetail.getProvider_telephone();
                        telLayout.setVisibility(View.VISIBLE);
                    } else {
                        telLayout.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals("1", product.getCome_to_provider() + "")) {
                        serviceWayView.setText("对方找我");
                    } else if (TextUtils.equals("2", product.getCome_to_provider() + "")) {
                        serviceWayView.setText("我找对方");
                    } else if (TextUtils.equals("3", product.getCome_to_provider() + "")) {
                        serviceWayView.setText("均可");
                    } else {
                        serviceWayView.setText("状态有误");
                    }
                }

                // The refund state runs after the status hints and overrides them. Status 1 shows
                // 退款中 and status 2 shows 退款完成, for example replacing the buyer's waiting hint.
                // Other values keep the earlier text.
                OrderDetailDataMetaRefund refundMeta = orderDetail.getRefund();
                if (refundMeta != null) {
                    int refundStatus = refundMeta.getRefund_status();
                    if (1 == refundStatus) {
                        statusDescView.setVisibility(View.VISIBLE);
                        statusDescView.setText("退款中");
                    } else if (2 == refundStatus) {
                        statusDescView.setText("退款完成");
                        statusDescView.setVisibility(View.VISIBLE);
                    }
                }

                //联系信息
                tvName.setText(orderDetail.getShipping_fullname());
                // The contact details are bound for every status, even when their sections are
                // hidden.
                phoneView.setText(orderDetail.getShipping_telephone());
                locationView.setText("            " + orderDetail.getShipping_address());
                providerNameView.setText(orderDetail.getProvider_name());

                // A blank avatar URL falls back to a fixed drawable URI in the same avatar style.
                if (StringUtils.isNotBlank(orderDetail.getAvatar_image_url())) {
                    ImageLoader.getInstance().displayUri(orderDetail.getAvatar_image_url(), providerPortrait,
                            ImageLoader.getUserAvatarStyle());
                } else {
                    ImageLoader.getInstance().displayUri("drawable://2130837934", providerPortrait,
                            ImageLoader.getUserAvatarStyle());
                }

                // Both discount rows always show zero, and the paid amount is the order total with
                // nothing subtracted.
                specialDiscountView.setText("-" + getString(R.string.char_money) + StringUtils.formatDiscount(0));//特别优惠
                couponView.setText("-" + getString(R.string.char_money) + StringUtils.formatDiscount(0));//平台优惠卷

                payMoneyView.setText(getString(R.string.char_money) + StringUtils.formatAmount(orderDetail.getTotal()));//实付款
                messageView.setText("             " + orderDetail.getComment());//买家留言
                orderNumView.setText(getString(R.string.order_number_) + "        " + orderDetail.getOrder_id());
                //下单时间,付款时间,交易时间不一定能获取的到
                List<OrderDetailDataMeta> historyList = orderDetail.getHistories();
                // The pay and deal times default to "无" only when a history exists, and the create
                // time has no default. Each entry fills the time for its status: WAIT_PAY sets the
                // create time, WAIT_SERVICE the pay time and WAIT_REVIEWS the deal time. A later
                // entry of the same status overwrites an earlier one.
                if (historyList != null && historyList.size() > 0) {
                    payTimeView.setText(getString(R.string.order_pay_time) + "        " + "无");
                    dealTimeView.setText(getString(R.string.order_deal_time) + "        " + "无");
                    for (int i = 0; i < historyList.size(); i++) {
                        OrderDetailDataMeta tempHistoryData = historyList.get(i);
                        if (MallEnumType.OrderStatus.getOrderStatus(tempHistoryData.getOrder_status_id()).getValue() == MallEnumType.OrderStatus.WAIT_PAY.getValue()) {
                            createTimeView.setText(getString(R.string.order_create_time) + "        " + tempHistoryData.getDate_added());
                        }else if (MallEnumType.OrderStatus.getOrderStatus(tempHistoryData.getOrder_status_id()).getValue() == MallEnumType.OrderStatus.WAIT_SERVICE.getValue()) {
                            payTimeView.setText(getString(R.string.order_pay_time) + "        " + tempHistoryData.getDate_added());
                        }else if (MallEnumType.OrderStatus.getOrderStatus(tempHistoryData.getOrder_status_id()).getValue() == MallEnumType.OrderStatus.WAIT_REVIEWS.getValue()) {
                            dealTimeView.setText(getString(R.string.order_deal_time) + "        " + tempHistoryData.getDate_added());
                        }
                    }
                }

                // The QR section appears only on the buyer side while the order waits for service.
                // With empty QR info the section shows an empty image. A WriterException hides
                // just the image.
                if (MallEnumType.OrderStatus.getOrderStatus(orderDetail.getOrder_status_id()) == MallEnumType.OrderStatus.WAIT_SERVICE
                        && !TextUtils.equals("order_service_type_my_order_receive", type)) {//“待服务”的订单
                    findViewById(R.id.ll_lsod_code).setVisibility(View.VISIBLE);
                    ImageView code = (ImageView) findViewById(R.id.iv_lsod_code);
                    if (!TextUtils.isEmpty(orderDetail.getQr_code_info())) {
                        DisplayMetrics metrics = ((ZhiyueApplication) getApplication()).getSystemManagers()
                                .getDisplayMetrics();
                        // 150 dp converted to pixels. For example, a density of 2.0 gives a 300 by
                        // 300 bitmap.
                        int imgW = (int) (metrics.density * 150.0f);
                        int imgH = (int) (metrics.density * 150.0f);
                        try {
                            Bitmap bmp = BitmapScaler.createQrCode(orderDetail.getQr_code_info(), imgW,
                                    imgH);
                            code.setImageBitmap(bmp);
                        } catch (com.google.zxing.WriterException e) {
                            e.printStackTrace();
                            code.setVisibility(View.GONE);
                        }
                    }

                    // Polling starts only for the exact buyer role string, so other non-provider
                    // roles see the QR without refreshing.
                    if (TextUtils.equals("order_service_type_my_order_", type)) {
                        startPolling();
                    }
                }
            }
        }
    }

    Handler handler = new OrderDetailHandler(this);

    @Override
    public void finish() {
        super.finish();
        // The poller is shut down here and again in onDestroy, so every path that closes the
        // screen through finish() also stops the background fetches. shutdownNow interrupts a
        // fetch that is already running.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdownNow();
        }
    }

    @Override
    protected void onDestroy() {
        // Repeats the check from finish so a destroy that skips finish also stops the poller. The
        // isShutdown guard turns the second call into a no-op.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Payment (100) and request 101 pass RESULT_OK back and close the screen. The scan (300)
        // counts only with result code 301. Any other result leaves the screen open and does not
        // reload it.
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case 300:
                if (resultCode == 301) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }
    }

    /**
     * The scheduler and task are created once and reused. Once finish or onDestroy has shut the
     * scheduler down, it stays non-null, and scheduling on it again is rejected by the executor.
     * So this must only run while the screen is alive.
     */
    private void startPolling() {
        if (scheduler == null)
            scheduler = Executors.newScheduledThreadPool(1);
        if(runnable == null)
            runnable = new OrderFetchTask(this);
        // Polls every 3000 ms after a 100 ms delay. Each call adds another periodic task to the
        // same single-thread executor, so a second bind while still waiting for service runs the
        // fetch twice per period. The executor is stopped in finish() and onDestroy().
        scheduler.scheduleAtFixedRate(runnable, 100,
                3000, TimeUnit.MILLISECONDS);
    }

    /**
     * Null until the first poll. Both finish and onDestroy check for null before shutting it down.
     */
    ScheduledExecutorService scheduler;

    private Runnable runnable;

    /**
     * The role string from the "order_service_type_key" extra, read in onCreate and compared
     * throughout with TextUtils.equals or StringUtils.equals.
     */
    private String type;
}
