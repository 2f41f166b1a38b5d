/*
 * Shows a user's service orders in a paged list with an empty-state panel, either sold orders
 * (type "order_service_type_my_order_receive") or bought orders. onCreate reads the type from the
 * intent, sets the header title and starts the first load through OrderListLoader, then builds the
 * LoadMoreAdapter and the empty view. Row buttons route to onClick, which opens payment,
 * evaluation or QR scanning for a result. onActivityResult then reloads the seller or buyer list
 * through AddressApiService, chosen by the same type. The shared statusFilter goes with each
 * AddressApiService query, and helper callbacks receive this activity to call back into its
 * package-level methods.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.adapter.ServiceOrderAdapter;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.view.activity.intent.ServiceRequestLauncher;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.loader.OrderListLoader;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 订单 列表
 */
@NBSInstrumented
public class ServiceOrderListActivity extends BaseServiceActivity implements View.OnClickListener {

    /**
     * Only the value "order_service_type_my_order_receive" is tested; any other value, including a
     * missing extra (null), is treated as the bought-orders list.
     */
    String type;
    LoadMoreListView listView;
    OrderListLoader orderLoader;
    LoadMoreAdapter listAdapter;
    /**
     * Holds a color resource id, not a resolved color int.
     */
    int defaultColor = R.color.admin_post_field_name;
    /**
     * Sent with each AddressApiService order query; it starts as "normal" and nothing in this
     * class changes it.
     */
    String statusFilter = "normal";
    /**
     * Key under which each bound row keeps its order id.
     */
    final int orderIdTagKey = R.id.order_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first, because initHeaderAndLoad and initEmptyView both branch on it.
        type = getIntent().getStringExtra("order_service_type_key");
        // listView must be bound before initListAdapter hands it to the adapter.
        listView = (LoadMoreListView) findViewById(R.id.lmlv_lsol);
        initHeaderAndLoad();
        initListAdapter();
        // initEmptyView ends with showList, so the page opens with the list visible and the empty
        // panel hidden.
        initEmptyView();
    }

    /**
     * emptyView is assigned in initEmptyView, so this and showEmpty rely on that having run.
     */
    @Override
    public void showList() {
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Views inside the inflated empty panel, looked up by id once the panel is attached.
     */
    private FrameLayout emptyContainer;
    private TextView emptyDesc;
    private Button emptyButton;
    private ImageView emptyImage;

    /**
     * Inflates the empty-state layout hidden, with its button hidden too, attaches it to the
     * container, then sets its image and text by list type.
     */
    private void initEmptyView() {
        emptyContainer = (FrameLayout) findViewById(R.id.fl_lsol_container);
        emptyView = View.inflate(this, R.layout.layout_service_publish_null, null);
        emptyView.setVisibility(View.GONE);
        emptyView.findViewById(R.id.bt_lspn).setVisibility(View.GONE);
        emptyContainer.addView(emptyView);
        if (emptyView != null) {
            // These activity-level findViewById calls find the panel's views only because
            // emptyView was added to the container just above.
            emptyDesc = (TextView) findViewById(R.id.tv_lspn_desc);
            emptyImage = (ImageView) findViewById(R.id.iv_lspn);
            emptyButton = (Button) findViewById(R.id.bt_lspn);
            if (emptyDesc != null) {
                // The sold-orders list gets the pay-empty image and text; any other type gets the
                // buy-empty ones.
                if ("order_service_type_my_order_receive".equals(type)) {
                    emptyImage.setImageResource(R.drawable.iv_service_empty_pay);
                    emptyDesc.setText(R.string.service_empty_pay);
                } else {
                    emptyImage.setImageResource(R.drawable.iv_service_empty_buy);
                    emptyDesc.setText(R.string.service_empty_buy);
                }
                emptyDesc.setText("无相关服务");
                // The button was set to GONE above, so this listener and label take effect only if
                // the button is shown later.
                emptyButton.setOnClickListener(new OrderListClickListener(this));
                emptyButton.setText(R.string.text_empty_look);
            }
            showList();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_service_order_list;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.in_frame_header_2btn;
    }

    @Override
    protected int getBottomLayoutId() {
        return super.getBottomLayoutId();
    }

    /**
     * type selects the sold-orders list when it equals "order_service_type_my_order_receive", and
     * the bought-orders list otherwise.
     */
    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, ServiceOrderListActivity.class);
        intent.putExtra("order_service_type_key", type);
        activity.startActivity(intent);
    }

    /**
     * Builds the paging adapter over listView with the row layout. OrderListAdapter and
     * OrderListDataListener each get this activity, and the anonymous createHolder maps a row's
     * views into a ServiceOrderAdapter.ViewHolder.
     */
    private void initListAdapter() {
        listAdapter = new LoadMoreAdapter<OrderDetailDataMeta>(this, R.layout.item_service_order_list,
                listView, null, new OrderListAdapter(this), new OrderListDataListener(this)) {
            @Override
            public ItemAdapterBase.ItemViewHolder createHolder(View view) {
                ServiceOrderAdapter.ViewHolder holder = new ServiceOrderAdapter.ViewHolder();
                holder.avatarImage = (ImageView) view.findViewById(R.id.iv_isol_avatar);
                holder.tvName = (TextView) view.findViewById(R.id.tv_isol_name);
                holder.statusText = (TextView) view.findViewById(R.id.tv_isol_status);
                holder.productImage = (ImageView) view.findViewById(R.id.iv_isol_product);
                holder.productName = (TextView) view.findViewById(R.id.tv_isol_product_name);
                holder.priceText = (TextView) view.findViewById(R.id.tv_isol_price);
                holder.refundText = (TextView) view.findViewById(R.id.tv_isol_refund);
                holder.actionLayout = view.findViewById(R.id.ll_isol_action);
                // These button ids match the cases in onClick, which expects each button to carry
                // its OrderDetailDataMeta as the view tag.
                holder.cancelButton = (Button) view.findViewById(R.id.bt_isol_cancle);
                holder.orderButton = (Button) view.findViewById(R.id.bt_isol_pay);
                return holder;
            }
        };
    }

    /**
     * Request codes 101 (QR scan), 102 (evaluation) and 103 (payment) match the screens opened
     * from onClick; no call in this class uses 100. On success each case reloads the whole list
     * for the current type: seller orders for the sold list, buyer orders otherwise.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    if ("order_service_type_my_order_receive".equals(type)) {
                        reloadSellerOrders(false);
                    } else {
                        reloadBuyerOrders(false);
                    }
                }
                break;
            // The QR-scan request counts as done only when the result code is 101 itself, not
            // RESULT_OK.
            case 101:
                if (resultCode == 101) {
                    if ("order_service_type_my_order_receive".equals(type)) {
                        reloadSellerOrders(false);
                    } else {
                        reloadBuyerOrders(false);
                    }
                }
                break;
            // Evaluation and payment share one branch; ServicePaymentPatternActivity sets
            // RESULT_OK after a successful payment.
            case 102:
            case 103:
                if (resultCode == Activity.RESULT_OK) {
                    if ("order_service_type_my_order_receive".equals(type)) {
                        reloadSellerOrders(false);
                    } else {
                        reloadBuyerOrders(false);
                    }
                }
                break;
        }
    }

    /**
     * Shows the list's footer again once its rows have changed.
     */
    final void showFooter() {
        listAdapter.setFooterVisable(true);
    }

    /**
     * The sold-orders list shows its footer as the bought-orders list does.
     */
    final void showMyReceiveFooter() {
        showFooter();
    }

    /**
     * Results go to an OrderListCallback bound to this activity.
     */
    final void queryPendingOrders() {
        new AddressApiService(ZhiyueApplication.getInstance()).queryPendingOrders(statusFilter,
                new OrderListCallback(this));
    }

    /**
     * Results go to an OrderListLoadCallback bound to this activity.
     */
    final void queryFinishedOrders() {
        new AddressApiService(ZhiyueApplication.getInstance()).queryFinishedOrders(statusFilter,
                new OrderListLoadCallback(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The pay button's action is chosen from its current label, so the label text set when the
        // row is bound decides what a tap does.
        switch (v.getId()) {
            case R.id.bt_isol_cancle:
                confirmCancelOrder(v);
                break;
            case R.id.bt_isol_pay:
                Button button = (Button) v;
                OrderDetailDataMeta meta = (OrderDetailDataMeta) button.getTag();
                // The payment label opens payment for the order id and its total as a string, with
                // request code 103. The evaluate label opens evaluation with 102, and the done
                // label opens the QR scanner with source key "key_from_order_list" and 101. Any
                // other label does nothing.
                if (getString(R.string.product_payed_volume_title).equals(button.getText().toString())) {
                    ServicePaymentPatternActivity.startPaymentForResult(this, meta.getOrder_id(),
                            meta.getTotal() + "", 103);
                } else if (getString(R.string.service_evaluate).equals(button.getText().toString())) {
                    ServiceEvaluteActivity.start(this, meta, 102);
                } else if (getString(R.string.service_haven_done).equals(button.getText().toString())) {
                    ServiceRequestLauncher.startQrScanForResult(this, "", "", "key_from_order_list", 101);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Asks for confirmation before cancelling; the tagged order is handed to
     * OrderItemCancelListener, and NoOpClickListener handles the other button.
     */
    private void confirmCancelOrder(View v) {
        OrderDetailDataMeta tag = (OrderDetailDataMeta) v.getTag();
        CommonDialogs.showSimpleDialog(getActivity(), getLayoutInflater(), "确定取消订单？",
                null, getString(R.string.btn_ok),
                new OrderItemCancelListener(this, tag), new NoOpClickListener(this));
    }

    /**
     * delta is not read; the request always passes true and the current statusFilter, and
     * OrderListRefreshCallback receives the result.
     */
    final void reloadBuyerOrders(boolean delta) {
        new AddressApiService(ZhiyueApplication.getInstance()).loadBuyerOrders(true, statusFilter, new OrderListRefreshCallback(this));
    }

    /**
     * Same as reloadBuyerOrders for sold orders, with SellerOrderListRefreshCallback receiving the
     * result.
     */
    final void reloadSellerOrders(boolean delta) {
        new AddressApiService(ZhiyueApplication.getInstance()).loadSellerOrders(true, statusFilter, new SellerOrderListRefreshCallback(this));
    }

    private void initHeaderAndLoad() {
        // Loader results go to OrderListStatusCallback bound to this activity.
        orderLoader = new OrderListLoader(getActivity(), new OrderListStatusCallback(this));
        // INVISIBLE hides the right header button but keeps its space in the header.
        findViewById(R.id.btn_header_right_0).setVisibility(View.INVISIBLE);
        if ("order_service_type_my_order_receive".equals(type))
            setHeaderLeftRight(R.string.my_sell_service_order, 0, 0);
        else
            setHeaderLeftRight(R.string.my_service_order, 0, 0);
        // The first load starts only after the header title is set.
        orderLoader.load(true, null);
    }
}
