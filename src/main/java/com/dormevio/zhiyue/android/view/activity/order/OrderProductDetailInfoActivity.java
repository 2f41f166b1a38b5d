/*
 * Shows one product's detail screen. onCreate reads the product id and entry flags from the
 * Intent, records a statistics event chosen from the shared DataStatistic entry state, and starts
 * an OrderItemLoader request through ProductLoadCallback. setupDetailView binds product and
 * itemMeta into a ProductDetailView once both are non-null, marks deleted, ended or sold-out
 * products, and starts a Handler countdown for group or rush products. Each countdown tick runs
 * updateGroupStatus, which switches the buy button's text and listener by group status.
 * onActivityResult uses request codes to continue ordering, the group reminder, sharing or chat.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTask;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;
import com.dormevio.zhiyue.android.view.widget.NLPullRefreshView;
import com.dormevio.zhiyue.android.view.widget.ProductPlaceWindow;
import com.tencent.tauth.Tencent;

import java.util.TreeMap;

/**
 * 商品详细页
 */
public class OrderProductDetailInfoActivity extends FrameActivity {

    /**
     * Id read from the "productId" extra; used for loading, statistics and the detail view.
     */
    String productId;
    /**
     * Loader built in onCreate from the application model; reloadProduct and toggleGroupWanted
     * send their requests through it.
     */
    OrderItemLoader productApi;
    /**
     * Shop/item data for the product; cleared by reloadProduct and needed together with product
     * before setupDetailView binds anything.
     */
    OrderItemMeta itemMeta;
    /**
     * Loaded product; null until a load completes and again after each reloadProduct, so methods
     * that read it must tolerate null.
     */
    OrderProductMeta product;
    /**
     * Created on the first setupDetailView and reused for later refreshes; its image views are
     * recycled in onDestroy.
     */
    ProductDetailView productDetailView;

    /**
     * Order placement window; onActivityResult dismisses it on the order result, and onDestroy
     * dismisses it if still showing.
     */
    ProductPlaceWindow confirmDialog;
    /**
     * Quantity picker whose count is wrapped into the CountedProduct order entry and checked
     * against the group limit.
     */
    IncreaseDecreaseCountView countView;
    TrackingImageLoader imageLoader;
    NLPullRefreshView refreshView;


    /**
     * Handler and runnable for the countdown; both are non-null only between startCountdown and
     * stopCountdown.
     */
    Handler handler;
    Runnable runnable;
    /**
     * Set false when a countdown starts and true by stopCountdown.
     */
    boolean cancel;

    /**
     * Passed to bindProductDetail as its notice argument; it stays false in the shown code.
     */
    boolean noticeFlag = false;
    /**
     * Screen metrics from the application; showShade uses widthPixels to size a square shade.
     */
    DisplayMetrics displayMetrics;

    Dialog loadingDialog;
    /**
     * Entry flags from the Intent; notFromStreet is always the negation of fromStreet and is set
     * in onCreate.
     */
    boolean fromShop = false;  //从店铺过来
    boolean fromStreet = false;//从街道过来
    boolean notFromStreet = true;
    /**
     * When true, group or rush products get no countdown and are shown the normal way.
     */
    boolean showAsNormalProduct = false;    //正常商品方式显示商品

    /**
     * Shorter overload that always passes showAsNormalProduct as false.
     */
    public static void start(Activity activity, String productId, boolean fromShop, boolean fromStreet) {
        start(activity, productId, fromShop, false, fromStreet);
    }





