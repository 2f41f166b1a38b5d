/*
 * Shows the detail screen for one placed order, identified by the order id and type in the
 * launching intent. onCreate looks the order up in the application's placed-order list manager and
 * shows it at once, or fetches it with loadOrder when the lookup returns null. showOrder then
 * fills the info rows, the product rows and a status-dependent set of three action buttons, whose
 * layout differs for types that OrderPlacedListActivity.isReceivedType accepts. Listeners and
 * loader callbacks receive this activity; the two inner callbacks disable the buttons while an
 * action runs, dismiss the shared loading dialog, and on success return RESULT_OK with the order
 * id and call reloadOrder. Some orders with a visible QR code start a Handler that posts
 * OrderLoadRunnable after 5 seconds; it is stopped on pause, finish and destroy and restarted on
 * resume.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapScaler;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.ListDialogFactory;
import com.dormevio.zhiyue.android.view.widget.NLPullRefreshView;

import java.util.List;

/**
 * slidingMenu and initSlidingMenu come from FrameActivity; getActivity, showToast and
 * showToastMessage, used throughout, are also inherited rather than declared here.
 */
public class OrderPlacedDetailActivity extends FrameActivity {
    /**
     * Order being shown; it stays null until the list-manager lookup or a loader fills it.
     * showOrder does nothing while it is null, and the bind methods dereference it without checks.
     */
    OrderOrderMeta order;

    NLPullRefreshView refreshView;

    Button applyButton;
    Button cancelButton;
    Button confirmButton;
    /**
     * Loading dialog created by showLoading; both inner callbacks call dismiss on it as their
     * first step, so showLoading has to run before any action whose result they handle.
     */
    Dialog dialog;
    /**
     * Starts as the intent extra and is overwritten with order.getOrderId() in bindStatus;
     * reloadOrder loads this id and buildResultIntent returns it.
     */
    String orderId;
    /**
     * Type string from the intent; it is the key for findOrder together with the id, and
     * isReceivedType on it chooses which branch of bindStatus and bindOrderInfo runs.
     */
    String type;
    /**
     * Kept from bindProducts so the status 14/15 case of the non-received branch in bindStatus can
     * check whether the order has exactly one product.
     */
    List<OrderProductCountMeta> products;
    /**
     * Holds only the last product from the loop in bindProducts; each row gets its own product
     * through the ProductClickListener created in addProductView.
     */
    OrderProductCountMeta product;
    String imageId;
    /**
     * Read from the intent; showOrder opens the share discount dialog while it is true and then
     * clears it, so later calls to showOrder don't open the dialog again.
     */
    boolean showShareDiscount;

    /**
     * Assigned in bindOrderInfo and used again in bindStatus to set the icons beside the name and
     * phone rows, so bindOrderInfo must run before bindStatus.
     */
    View customerNameView;
    View customerPhoneView;

    /**
     * Both are non-null only between startTimer and stopTimer; stopTimer checks both before
     * removing callbacks and then clears them.
     */
    Handler handler = null;
    Runnable runnable = null;
    /**
     * Set to true in bindStatus when a QR code is shown for status 3 or 1; nothing in this class
     * sets it back to false, so it keeps gating stopTimer and the restart in onResume.
     */
    boolean timerActive = false;
    /**
     * Set by stopTimer and cleared by bindStatus or onResume; onResume restarts the timer only
     * when both this and timerActive are true.
     */
    boolean paused;