    /**
     * Does nothing when createIntent returns null, i.e. when productId is blank; otherwise starts
     * the screen with a slide-in from the right and a fade-out.
     */
    public static void start(Activity activity, String productId, boolean fromShop, boolean showAsNormalProduct, boolean fromStreet) {
        Intent intent = createIntent(activity, productId, fromShop, showAsNormalProduct, fromStreet);
        if (intent == null)
            return;
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);

    }

    /**
     * Returns null for a blank productId so callers can skip the launch. The four extra keys must
     * match the names onCreate reads back.
     */
    public static Intent createIntent(Context context, String productId, boolean fromShop, boolean showAsNormalProduct, boolean fromStreet) {
        Intent data = null;
        if (StringUtils.isBlank(productId))
            return data;
        data = new Intent(context, OrderProductDetailInfoActivity.class);
        data.putExtra("productId", productId);
        data.putExtra("fromShop", fromShop);
        data.putExtra("showAsNormalProduct", showAsNormalProduct);
        data.putExtra("fromStreet", fromStreet);
        return data;
    }


    /**
     * Starting quantity value; not read by the code shown here.
     */
    int defaultCount = 1;

    /**
     * Order matters: the layout and sliding menu are set up first, the statistics fields are
     * written before tracking, and the product load begins only after the loader and refresh view
     * exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_info);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(0);
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        fromShop = intent.getBooleanExtra("fromShop", false);
        fromStreet = intent.getBooleanExtra("fromStreet", false);
        // goodId and actionId "1" are written to the shared DataStatistic before the entry
        // branches, so every tracked event below carries this product and action.
        ZhiyueApplication.application.getDataStatistic().goodId = productId;
        ZhiyueApplication.application.getDataStatistic().actionId = "1";
        //根据入口设置统计的序号和入口参数
        boolean isStatis = true;
        if (ZhiyueApplication.application.getDataStatistic().CURRENT == DataStatistic.Current_type.CENTER) {
            if (ZhiyueApplication.application.getDataStatistic().getCurrentCenter().equals("user_center")) {
                ZhiyueApplication.application.getDataStatistic().serialNum = "16";
                ZhiyueApplication.application.getDataStatistic().entranceId = ZhiyueApplication.application.getDataStatistic().USER_CENTER_ARGS;
            } else {
                ZhiyueApplication.application.getDataStatistic().serialNum = "20";
                // In the non-user-center case the entrance id is the logged-in user's id, or "0"
                // when it is blank.
                String userId = ZhiyueApplication.application.getModel().getUserId();
                ZhiyueApplication.application.getDataStatistic().entranceId = StringUtils.isBlank(userId) ? "0" : userId;
            }
        } else if (ZhiyueApplication.application.getDataStatistic().CURRENT == DataStatistic.Current_type.GP) {
            if ("gp_".equals(ZhiyueApplication.application.getDataStatistic().getCurrentGp())) {
                ZhiyueApplication.application.getDataStatistic().serialNum = "13";
                ZhiyueApplication.application.getDataStatistic().entranceId = "0";
            } else {
                ZhiyueApplication.application.getDataStatistic().serialNum = "14";
                ZhiyueApplication.application.getDataStatistic().entranceId = ZhiyueApplication.application.getDataStatistic().GP_ARGS;
            }
        } else if (ZhiyueApplication.application.getDataStatistic().CURRENT == DataStatistic.Current_type.SHOPE) {
            ZhiyueApplication.application.getDataStatistic().serialNum = "15";
            ZhiyueApplication.application.getDataStatistic().entranceId = ZhiyueApplication.application.getDataStatistic().SHOPE_ARGS;
        } else if (ZhiyueApplication.application.getDataStatistic().CURRENT == DataStatistic.Current_type.SQ) {
            if ("sq_pic".equals(ZhiyueApplication.application.getDataStatistic().getCurrentSq())) {
                if (!TextUtils.isEmpty(ZhiyueApplication.application.getDataStatistic().getCurrentArticle())) {
                    ZhiyueApplication.application.getDataStatistic().serialNum = "5";
                    ZhiyueApplication.application.getDataStatistic().entranceId = ZhiyueApplication.application.getDataStatistic().ARTICLE_ARGS;
                } else {
                    ZhiyueApplication.application.getDataStatistic().serialNum = "4";
                    ZhiyueApplication.application.getDataStatistic().entranceId = "0";
                }
            } else if ("sq_shop".equals(ZhiyueApplication.application.getDataStatistic().getCurrentSq())) {
                isStatis = false;
            } else if ("sq_street".equals(ZhiyueApplication.application.getDataStatistic().getCurrentSq())) {
                ZhiyueApplication.application.getDataStatistic().serialNum = "18";
                ZhiyueApplication.application.getDataStatistic().entranceId = ZhiyueApplication.application.getDataStatistic().SQ_ARGS;
            } else if ("sq_group".equals(ZhiyueApplication.application.getDataStatistic().getCurrentSq())) {
                ZhiyueApplication.application.getDataStatistic().serialNum = "19";
                ZhiyueApplication.application.getDataStatistic().entranceId = ZhiyueApplication.application.getDataStatistic().SQ_ARGS;
            } else if ("article_top".equals(ZhiyueApplication.application.getDataStatistic().getCurrentCl())) {
                if (!TextUtils.isEmpty(ZhiyueApplication.application.getDataStatistic().getCurrentArticle())) {
                    ZhiyueApplication.application.getDataStatistic().serialNum = "9";
                    ZhiyueApplication.application.getDataStatistic().entranceId = ZhiyueApplication.application.getDataStatistic().CL_ARGS + "," + ZhiyueApplication.application.getDataStatistic().ARTICLE_ARGS;
                } else {
                    ZhiyueApplication.application.getDataStatistic().serialNum = "8";
                    ZhiyueApplication.application.getDataStatistic().entranceId = ZhiyueApplication.application.getDataStatistic().CL_ARGS;
                }
            } else if ("cl_pic".equals(ZhiyueApplication.application.getDataStatistic().getCurrentCl())) {
                if (!TextUtils.isEmpty(ZhiyueApplication.application.getDataStatistic().getCurrentArticle())) {
                    ZhiyueApplication.application.getDataStatistic().serialNum = "7";
                    ZhiyueApplication.application.getDataStatistic().entranceId = ZhiyueApplication.application.getDataStatistic().CL_ARGS + "," + ZhiyueApplication.application.getDataStatistic().ARTICLE_ARGS;
                } else {
                    ZhiyueApplication.application.getDataStatistic().serialNum = "6";
                    ZhiyueApplication.application.getDataStatistic().entranceId = ZhiyueApplication.application.getDataStatistic().CL_ARGS;
                }
            } else if (StringUtils.isBlank(ZhiyueApplication.application.getDataStatistic().getCurrentArticle())) {
                ZhiyueApplication.application.getDataStatistic().serialNum = "1";
                ZhiyueApplication.application.getDataStatistic().entranceId = ZhiyueApplication.application.getDataStatistic().SQ_ARGS;
            } else if (ZhiyueApplication.application.getDataStatistic().getCurrentArticle().equals("article_link")) {
                ZhiyueApplication.application.getDataStatistic().serialNum = "2";
                ZhiyueApplication.application.getDataStatistic().entranceId = ZhiyueApplication.application.getDataStatistic().SQ_ARGS + "," + ZhiyueApplication.application.getDataStatistic().ARTICLE_ARGS;
            } else if (ZhiyueApplication.application.getDataStatistic().getCurrentArticle().equals("article_top_group_entrance")) {
                ZhiyueApplication.application.getDataStatistic().serialNum = "3";
                ZhiyueApplication.application.getDataStatistic().entranceId = ZhiyueApplication.application.getDataStatistic().SQ_ARGS + "," + ZhiyueApplication.application.getDataStatistic().ARTICLE_ARGS;
            }
        } else if (ZhiyueApplication.application.getDataStatistic().CURRENT == DataStatistic.Current_type.ST) {
            if ("st_choose".equals(ZhiyueApplication.application.getDataStatistic().getCurruntSt())) {
                ZhiyueApplication.application.getDataStatistic().serialNum = "10";
                ZhiyueApplication.application.getDataStatistic().entranceId = "0";
            } else if ("st_group".equals(ZhiyueApplication.application.getDataStatistic().getCurruntSt())) {
                ZhiyueApplication.application.getDataStatistic().serialNum = "11";
                ZhiyueApplication.application.getDataStatistic().entranceId = "0";
            } else {
                ZhiyueApplication.application.getDataStatistic().serialNum = "12";
                ZhiyueApplication.application.getDataStatistic().entranceId = ZhiyueApplication.application.getDataStatistic().ST_ARGS;
            }
        } else if (ZhiyueApplication.application.getDataStatistic().CURRENT == DataStatistic.Current_type.PUSH) {
            if (!TextUtils.isEmpty(ZhiyueApplication.application.getDataStatistic().getCurrentArticle())) {
                ZhiyueApplication.application.getDataStatistic().serialNum = "17";
                ZhiyueApplication.application.getDataStatistic().entranceId = ZhiyueApplication.application.getDataStatistic().PUSH_ARGS;
            } else {
                isStatis = false;
            }
        } else {
            isStatis = false;
        }
        // CENTER entries go to trackUserCenter, which takes USER_CENTER_ARGS as an extra argument;
        // all other tracked entries use EventTracker.track with the same first five values.
        if (isStatis) {
            if (ZhiyueApplication.application.getDataStatistic().CURRENT == DataStatistic.Current_type.CENTER) {
                EventTracker.trackUserCenter("1", ZhiyueApplication.application.getDataStatistic().serialNum, ZhiyueApplication.application.getDataStatistic().entranceId, ZhiyueApplication.application.getDataStatistic().goodId, ZhiyueApplication.application.getDataStatistic().actionId, ZhiyueApplication.application.getDataStatistic().USER_CENTER_ARGS);
            } else {
                EventTracker.track("1", ZhiyueApplication.application.getDataStatistic().serialNum, ZhiyueApplication.application.getDataStatistic().entranceId, ZhiyueApplication.application.getDataStatistic().goodId, ZhiyueApplication.application.getDataStatistic().actionId);
            }
        }
        // notFromStreet is kept as the inverse of fromStreet because bindProductDetail takes both
        // flags.
        if (fromStreet) {
            notFromStreet = false;
        } else {
            notFromStreet = true;
        }
        showAsNormalProduct = intent.getBooleanExtra("showAsNormalProduct", false);
        imageLoader = ((ZhiyueApplication) getApplication()).getImageDisplay();
        displayMetrics = ((ZhiyueApplication) getApplication()).getDisplayMetrics();
        productApi = new OrderItemLoader(((ZhiyueApplication) getApplicationContext()).getModel());
        refreshView = (NLPullRefreshView) findViewById(R.id.refresh_root);
        // On a fresh create both fields are still null, so the detail area and buy button stay
        // hidden until the load finishes.
        if (product == null || itemMeta == null) {
            findViewById(R.id.product_detail).setVisibility(View.GONE);
            findViewById(R.id.btn_buy).setVisibility(View.INVISIBLE);
            reloadProduct();
        }
    }

    /**
     * Stores the dialog in the loadingDialog field so it can be reached after the call returns.
     */
    final void showLoadingDialog(int messageId) {
        loadingDialog = CommonDialogs.showLoadingDialog(getActivity(), getActivity().getLayoutInflater(), messageId);
        loadingDialog.show();
    }

    /**
     * Clears the old data and stops any running countdown before requesting again, so no tick runs
     * against a product that is being replaced.
     */
    final void reloadProduct() {
        product = null;
        itemMeta = null;
        stopCountdown();
        productApi.loadProduct(productId, new ProductLoadCallback(this));
    }


    /**
     * Stops the countdown after the view cleanup so no posted tick reaches a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (productDetailView != null)
            productDetailView.recycleImageViews();
        if (confirmDialog != null && confirmDialog.isShowing())
            confirmDialog.dismiss();
        stopCountdown();
    }

    /**
     * Several results are checked independently; one call can match more than one if block, and
     * they run in order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For these two request codes a cancelled result shows the share-interrupted toast; any
        // other result goes to Tencent.onActivityResultData with a null listener.
        if (requestCode == 10103 || requestCode == 10104)//QQ分享返回
            if (resultCode == Activity.RESULT_CANCELED)
                showToastText(getString(R.string.text_share_break_off));
            else
                Tencent.onActivityResultData(requestCode, resultCode, data, null);

        // An OK result for request 10, the code passed when the order confirmation screen is
        // opened below, closes this screen as well.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            finish();
        }

        if (requestCode == 0 && resultCode == 1) {//确认下订单
            confirmDialog.dismiss();
            // The order holds a single entry keyed by the product id. The TreeMap keeps the key
            // type and ordering the confirm screen expects.
            TreeMap<String, CountedProduct> items = new TreeMap<String, CountedProduct>();
            CountedProduct originItem = new CountedProduct(countView, product);
            items.put(product.getId(), originItem);

            // Group limits only apply to group/rush products with a positive limit. Example: limit
            // 3 and a count of 4 show the limit toast with "3" and return without opening the
            // confirm screen.
            if (product.getProductTypeGroupOrRush() && product.getGroupLimit() > 0) {
                int count = countView.getCount();
                if (count > product.getGroupLimit()) {
                    String message = getString(R.string.group_limit_notice);
                    message = String.format(message, product.getGroupLimit() + "");
                    showToastText(message);
                    return;
                }
            }

            // The pickup address falls back to the owner's address when the "address" param is
            // null. The delivery area uses the product's own area when it is not blank, otherwise
            // the item's area. Request code 10 is what the RESULT_OK check above looks for.
            OrderProductPlaceConfirmActivity.start(getActivity(), itemMeta.getItemId(), itemMeta.getRev(),
                    itemMeta.getTitle(),
                    itemMeta.getOwnerName(), itemMeta.canPay(), itemMeta.canCash(),
                    itemMeta.getParams().get("self"),
                    itemMeta.getParams().get("address") == null ? itemMeta.getOwner().getAddress() : itemMeta.getParams().get("address"),
                    itemMeta.getParams().get("toHome"),
                    StringUtils.isNotBlank(product.getDeliveryArea()) ? product.getDeliveryArea() : itemMeta.getParamArea(),
                    itemMeta.getParams().get("minAmount"),
                    items,
                    itemMeta.getParams().get("transportFee"), 10);
        }
        // Codes 1–3 with result 1 continue an action the user started before, such as the group
        // reminder, sharing or contacting the shop.
        if (requestCode == 1 && resultCode == 1) {//提醒
            toggleGroupWanted();
        }
        if (requestCode == 2 && resultCode == 1) {//分享
            shareProduct();
        }
        if (requestCode == 3 && resultCode == 1) {//联系商家
            startChat();
        }
    }

    public void onFinishClick(View view) {
        finish();
    }

    final void refresh() {
        setupDetailView();
    }

    /**
     * A PUSH entry's statistics state is reset on leaving, so later screens do not report under
     * the push entrance.
     */
    @Override
    public void finish() {
        if (ZhiyueApplication.application.getDataStatistic().CURRENT == DataStatistic.Current_type.PUSH) {
            ZhiyueApplication.application.getDataStatistic().reset();
        }
        super.finish();

    }

    /**
     * The view is built only once; later calls rebind the same instance with fresh data.
     */
    private void setupDetailView() {
        if (productDetailView == null) {
            productDetailView = new ProductDetailView(productId, product.getItemId(), getActivity(), imageLoader, 3);
        }

        // Binding needs both objects; while either is null after a reload, this call changes
        // nothing beyond creating the view.
        if (product != null && itemMeta != null) {

            productDetailView.bindProductDetail(product.getName(), product.getDesc(), product.getPrice(), product.getRegularPrice(), product.getStat().getFinishTotal() + "", product.getStat().getTotal() + "", product.getStat().getRate(), itemMeta.getOwnerAvatar(), itemMeta.getOwnerUserName(), itemMeta.getOwnerUserId(), itemMeta.getOwnerUserLevel() + "", itemMeta.getOwnerIsAdmin(), itemMeta.getOwnerRoleTitle(), itemMeta.getSellStat().getSells() + "", itemMeta.getSellStat().getRate(), itemMeta.getOwnerAddress(), product.getStat().getReviews(), product.getStat().getComments(), product.getReviews(), product.getImages(), product.getComments(), null, noticeFlag, false, notFromStreet, product.getType(), product.getGroupPrice(), product.getGroupStartTime(), product.getGroupCloseTime(), product.getGroupMinAmount(), product.getGroupMaxAmount(), product.getGroupNotice(), product.getCurrentGroupStatus(), product.getGroupWantAmount(), product.getGroupSellAmount(), product.getGroupStartDateTime(), product.getClientStartTime(), product.getClientEndTime(), product.getRecommend(), product.getGroupUnpayAmount(), showAsNormalProduct, fromStreet, product.getData(),product.getStock(),product.getRelatedProducts());
            productDetailView.setShopClickListener(new ShopEnterClickListener(this));
            productDetailView.setBuyClickListener(new StockBuyClickListener(this));
            refreshView.setRefreshListener(new AssureShopRefreshListener(this));
            // showShade overwrites one shared text view, so when several states apply the last one
            // wins. Example: a deleted product that is also sold out shows the sold-out text.
            if (NumberUtils.isEqual(product.getStatus(), 1)) {
                showShade(getString(R.string.product_del_text));
            }
            if (product.getProductTypeGroupOrRush() && product.getCurrentGroupStatus() == 3) {
                if (product.getProductTypeGroup()) {
                    showShade(getString(R.string.product_group_end));
                }
                if (product.getProductTypeRush()) {
                    showShade(getString(R.string.product_rush_end));
                }
            }
            if (product.isSellOut()) {
                showShade(getString(R.string.product_sell_out));
            }
            // Deleted or sold-out products also get their related products listed.
            if (NumberUtils.isEqual(product.getStatus(), 1) || product.isSellOut()) {
                productDetailView.bindOtherProducts(product.getRelatedProducts());
            }
            // Each setup restarts the countdown; startCountdown stops any earlier one first, so
            // only one tick chain is pending.
            if (product.getProductTypeGroupOrRush() && !showAsNormalProduct) {
                startCountdown();
            }
        }
    }

    /**
     * The shade is sized to a square with the screen width on both sides, so it covers the square
     * image area.
     */
    private void showShade(String title) {
        TextView tvNotice = (TextView) findViewById(R.id.tv_shade);
        tvNotice.setText(title);
        findViewById(R.id.images_root_shade).setVisibility(View.VISIBLE);
        int btnWidth = displayMetrics.widthPixels;
        ViewGroup.LayoutParams layoutParams = ((LinearLayout) findViewById(R.id.images_root_shade)).getLayoutParams();
        layoutParams.height = btnWidth;
        layoutParams.width = btnWidth;
        ((LinearLayout) findViewById(R.id.images_root_shade)).setLayoutParams(layoutParams);
    }

    /**
     * The status is updated once right away. Ticks are scheduled only while the current time is
     * before the client end time; past that time the status is drawn once and no timer runs.
     */
    private void startCountdown() {
        long start = System.currentTimeMillis();
        updateGroupStatus();
        if (start < product.getClientEndTime()) {
            // Stopping first removes any pending runnable, so a restart never leaves two tick
            // chains running.
            stopCountdown();
            cancel = false;
            handler = new Handler();
            runnable = new ClientEndTimeChecker(this);
            scheduleTick();
        }

    }

    /**
     * postDelayed runs the runnable once after 1000 ms. A repeating countdown needs the runnable
     * to call this again. After stopCountdown both fields are null, so the call does nothing.
     */
    final void scheduleTick() {
        if (handler != null && runnable != null) {
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * The cancel flag is set before callbacks are removed and the fields cleared. Calling this
     * when no countdown exists only sets the flag.
     */
    private void stopCountdown() {
        cancel = true;
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }

    }

    /**
     * Runs at countdown start and on each tick. Sold-out products get the closed layout; otherwise
     * the current group status (1, 2 or 3) chooses the binding and buy button behaviour.
     */
    final void updateGroupStatus() {
        if (product == null) {
            return;
        }

        // The closed layout is shown and the waiting, running, shop, share-step and normal-info
        // sections are hidden.
        if (product.isSellOut()) { //卖完了
            findViewById(R.id.lay_group_closed).setVisibility(View.VISIBLE);
            TextView tvEndGroup = (TextView) findViewById(R.id.text_group_end);
            tvEndGroup.setText(R.string.group_state_sell_out);
            findViewById(R.id.lay_group_status).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_group_waiting).setVisibility(View.GONE);
            findViewById(R.id.lay_group_doing).setVisibility(View.GONE);
            findViewById(R.id.lay_assure_shop).setVisibility(View.GONE);
            findViewById(R.id.lay_share_step).setVisibility(View.GONE);
            findViewById(R.id.lay_product_normal_info).setVisibility(View.GONE);
            //设置价格
            String price = product.getGroupPrice();
            // Integer and decimal parts get different sizes. Example: "12.50" has its dot at index
            // 2, so "12" gets the 25 dp span and ".50" the 17 dp span.
            if (price.contains(".")) {
                SpannableString spanString = new SpannableString(price);
                int indexOf = price.indexOf(".");
                int lengthB = product.getGroupPrice().length();
                //放大字体
                int sizeZhengShu = DisplayUtils.dp2px(this, 25f);
                int sizeXiaoShu = DisplayUtils.dp2px(this, 17f);
                AbsoluteSizeSpan sizeSpanZhengshu = new AbsoluteSizeSpan(sizeZhengShu);
                AbsoluteSizeSpan sizeSpanXiaoshu = new AbsoluteSizeSpan(sizeXiaoShu);
                spanString.setSpan(sizeSpanZhengshu, 0, indexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(sizeSpanXiaoshu, indexOf, lengthB, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) findViewById(R.id.product_price_special_closed)).setText(spanString);
                //适配大小
                if (Integer.valueOf(product.getPrice().split("\\.")[0]) >= 10000) {
                    ((TextView) findViewById(R.id.product_price_special_closed)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.font_size_puretext_card_title));
                } else {
                    ((TextView) findViewById(R.id.product_price_special_closed)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.font_size_special_large));
                }
            } else {
                ((TextView) findViewById(R.id.product_price_special_closed)).setText(price);
            }
            // The original price and discount are hidden when the group price equals the regular
            // price or there is no regular price.
            if (StringUtils.equals(product.getGroupPrice(), product.getRegularPrice()) || StringUtils.isBlank(product.getRegularPrice())) {
                ((TextView) findViewById(R.id.text_product_price_original_closed)).setVisibility(View.GONE);
                findViewById(R.id.text_discount_closed).setVisibility(View.GONE);
            } else {
                ((TextView) findViewById(R.id.text_product_price_original_closed)).setVisibility(View.VISIBLE);
                findViewById(R.id.text_discount_closed).setVisibility(View.VISIBLE);
                // The discount is the price ratio times ten, floored at 0.1. Example: group "8"
                // over regular "10" gives 8.0; "0.05" over "100" gives 0.005, which is raised to
                // 0.1.
                double discount = (Double.valueOf(product.getGroupPrice()) / Double.valueOf(product.getRegularPrice())) * 10;
                discount = discount < 0.1 ? 0.1 : (Double.valueOf(product.getGroupPrice()) / Double.valueOf(product.getRegularPrice())) * 10;
                ((TextView) findViewById(R.id.text_discount_closed)).setText(String.format(getString(R.string.order_shop_discount, "%.1f"), discount));
                ((TextView) findViewById(R.id.text_product_price_original_closed)).setText(String.format(getActivity().getString(R.string.order_shop_amount), product.getRegularPrice()));
                ((TextView) findViewById(R.id.text_product_price_original_closed)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // Generic sold-out text is set first; group products then replace it with the
            // group-specific text.
            productDetailView.setBuyText(getString(R.string.group_state_sell_out));
            if (product.getProductTypeGroup()) {
                ((TextView) findViewById(R.id.text_sell_amount_close)).setText(String.format(getActivity().getString(R.string.group_state_over_sell_amount), product.getGroupSellAmount() + ""));
                productDetailView.setBuyText(getString(R.string.group_buy_sell_out));
            } else {
                ((TextView) findViewById(R.id.text_sell_amount_close)).setText(String.format(getActivity().getString(R.string.group_state_sell_amount), product.getGroupSellAmount() + ""));
            }
        } else {
            int status = product.getCurrentGroupStatus();
            // Status 1: the buy button becomes the reminder action via AskLoginClickListener,
            // labelled "cancel" when the product is already wanted and "ask" when it is not.
            if (status == 1) {
                productDetailView.bindGroupStatus(status,
                        product.getGroupWantAmount(), product.getGroupSellAmount(), product.getClientStartTime(),
                        product.getClientEndTime(), product.getGroupUnpayAmount(), product.getGroupMinAmount(),
                        product.getGroupMaxAmount(), product.getType(), product.getRegularPrice(), product.getPrice(), product.getGroupPrice(),
                        product.getStock(),product.getRelatedProducts());
                productDetailView.setBuyClickListener(new AskLoginClickListener(this));
                if (product.checkGroupWanted()) {
                    productDetailView.setBuyText(getString(R.string.group_notice_cancel));
                } else {
                    productDetailView.setBuyText(getString(R.string.group_notice_ask));
                }
                //判断是否可以分享优惠，是的话展示分享按钮
                if (StringUtils.equals(product.getData().get("shareDiscount"), "1")) {
                    findViewById(R.id.btn_share_group_product).setVisibility(View.VISIBLE);
                    findViewById(R.id.btn_share_group_product).setOnClickListener(new ProductActionClickListener(this));
                }
            } else if (status == 2) {
                productDetailView.bindGroupStatus(status,
                        product.getGroupWantAmount(), product.getGroupSellAmount(), product.getClientStartTime(),
                        product.getClientEndTime(), product.getGroupUnpayAmount(), product.getGroupMinAmount(),
                        product.getGroupMaxAmount(), product.getType(), product.getRegularPrice(), product.getPrice(), product.getGroupPrice(),
                        product.getStock(),product.getRelatedProducts());
                productDetailView.setBuyClickListener(new ShowPlaceWindowClickListener(this));
                productDetailView.setBuyText(getString(R.string.group_buy));
                if (product.getProductTypeGroup()) {
                    productDetailView.setBuyText(getString(R.string.text_group_buy_product));
                }
                if (product.getProductTypeRush()) {
                    productDetailView.setBuyText(getString(R.string.text_rush_buy_product));
                }
                //判断是否可以分享优惠，是的话展示分享按钮
                if (StringUtils.equals(product.getData().get("shareDiscount"), "1")) {
                    findViewById(R.id.btn_share_group_product).setVisibility(View.VISIBLE);
                    findViewById(R.id.btn_share_group_product).setOnClickListener(new ShareGroupProductClickListener(this));
                }
            } else if (status == 3) { //拼团结束
                productDetailView.bindGroupStatus(status,
                        product.getGroupWantAmount(), product.getGroupSellAmount(), product.getClientStartTime(),
                        product.getClientEndTime(), product.getGroupUnpayAmount(), product.getGroupMinAmount(),
                        product.getGroupMaxAmount(), product.getType(), product.getRegularPrice(), product.getPrice(), product.getGroupPrice(),
                        product.getStock(),product.getRelatedProducts());
                if (product.getProductTypeRush()) { //抢购
                    productDetailView.setBuyClickListener(new ProductRefClickListener(this));
                    productDetailView.setBuyText(getString(R.string.rush_buy_closed));
                } else if (product.getProductTypeGroup()) { //拼团
                    productDetailView.setBuyClickListener(null);
                    productDetailView.setBuyClickable(false);
                    productDetailView.setBuyText(getString(R.string.group_buy_closed));
                }
            }
        }
    }

    /**
     * Does nothing without a logged-in user, a loaded product or its shop, and only shows a toast
     * when the user owns the shop.
     */
    final void toggleGroupWanted() {
        User user = ((ZhiyueApplication) getApplication()).getModel().getUser();

        if (user == null || product == null) {
            return;
        }

        OrderItemMeta shop = product.getShop();
        if (shop == null)
            return;

        if (StringUtils.equals(user.getId(), shop.getOwnerUserId())) {
            showToastRes(R.string.group_buy_mine_notice);
            return;
        }

        // Sends the opposite of the current state: 1 when not yet wanted, 0 when already wanted.
        // GroupNoticeCallback receives the same value.
        int want = 1;
        if (product.checkGroupWanted()) {
            want = 0;
        }

        productApi.wantGroup(product.getId(), want, new GroupNoticeCallback(this, want));
    }

    /**
     * Does nothing until the product is loaded. The dialog is local and goes to ShareInfoCallback
     * instead of the loadingDialog field, and a separate loader is built for this request.
     */
    final void shareProduct() {
        if (product != null) {

            Dialog loadingDialog = CommonDialogs.showLoadingDialog(getActivity(), getActivity().getLayoutInflater(), R.string.get_share_loading_text);

            OrderItemLoader productApi = new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel());
            productApi.loadShareInfo(product.getId(), new ShareInfoCallback(this, loadingDialog));
        }
    }

    /**
     * Sets the shared actionId to "18" before tracking, so later events reuse it until something
     * else writes actionId. Opening the chat needs itemMeta to be loaded.
     */
    private void startChat() {
        ZhiyueApplication.application.getDataStatistic().actionId = "18";
        EventTracker.track("1", ZhiyueApplication.application.getDataStatistic().serialNum, ZhiyueApplication.application.getDataStatistic().entranceId, ZhiyueApplication.application.getDataStatistic().goodId, ZhiyueApplication.application.getDataStatistic().actionId);
        ChattingStarter.startChatByType(this, itemMeta.getOwnerUserName(), itemMeta.getOwnerUserId(), ChattingTask.TaskType.USER.ordinal());
    }

}