    /**
     * Result variant: when an action inside succeeds, this activity sets RESULT_OK with an intent
     * from buildResultIntent, which the caller can read with hasOrderId and getOrderId.
     */
    public static void startForResult(Activity activity, String orderId, String type, int requestCode) {
        Intent intent = new Intent(activity, OrderPlacedDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Plain start with the share discount flag false, so no dialog opens after binding.
     */
    public static void start(Activity activity, String orderId, String type) {
        startWithShareDiscount(activity, orderId, type, false);
    }

    /**
     * Not started for a result; the flag only decides whether showOrder opens the share discount
     * dialog on its first run.
     */
    public static void startWithShareDiscount(Activity activity, String orderId, String type, boolean showShareDiscount) {
        Intent intent = new Intent(activity, OrderPlacedDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        intent.putExtra("showShareDiscount", showShareDiscount);
        activity.startActivity(intent);
    }

    /**
     * Fixes the type to "0" and starts for a result; startTypeOne below fixes it to "1" and starts
     * without one.
     */
    public static void startTypeZeroForResult(Activity activity, String orderId,  int requestCode) {
        Intent intent = new Intent(activity, OrderPlacedDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", "0");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startTypeOne(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderPlacedDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", "1");
        activity.startActivity(intent);
    }

    /**
     * The layout is set before initSlidingMenu and findViewById so both can find their views; the
     * intent extras are read before the lookup because findOrder needs type and orderId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_detail_layout);

        super.initSlidingMenu();

        // The sliding menu exists only after initSlidingMenu, so its touch mode can be set only
        // after that call.
        slidingMenu.setTouchModeAbove(0);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        type = intent.getStringExtra("type");
        showShareDiscount = intent.getBooleanExtra("showShareDiscount", false);

        // The cached order is looked up by both type and id; a miss leads to the network load
        // below instead of showOrder.
        order = ((ZhiyueApplication) getApplication()).getModel()
                .getOrderManagers().getOrderPlacedListManager().findOrder(type, orderId);

        refreshView = (NLPullRefreshView) findViewById(R.id.refresh_order);
        // The pull-to-refresh listener receives this activity, so it can reach the package-visible
        // load and show methods.
        refreshView.setRefreshListener(new OrderPlacedDetailRefreshListener(this));

        // Only one of the two paths runs: a null lookup defers showing until loadOrder's callback
        // has an order.
        if (order == null) {
            loadOrder();
        } else {
            showOrder();
        }
    }

    /**
     * Stops any pending timer runnable so it doesn't run against a destroyed activity, then
     * recycles bitmaps held by the product list and the QR code views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerActive) {
            stopTimer();
        }
        BitmapRecycler.recycleViews(findViewById(R.id.order_detail_list));
        BitmapRecycler.recycleViews(findViewById(R.id.qrcode_order));
    }

    /**
     * Used when no cached copy exists; the result goes to PlacedOrderLoadCallback, while
     * reloadOrder uses a different listener for the same loader call.
     */
    final void loadOrder() {
        OrderItemLoader orderItemLoader = new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel());
        orderItemLoader.loadOrder(orderId, new PlacedOrderLoadCallback(this));
    }

    /**
     * The bind order matters: bindOrderInfo stores customerNameView and customerPhoneView and
     * bindProducts fills products, and bindStatus reads all three.
     */
    final void showOrder() {

        if (order != null) {
            bindOrderInfo();
            bindProducts();
            bindStatus();
            // The body is made visible only after all three binds, so partly bound views are never
            // shown.
            findViewById(R.id.body).setVisibility(View.VISIBLE);

            if (showShareDiscount) {
                new ShareDiscountDialog(getActivity(), new RefreshCallback(this)).show();
                showShareDiscount = false;
            }
        }

    }


    /**
     * Each info row is an included layout with a menu_name label and a menu_content value; most
     * values come from the order's data map by key, and the name falls back to the buyer's name
     * when the map has no "name".
     */
    private void bindOrderInfo() {
        View orderIdView = findViewById(R.id.order_id);
        View createTimeView = findViewById(R.id.order_create_time);
        customerNameView = findViewById(R.id.order_customer_name);
        View customerAddressView = findViewById(R.id.order_customer_address);
        View customerMessageView = findViewById(R.id.order_customer_message);
        View payWaysView = findViewById(R.id.order_pay_ways);
        customerPhoneView = findViewById(R.id.order_customer_phone);
        View dispatchWaysView = findViewById(R.id.order_dispatch_ways);
        View fetchAddressView = findViewById(R.id.order_fetch_address);
        View shopTelView = findViewById(R.id.order_shop_phone);

        ((TextView) orderIdView.findViewById(R.id.menu_name)).setText(R.string.order_number);
        ((TextView) orderIdView.findViewById(R.id.menu_content)).setText(order.getOrderId());
        ((TextView) createTimeView.findViewById(R.id.menu_name)).setText(R.string.order_time);
        ((TextView) createTimeView.findViewById(R.id.menu_content)).setText(DateUtils.formatDateTime(order.getCreateTime()));
        ((TextView) customerNameView.findViewById(R.id.menu_name)).setText(R.string.order_consigner);
        ((TextView) customerNameView.findViewById(R.id.menu_content)).setText(order.getData().get("name")==null?order.getBuyer().getName():order.getData().get("name"));
        ((TextView) customerPhoneView.findViewById(R.id.menu_name)).setText(R.string.shop_phone);
        ((TextView) customerPhoneView.findViewById(R.id.menu_content)).setText((CharSequence) order.getData().get("tel"));
        ((TextView) customerAddressView.findViewById(R.id.menu_name)).setText(R.string.admin_post_contact_title_address);
        ((TextView) customerAddressView.findViewById(R.id.menu_content)).setText((CharSequence) order.getData().get("addr"));
        // The message row is shown only for a non-blank "memo" and otherwise removed from the
        // layout with GONE.
        if(StringUtils.isNotBlank(order.getData().get("memo"))) {

            ((TextView) customerMessageView.findViewById(R.id.menu_name)).setText(R.string.order_consumer_message);
            ((TextView) customerMessageView.findViewById(R.id.menu_content))
                    .setText((CharSequence) order.getData().get("memo"));
        } else {
            customerMessageView.setVisibility(View.GONE);
        }

        ((TextView) payWaysView.findViewById(R.id.menu_name)).setText(R.string.order_pay_way);
        ((TextView) payWaysView.findViewById(R.id.menu_content)).setText(order.getPay().getPayStatusMessage());
        ((TextView) payWaysView.findViewById(R.id.menu_content)).setTextColor(getActivity().getResources().getColor(
                R.color.iOS7_d0));

        ((ImageView) customerPhoneView.findViewById(R.id.img_call)).setOnClickListener(new TelClickListener(this));


        // Both dispatch rows are hidden when the data map has neither "self" nor "toHome". When
        // both are "1", the toHome check runs second, so its label wins and the fetch address row
        // that the self branch made visible is hidden again.
        if (order.getData().get("self") == null && order.getData().get("toHome") == null) {
            dispatchWaysView.setVisibility(View.GONE);
            fetchAddressView.setVisibility(View.GONE);
        } else {
            if (order.getData().get("self") != null && "1".equals(order.getData().get("self"))) {
                ((TextView) dispatchWaysView.findViewById(R.id.menu_name)).setText(R.string.order_dispatch_way);
                ((TextView) dispatchWaysView.findViewById(R.id.menu_content)).setText(R.string.dispatch_self);

                fetchAddressView.setVisibility(View.VISIBLE);
                ((TextView) fetchAddressView.findViewById(R.id.menu_name)).setText(R.string.order_dispatch_address);
                ((TextView) fetchAddressView.findViewById(R.id.menu_content)).setText((CharSequence) order.getData().get(
                        "fetchAddress"));

            }
            if (order.getData().get("toHome") != null && "1".equals(order.getData().get("toHome"))) {
                ((TextView) dispatchWaysView.findViewById(R.id.menu_name)).setText(R.string.order_dispatch_way);
                ((TextView) dispatchWaysView.findViewById(R.id.menu_content)).setText(R.string.dispatch_to_home);

                fetchAddressView.setVisibility(View.GONE);

            }
        }

        // The shop phone row appears only for non-received types whose item owner has a non-blank
        // tel.
        if (StringUtils.isNotBlank(order.getItem().getOwner().getTel())&&!OrderPlacedListActivity.isReceivedType(type)) {
            ((TextView) shopTelView.findViewById(R.id.menu_name)).setText(R.string.order_shop_phone);
            ((TextView) shopTelView.findViewById(R.id.menu_content)).setText(order.getItem().getOwner().getTel());
        } else {
            shopTelView.setVisibility(View.GONE);
        }

        // The group block needs both the group order type and a non-null group; otherwise it is
        // hidden.
        if (order.getType() == OrderOrderMeta.ORDER_GROUP_TYPE && order.getGroup() != null) {
            findViewById(R.id.group_buy_info).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.group_buying_time_begin)).setText(DateUtils.formatDateTime(order.getGroup()
                    .getStartTime()));
            ((TextView) findViewById(R.id.group_buying_time_end)).setText(DateUtils.formatDateTime(order.getGroup()
                    .getCloseTime()));
            ((TextView) findViewById(R.id.group_buying_amount_begin)).setText(order.getGroup().getMinAmount());
            ((TextView) findViewById(R.id.group_buying_amount_join)).setText(order.getGroup().getSellAmount());

            // Fills the countdown fields once from the group's close time; this method does not
            // update them again.
            updateCountdown(order.getGroup().getCloseTime());

            ((TextView) findViewById(R.id.warn_text)).setText(order.getGroup().getNotice());
        } else {
            findViewById(R.id.group_buy_info).setVisibility(View.GONE);
        }

        // Each value keeps its 0 default if parsing fails. The parses run in order and the first
        // exception skips the rest, e.g. an unparsable discount leaves dis, turn and transportFee
        // at 0 while amount keeps its parsed value.
        Float amount = new Float(0);
        Float dis = new Float(0);
        Float turn = new Float(0);
        Float transportFee = new Float(0);
        try {
            amount = Float.valueOf(order.getAmount());
            dis = Float.valueOf(order.getDiscount());
            turn = Float.valueOf(order.getTurnover());
            transportFee = Float.valueOf(order.getData().get("transportFee"));
        } catch (Exception e) {
        }
        // Received types show the turnover as the total and never touch the discount row; other
        // types show the amount and a discount row only when dis is above 0.
        if (OrderPlacedListActivity.isReceivedType(type)) {
            ((TextView) findViewById(R.id.order_all_price)).setText(StringUtils.formatNumber(turn)
                    + getString(R.string.pay_account_unit));
        } else {
            ((TextView) findViewById(R.id.order_all_price)).setText(StringUtils.formatNumber(amount)
                    + getString(R.string.pay_account_unit));

            if (dis > 0) {
                findViewById(R.id.lay_order_discount).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.order_discount)).setText("- " + StringUtils.formatNumber(dis)
                        + getString(R.string.pay_account_unit));
            } else {
                findViewById(R.id.lay_order_discount).setVisibility(View.GONE);
            }

        }

        // The fee is divided by 100 before formatting, e.g. a stored 250 is passed to formatNumber
        // as 2.5. Zero or negative values, including the parse-failure default, clear the text.
        if (transportFee <= 0) {
            ((TextView) findViewById(R.id.order_transport_fee)).setText("");
        } else {
            ((TextView) findViewById(R.id.order_transport_fee)).setText(String.format(
                    getString(R.string.order_transport_fee), StringUtils.formatNumber(transportFee / 100)));
        }
    }

    /**
     * Rebuilds the product rows: bitmaps in the old rows are recycled before the rows are removed,
     * then one row is added per product and their counts are summed. The list is made visible only
     * when the sum is not 0, e.g. counts 2 and 1 give 3. A null product list leaves the existing
     * rows in place.
     */
    private void bindProducts() {
        products = order.getProducts();
        if (null != products) {

            BitmapRecycler.recycleViews(findViewById(R.id.order_detail_list));

            ((LinearLayout) findViewById(R.id.order_detail_list)).removeAllViewsInLayout();

            int num = 0;
            for (int i = 0; i < products.size(); i++) {
                product = products.get(i);
                addProductView(product);
                num += product.getNum();
            }

            if (num != 0) {
                findViewById(R.id.order_detail_list).setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Builds a URL sized to the view and displays it through the application's image display with
     * a BitmapLoadAdapter; a blank id loads nothing, so the view keeps what the layout gave it.
     */
    private void loadImage(ImageView view, String imgId, int viewWidth, int viewHeight) {

        if (!StringUtils.isBlank(imgId)) {
            String url = ImageUrlBuilder.buildSizedUrl(imgId, viewWidth, viewHeight);

            ((ZhiyueApplication) getApplication()).getImageDisplay().displayImage(url, view, new BitmapLoadAdapter(this));
        }
    }

    /**
     * Sets the shop message row, the status text and the three action buttons; which buttons show,
     * their labels and their listeners depend on isReceivedType and order.getStatus(). The intent
     * built first is only handed to DetailAppealClickListener.
     */
    final void bindStatus() {
        Intent intent = new Intent(getActivity(), OrderPlacedDetailActivity.class);
        // Keeps orderId in step with the bound order, so reloadOrder and buildResultIntent use the
        // order's own id.
        orderId = order.getOrderId();
        View takeStatusvView = findViewById(R.id.lay_take_status);
        View shopMessageView = findViewById(R.id.order_shop_messages);
        // The message row starts hidden. A reason and a seller memo are joined with one space,
        // e.g. "A" and "B" give "A B"; a reason alone keeps a trailing space, and a memo alone is
        // shown as it is.
        shopMessageView.setVisibility(View.GONE);
        if (StringUtils.isNotBlank(order.getReason())) {
            ((TextView) shopMessageView.findViewById(R.id.menu_content)).setText(order.getReason() + " ");
            if (StringUtils.isNotBlank(order.getSellerMemo())) {
                ((TextView) shopMessageView.findViewById(R.id.menu_content)).setText(order.getReason() + " "
                        + order.getSellerMemo());
            }
            shopMessageView.setVisibility(View.VISIBLE);
        } else if (StringUtils.isNotBlank(order.getSellerMemo())) {
            ((TextView) shopMessageView.findViewById(R.id.menu_content)).setText(order.getSellerMemo());
            shopMessageView.setVisibility(View.VISIBLE);
        }
        applyButton = (Button) takeStatusvView.findViewById(R.id.btn_apply_order);
        cancelButton = (Button) takeStatusvView.findViewById(R.id.btn_cancel_order);
        confirmButton = (Button) takeStatusvView.findViewById(R.id.btn_confirm_order);

        ((TextView) findViewById(R.id.order_status)).setText(order.getStatusMessage());

        // Hidden for every order here; only the non-received branch can show it again, and only
        // when the order is flagged for share discount.
        ImageView shareDiscountButton = (ImageView) findViewById(R.id.btn_share);
        shareDiscountButton.setVisibility(View.GONE);

        // The icon beside the name opens a chat through ChatClickListener; the phone icon shows
        // only when the data map has a non-blank "tel".
        if (OrderPlacedListActivity.isReceivedType(type)) { // 卖出订单
            ((ImageView) customerNameView.findViewById(R.id.img_call)).setImageResource(R.drawable.shop_msg);
            ((ImageView) customerNameView.findViewById(R.id.img_call)).setVisibility(View.VISIBLE);
            ((ImageView) customerNameView.findViewById(R.id.img_call)).setOnClickListener(new ChatClickListener(this));

            if (StringUtils.isNotBlank(order.getData().get("tel"))) {
                ((ImageView) customerPhoneView.findViewById(R.id.img_call)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) customerPhoneView.findViewById(R.id.img_call)).setVisibility(View.GONE);
            }
            // The label of the message row differs by side: order_close_intro here and
            // order_shop_message in the other branch.
            if (shopMessageView.getVisibility() == View.VISIBLE)
                ((TextView) shopMessageView.findViewById(R.id.menu_name)).setText(R.string.order_close_intro);

            // A status with no case keeps the action row and buttons as an earlier bind left them,
            // since nothing in the default case changes them.
            switch (order.getStatus()) {
                case 0:
                case 3:
                    takeStatusvView.setVisibility(View.VISIBLE);
                    applyButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                    // Group-type orders get only the close button; other types also get the
                    // confirm button.
                    if (order.getType() == OrderOrderMeta.ORDER_GROUP_TYPE) {
                        confirmButton.setVisibility(View.GONE);
                    } else {
                        confirmButton.setVisibility(View.VISIBLE);

                    }
                    cancelButton.setText(R.string.oreder_close_text);
                    confirmButton.setText(R.string.order_shop_confirm_text);

                    cancelButton.setOnClickListener(new VipConfirmClickListener(this));
                    confirmButton.setOnClickListener(new DetailConfirmShopOrderClickListener(this));
                    break;

                case 1:
                    takeStatusvView.setVisibility(View.VISIBLE);
                    // Pay type 1 shows only the refund button; any other pay type shows only the
                    // close button, whose listener differs from the one in case 0/3.
                    if (1 == order.getPay().getType()) {
                        applyButton.setVisibility(View.VISIBLE);

                        applyButton.setText(R.string.order_refund);
                        cancelButton.setVisibility(View.GONE);
                        confirmButton.setVisibility(View.GONE);
                        applyButton.setOnClickListener(new RefundClickListener(this));

                    } else {
                        applyButton.setVisibility(View.GONE);
                        cancelButton.setVisibility(View.VISIBLE);
                        confirmButton.setVisibility(View.GONE);

                        cancelButton.setText(R.string.oreder_close_text);

                        cancelButton.setOnClickListener(new OrderPlacedVipClickListener(this));
                    }
                    break;

                // This case and the ones below it, up to 26, only hide the action row; in this
                // branch each of them behaves the same.
                case 2:
                    takeStatusvView.setVisibility(View.GONE);

                    break;

                case 10:
                case 11:
                    takeStatusvView.setVisibility(View.GONE);

                    break;

                case 12:
                    takeStatusvView.setVisibility(View.GONE);

                    break;

                case 13:
                    takeStatusvView.setVisibility(View.GONE);

                    break;

                case 14:
                case 15:
                    takeStatusvView.setVisibility(View.VISIBLE);
                    applyButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.GONE);

                    cancelButton.setText(R.string.product_comment_details_title);

                    cancelButton.setOnClickListener(new OrderPlacedProductCommentClickListener(this));

                    break;

                // Besides showing the refuse and refund buttons, this case is the only one in this
                // branch that changes the status text colour.
                case 20:
                    takeStatusvView.setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.order_status)).setTextColor(getActivity().getResources().getColor(
                            R.color.iOS7_f0));
                    applyButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.VISIBLE);

                    cancelButton.setText(R.string.order_refuse_refund);
                    confirmButton.setText(R.string.order_refund_to_customer);

                    cancelButton.setOnClickListener(new OrderPlacedDenyRefundClickListener(this));
                    confirmButton.setOnClickListener(new OrderPlacedRefundDialogClickListener(this));
                    break;

                case 21:
                    takeStatusvView.setVisibility(View.GONE);

                    break;

                case 22:
                    takeStatusvView.setVisibility(View.GONE);

                    break;

                case 23:
                    takeStatusvView.setVisibility(View.GONE);

                    break;

                case 24:
                case 25:
                    takeStatusvView.setVisibility(View.GONE);

                    break;

                case 26:
                    takeStatusvView.setVisibility(View.GONE);

                    break;

                // Shows only the close button, with a listener separate from those used in the
                // other close cases.
                case 10003:
                    takeStatusvView.setVisibility(View.VISIBLE);
                    applyButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.GONE);

                    cancelButton.setText(R.string.oreder_close_text);

                    cancelButton.setOnClickListener(new OrderPlacedCancelClickListener(this));

                    break;

                default:
                    break;
            }

        } else { // 买入订单
            ((ImageView) customerPhoneView.findViewById(R.id.img_call)).setVisibility(View.GONE);
            ((ImageView) customerNameView.findViewById(R.id.img_call)).setVisibility(View.GONE);
            // The notice row shows only for status 2 with pay type 1; getPay is checked for null
            // first so the pay type read can't throw here.
            if (order.getStatus() == 2 && null != order.getPay() && 1 == order.getPay().getType()) {
                ((TextView) findViewById(R.id.text_order_notice)).setText(order.getNotice());
                ((TextView) findViewById(R.id.text_order_notice)).setVisibility(View.VISIBLE);
                findViewById(R.id.lay_order_notice).setVisibility(View.VISIBLE);
            } else {
                ((TextView) findViewById(R.id.text_order_notice)).setVisibility(View.GONE);
                findViewById(R.id.lay_order_notice).setVisibility(View.GONE);
            }
            // The QR bitmap is built only for a non-blank order number, at 108 dp converted with
            // the display density, e.g. density 2.0 gives 216 by 216 pixels. Any exception leaves
            // it null.
            Bitmap qrcodeBitmap = null;
            try {

                if (StringUtils.isNotBlank(order.getNum())) {
                    ((TextView) findViewById(R.id.text_order_code)).setText(order.getNum());
                    int qrSize = (int) (108 * ((ZhiyueApplication) getApplication()).getSystemManagers().getDisplayMetrics().density);
                    qrcodeBitmap = BitmapScaler.createQrCode("order://" + order.getNum(), qrSize, qrSize);
                }
            } catch (Exception im) {

            } finally {
                // Runs even when creation threw. For status 2 or no bitmap, the QR view is hidden
                // and any bitmap created is recycled at once; otherwise the old bitmaps in the QR
                // view are recycled before the new one is set.
                if (order.getStatus() == 2
                        || null == qrcodeBitmap) {
                    findViewById(R.id.qrcode_order).setVisibility(View.GONE);
                    if (null != qrcodeBitmap) {
                        qrcodeBitmap.recycle();
                    }
                } else {
                    BitmapRecycler.recycleViews(findViewById(R.id.qrcode_order));
                    findViewById(R.id.qrcode_order).setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.qrcode)).setImageBitmap(qrcodeBitmap);
                    // Only statuses 3 and 1 with a visible QR code start the timer; paused is
                    // cleared so that onResume doesn't start a second one before the next pause.
                    if (order.getStatus() == 3
                            || order.getStatus() == 1) {
                        paused = false;
                        timerActive = true;
                        startTimer();
                    }
                }
            }

            if (shopMessageView.getVisibility() == View.VISIBLE)
                ((TextView) shopMessageView.findViewById(R.id.menu_name)).setText(R.string.order_shop_message);

            // Switches on the status again to set up the buttons for orders of types that are not
            // received.
            switch (order.getStatus()) {
                case 0:
                case 3:
                    takeStatusvView.setVisibility(View.VISIBLE);
                    applyButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.GONE);
                    cancelButton.setText(R.string.order_cancel_text);
                    cancelButton.setOnClickListener(new CustomerCancelOrderClickListener(this));
                    break;

                case 1:
                    takeStatusvView.setVisibility(View.VISIBLE);
                    // Pay type 1 offers refund and confirm; other pay types offer a contact button
                    // through CallOwnerClickListener and a different confirm listener.
                    if (1 == order.getPay().getType()) {
                        applyButton.setVisibility(View.VISIBLE);
                        cancelButton.setVisibility(View.GONE);
                        confirmButton.setVisibility(View.VISIBLE);
                        applyButton.setText(R.string.order_refund_text);
                        confirmButton.setText(R.string.order_confirm_text);
                        applyButton.setOnClickListener(new CustomerRefundClickListener(this));
                        confirmButton.setOnClickListener(new ConfirmOrderClickListener(this));
                    } else {
                        applyButton.setVisibility(View.VISIBLE);
                        cancelButton.setVisibility(View.GONE);
                        confirmButton.setVisibility(View.VISIBLE);
                        applyButton.setText(R.string.order_apply_colse);
                        confirmButton.setText(R.string.order_confirm_done);
                        applyButton.setOnClickListener(new CallOwnerClickListener(this));
                        confirmButton.setOnClickListener(new ConfirmCustomerClickListener(this));
                    }

                    break;

                case 2:
                    takeStatusvView.setVisibility(View.VISIBLE);
                    applyButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.VISIBLE);
                    cancelButton.setText(R.string.order_give_up);
                    confirmButton.setText(R.string.order_pay_again);
                    cancelButton.setOnClickListener(new CancelOrderDialogClickListener(this));
                    confirmButton.setOnClickListener(new PayClickListener(this));
                    break;

                case 10:
                case 11:
                    takeStatusvView.setVisibility(View.GONE);

                    break;

                case 12:
                    takeStatusvView.setVisibility(View.GONE);

                    break;

                case 13:
                    takeStatusvView.setVisibility(View.GONE);

                    break;

                case 14:
                case 15:
                    takeStatusvView.setVisibility(View.VISIBLE);
                    applyButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.GONE);
                    // With exactly one product, the button is set up after the product reviews
                    // load, through ProductReviewLoadCallback; with more products, or with none,
                    // it opens the comment list directly.
                    if (products != null && products.size() == 1) {
                        OrderItemLoader orderItemLoader = new OrderItemLoader(((ZhiyueApplication) getApplication())
                                .getModel());
                        orderItemLoader.loadProductReviews(orderId, true, null, false, new ProductReviewLoadCallback(this));
                    } else {
                        cancelButton.setText(R.string.product_comment_details_title);

                        cancelButton.setOnClickListener(new ProductCommentListClickListener(this));
                    }
                    break;

                // This side only colours the status text and hides the action row, with no
                // buttons.
                case 20:
                    ((TextView) findViewById(R.id.order_status)).setTextColor(getActivity().getResources().getColor(
                            R.color.iOS7_f0));
                    takeStatusvView.setVisibility(View.GONE);
                    break;

                case 21:
                    takeStatusvView.setVisibility(View.GONE);

                    break;

                case 22:
                    takeStatusvView.setVisibility(View.VISIBLE);
                    applyButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.GONE);
                    confirmButton.setVisibility(View.GONE);
                    applyButton.setText(R.string.order_appeal_text);
                    // The appeal listener receives the intent built at the top of bindStatus
                    // together with this activity.
                    applyButton.setOnClickListener(new DetailAppealClickListener(this, intent));
                    break;

                case 23:
                    takeStatusvView.setVisibility(View.GONE);

                    break;

                case 24:
                case 25:
                    takeStatusvView.setVisibility(View.GONE);

                    break;

                case 10003:
                    takeStatusvView.setVisibility(View.VISIBLE);
                    applyButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.GONE);
                    cancelButton.setText(R.string.order_cancel_text);
                    cancelButton.setOnClickListener(new CustomerCancelOrderClickListener(this));
                    break;

                default:
                    break;
            }
            // The share discount button is shown only on this side and only when the order is
            // flagged for it.
            if (order.getIsShareDiscount()) {
                shareDiscountButton.setVisibility(View.VISIBLE);
                shareDiscountButton.setOnClickListener(new DetailActionClickListener(this));
            }
        }
    }

    /**
     * Loads the image into a throwaway ImageView at 100 by 100, so the bitmap goes to
     * OrderShareBitmapCallback and not into any visible view.
     */
    final void loadFirstProductImage() {
        String imgId = "";
        // The image id is left empty when there are no products or the first has no images.
        if (null != order.getProducts() && order.getProducts().size() > 0 && order.getProducts().get(0).getImages().length > 0) {
            imgId = order.getProducts().get(0).getImages()[0];
        }
        ((ZhiyueApplication) getApplication()).getImageDisplay().displayImageWithListener(imgId, 100, 100, new ImageView(getActivity()),

                new OrderShareBitmapCallback(this));
    }

    /**
     * Stops the timer before finishing so no runnable is left pending once the activity has been
     * asked to finish.
     */
    @Override
    public void finish() {
        if (timerActive) {
            stopTimer();
        }
        super.finish();
    }

    /**
     * Sets paused even when nothing is scheduled, so onResume restarts the timer whenever
     * timerActive is set. removeCallbacksAndMessages(null) also clears anything else posted to
     * this handler.
     */
    final void stopTimer() {
        paused = true;
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
            runnable = null;
        }
    }

    /**
     * Clears the queue of any previous handler before replacing it, so a second call doesn't leave
     * two runnables pending. It posts one OrderLoadRunnable 5000 ms later and does not repost it
     * itself.
     */
    private void startTimer() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler();
        runnable = new OrderLoadRunnable(this);
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Picks the dialog entries from the tel. A blank tel gives only the message entry, and only if
     * the item owner has a user id, otherwise items stays null; a non-blank tel gives both
     * entries. The tel is passed to ContactOwnerClickListener.
     */
    final void showContactDialog(final String tel) {

        CharSequence[] items = null;
        final CharSequence[] ownerItems = {getString(R.string.order_contact_shop_message)};
        final CharSequence[] itemsWithTel = {getString(R.string.order_contact_shop_tel),
                getString(R.string.order_contact_shop_message)};

        // A double negative: this branch runs when tel is blank.
        if (!StringUtils.isNotBlank(tel)) {

            if (StringUtils.isNotBlank(order.getItem().getOwnerUserId())) {
                items = ownerItems;
            }
        } else {
            items = itemsWithTel;
        }

        ListDialogFactory.createListDialogWithCancel(getActivity(), getLayoutInflater(),
                getString(R.string.order_apply_colse), items, new ContactOwnerClickListener(this, tel), null).show();

    }

    /**
     * Compares the current user id with dst and shows an error toast for a chat with oneself; a
     * blank dst or title starts nothing and shows nothing.
     */
    final void startChat(String dst, String title) {
        String selfUserId = ((ZhiyueApplication) getApplication()).getModel().getUserId();
        if (StringUtils.equals(selfUserId, dst)) {
            showToast(R.string.error_dont_send_to_self);
        } else if(!StringUtils.isBlank(dst) && !StringUtils.isBlank(title)){

                ChattingStarter.startPrivateChatting(getActivity(), title, dst);
        }
    }

    /**
     * Carries only the orderId extra; hasOrderId and getOrderId read the same key on the caller's
     * side.
     */
    public Intent buildResultIntent() {
        Intent data = new Intent();
        data.putExtra("orderId", orderId);
        return data;
    }

    public static boolean hasOrderId(Intent data) {
        return data.hasExtra("orderId");
    }

    public static String getOrderId(Intent data) {
        return data.getStringExtra("orderId");
    }

    /**
     * For request codes 9, 8, 7 or 6 that return RESULT_OK, passes RESULT_OK with the order id on
     * to this activity's own caller and reloads the order; any other code or result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if ((requestCode == 9 || requestCode == 8)
                && resultCode == RESULT_OK) {
            setResult(RESULT_OK, buildResultIntent());
            reloadOrder();
        }
        if ((requestCode == 7 || requestCode == 6)
                && resultCode == RESULT_OK) {
            setResult(RESULT_OK, buildResultIntent());
            reloadOrder();
        }
    }

    /**
     * Same loader call as loadOrder, but the result goes to OrderDetailLoadListener; orderId at
     * this point is the id that bindStatus stored.
     */
    final void reloadOrder() {
        OrderItemLoader orderItemLoader = new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel());
        orderItemLoader.loadOrder(orderId, new OrderDetailLoadListener(this));
    }


    /**
     * The row is inflated without a parent, so its layout params are set here: full width, wrap
     * height and a 10 dp bottom margin between rows. A fixed character is appended to the price
     * and another is prefixed to the count.
     */
    private void addProductView(OrderProductCountMeta product) {
        View productLayout = getLayoutInflater().inflate(R.layout.order_detail_shop_item, null);

        ((TextView) productLayout.findViewById(R.id.order_commodity_name)).setText(product.getName());
        ((TextView) productLayout.findViewById(R.id.order_commodity_price)).setText(product.getPrice()
                + "\u5143");
        ((TextView) productLayout.findViewById(R.id.order_commodity_count)).setText("\u00d7"
                + Integer.valueOf(product.getNum()).toString());
        // Images are requested 50 dp square in pixels, truncated, e.g. 100 by 100 at density 2.0.
        int viewWidth = (int) (50 * ((ZhiyueApplication) getApplication()).getDisplayMetrics().density);
        // Blankness is checked on getImage(), but a non-blank case loads the first entry of
        // getImages().
        if (StringUtils.isBlank(product.getImage())) {
            productLayout.findViewById(R.id.no_img_order_item).setVisibility(View.VISIBLE);
        } else {
            imageId = product.getImages()[0];
            loadImage((ImageView) productLayout.findViewById(R.id.img_order_commodity_item), imageId, viewWidth,
                    viewWidth);
        }

        productLayout.setOnClickListener(new ProductClickListener(this, product));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, dpToPx(10));
        productLayout.setLayoutParams(params);
        ((LinearLayout) findViewById(R.id.order_detail_list)).addView(productLayout);
    }

    /**
     * Converts dp to pixels with the resource display metrics and truncates, e.g. 10 dp at density
     * 1.5 gives 15.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    /**
     * Replaces the dialog field with a new loading dialog, which the inner callbacks dismiss when
     * their action ends.
     */
    final void showLoading(int messageId) {
        dialog = CommonDialogs.showLoadingDialog(getActivity(), getLayoutInflater(), messageId);
        dialog.show();
    }


    /**
     * Splits the remaining time into days, hours, minutes and seconds, e.g. 90061 seconds left
     * gives 1, 1, 1 and 1. A close time in the past gives all zeros.
     */
    private void updateCountdown(long endTime) {
        long now = System.currentTimeMillis();
        long countdown = 0;
        if (endTime > now) {
            countdown = endTime - now;
        }

        // calculate time
        countdown /= 1000; // seconds
        // Each unit is taken with modulo so it stays within its range: hours below 24, minutes and
        // seconds below 60; days has no upper bound.
        long days = countdown / 86400;
        long hours = (countdown % 86400) / 3600;
        long mins = (countdown % 3600) / 60;
        long secs = countdown % 60;

        ((TextView) findViewById(R.id.group_buying_time_day)).setText(days < 10 ? 0 + Long.toString(days) : Long
                .toString(days));
        ((TextView) findViewById(R.id.group_buying_time_hours)).setText(hours < 10 ? 0 + Long.toString(hours) : Long
                .toString(hours));
        ((TextView) findViewById(R.id.group_buying_time_minite)).setText(mins < 10 ? 0 + Long.toString(mins) : Long
                .toString(mins));
        ((TextView) findViewById(R.id.group_buying_time_second)).setText(secs < 10 ? 0 + Long.toString(secs) : Long
                .toString(secs));
    }

    /**
     * Stopping here sets paused, which is what lets onResume restart the timer later.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (timerActive) {
            stopTimer();
        }
    }

    /**
     * Both flags are needed: timerActive shows that a QR timer was started, and paused shows that
     * stopTimer ran since then.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // restart the refresh timer that was stopped while paused
        if (timerActive && paused) {
            paused = false;
            startTimer();
        }
    }

    /**
     * Callback for actions run through AsyncQueryTask; the result is cast to ActionMessage and
     * counts as success only with no exception, a non-null result and code 0.
     */
    class OrderActionCallback implements AsyncQueryTask.QueryCallback {

        /**
         * String resource shown as a toast when the action succeeds.
         */
        int messageResId;

        public OrderActionCallback(int messageResId) {
            this.messageResId = messageResId;
        }


        @Override
        public void handle(Exception e, Object result, int tag) {
            onActionFinished(e, (ActionMessage) result, tag);
        }


        /**
         * Disables all three buttons while the action runs, so repeated taps can't send it twice.
         */
        @Override
        public void onBegin() {
            applyButton.setEnabled(false);
            cancelButton.setEnabled(false);
            confirmButton.setEnabled(false);
        }


        /**
         * Dismisses the loading dialog first. On failure it re-enables the buttons and toasts a
         * fixed prefix plus the exception and result messages; on success it toasts messageResId,
         * sets RESULT_OK with the order id and reloads, without re-enabling the buttons here.
         */
        public void onActionFinished(Exception e, ActionMessage result, int tag) {
            dialog.dismiss();
            if (e != null || result == null || result.getCode() != 0) {
                ToastUtils.show(getActivity(), "2131231008:"
                        + (e != null ? e.getMessage() : "") + (result != null ? result.getMessage() : ""));
                applyButton.setEnabled(true);
                cancelButton.setEnabled(true);
                confirmButton.setEnabled(true);
            } else {
                showToastMessage(getString(messageResId));
                Intent data = buildResultIntent();
                setResult(RESULT_OK, data);
                reloadOrder();
            }
        }
    }

    /**
     * Same button and dialog handling for OrderItemLoader calls, but any call without an exception
     * counts as success; the returned order is not used, and the screen is refreshed through
     * reloadOrder.
     */
    class OrderConfirmCallback implements OrderItemLoader.OrderCallback {

        int messageResId;

        public OrderConfirmCallback(int messageResId) {
            this.messageResId = messageResId;
        }


        /**
         * Disables the buttons like OrderActionCallback.onBegin until the result arrives.
         */
        @Override
        public void onBegin() {
            applyButton.setEnabled(false);
            cancelButton.setEnabled(false);
            confirmButton.setEnabled(false);
        }


        @Override
        public void onOrderLoaded(Exception e, OrderOrderMeta order) {
            dialog.dismiss();
            // On failure the buttons are enabled again and the exception message is appended to
            // order_failed_confirm_text after a colon.
            if (e != null) {
                applyButton.setEnabled(true);
                cancelButton.setEnabled(true);
                confirmButton.setEnabled(true);
                showToastMessage(getString(R.string.order_failed_confirm_text) + ":" + e.getMessage());
            } else {
                showToast(messageResId);
                Intent data = buildResultIntent();
                setResult(RESULT_OK, data);
                reloadOrder();
            }
        }
    }

}
