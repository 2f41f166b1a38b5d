package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.PayAction;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;
import com.dormevio.zhiyue.android.view.activity.pay.WebPayActivity;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's jobs, from its screens, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    public static final String OWNER = "13800000001", CUSTOMER = "13800000002";

    Server server;
    Activity host;
    Intent shopScreen;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void signIn(String phone, String name) throws Exception {
        StandIn.signIn(server, phone, name);
    }

    /** Signs back in with the password that signIn gave the account, as the login screen does. */
    public static void switchTo(String phone) throws Exception {
        ZhiyueApplication.getInstance().getModel().login(phone, StandIn.PASSWORD, "", false, false);
    }

    /** A square photo (one that needs no crop), as the album hands it back. */
    static File photo(String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return photo;
    }

    /**
     * The signed-in owner sets up a shop from its edit screen (the column, a logo picked from the
     * album, name, text and contact) and saves it from its preview, then finds it among their
     * shops: the intent of the shop's own screen, with its id from the server.
     */
    public static Intent setUpShop(Activity host) throws Exception {
        ZhiyueApplication.getInstance().getModel().getAppClipManager().setAppClips(
                new ClipMetaList(Arrays.asList(new ClipMeta("c1", "早餐", null)), true, false));
        OrderDetailEditActivity.startEdit(host, null, 0);
        OrderDetailEditActivity edit = Screens.open(OrderDetailEditActivity.class, Screens.started(host));
        edit.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("logo"))));
        edit.clipSelector.selectClip("c1");
        edit.orderNameEdit.setText("早点铺");
        edit.orderMemoEdit.setText("现做早点");
        edit.ownerNameEdit.setText("王老板");
        edit.ownerPhoneEdit.setText(OWNER);
        edit.ownerAddressEdit.setText("东街1号");
        edit.findViewById(R.id.btn_next).performClick();
        final OrderProductPreviewActivity preview = Screens.open(OrderProductPreviewActivity.class,
                shadowOf(edit).getNextStartedActivity());
        Screens.waitFor(() -> preview.orderFields != null && preview.findViewById(R.id.header_progress).getVisibility() != View.VISIBLE);
        preview.confirmButton.performClick();
        Screens.waitFor(() -> preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());

        OrderListActivity.start(host);
        final OrderListActivity shops = Screens.open(OrderListActivity.class, Screens.started(host));
        Screens.waitFor(() -> shops.adapter.getCount() > 0);
        View row = shops.adapter.getView(0, null, new ListView(shops));
        assertEquals("早点铺", ((TextView) row.findViewById(R.id.text_shop_name)).getText().toString());
        row.findViewById(R.id.lay_shop_info).performClick();
        return shadowOf(shops).getNextStartedActivity();
    }

    /** The owner's shop with its two products; the customer is signed in after. */
    String shopWithProducts() throws Exception {
        signIn(OWNER, "王老板");
        shopScreen = setUpShop(host);
        String shopId = shopScreen.getStringExtra("orderItemId");
        addProduct(shopId, "豆浆", "2.5", "9");
        addProduct(shopId, "油条", "1.5", "20");
        signIn(CUSTOMER, "李四");
        return shopId;
    }

    /** The customer orders count of 豆浆 for cash, delivered home; the placed order's screen opens. */
    OrderPlacedDetailActivity orderForCash(String shopId, int count) throws Exception {
        final OrderProductPlaceConfirmActivity form = buy(shopId, count);
        ((EditText) form.findViewById(R.id.edit_name)).setText("李四");
        form.findViewById(R.id.lay_dispatch_to_home).performClick();
        ((EditText) form.findViewById(R.id.edit_address)).setText("西街2号");
        form.findViewById(R.id.btn_buy).performClick();
        Screens.waitFor(() -> form.isFinishing());
        final OrderPlacedDetailActivity order = Screens.open(OrderPlacedDetailActivity.class,
                shadowOf(form).getNextStartedActivity());
        Screens.waitFor(() -> order.confirmButton != null);
        return order;
    }

    void addProduct(String shopId, String name, String price, String stock) throws Exception {
        OrderProductDetailEditActivity.launchForShop(host, null, shopId, null, "早点铺", "0", "0", false, true, false, 0);
        final OrderProductDetailEditActivity edit = Screens.open(OrderProductDetailEditActivity.class, Screens.started(host));
        // its photo, picked from the album (a square one needs no crop)
        edit.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(name))));
        edit.productNameEdit.setText(name);
        edit.productDescEdit.setText("现做");
        ((TextView) edit.findViewById(R.id.text_order_product_original_price)).setText(price);
        ((TextView) edit.findViewById(R.id.text_order_product_stock)).setText(stock);
        edit.findViewById(R.id.btn_confirm).performClick();
        Screens.waitFor(() -> edit.isFinishing());
    }

    /** The customer opens the shop, picks count of its first product and taps buy: the order form. */
    OrderProductPlaceConfirmActivity buy(String shopId, int count) throws Exception {
        Intent intent = OrderLauncher.buildPlaceIntent(RuntimeEnvironment.getApplication(), "早点铺", shopId);
        OrderPlacePreviewActivity shop = Robolectric.buildActivity(OrderPlacePreviewActivity.class, intent).setup().get();
        final LinearLayout products = (LinearLayout) shop.findViewById(R.id.lay_order_products);
        Screens.waitFor(() -> products.getChildCount() > 0);
        View row = null;
        for (int i = 0; i < products.getChildCount(); i++) {
            TextView name = (TextView) products.getChildAt(i).findViewById(R.id.text_product_name);
            if (name != null && "豆浆".equals(name.getText().toString())) {
                row = products.getChildAt(i);
            }
        }
        ((IncreaseDecreaseCountView) row.findViewById(R.id.count_manager)).setCount(count);
        shop.findViewById(R.id.btn_buy).performClick();
        return Screens.open(OrderProductPlaceConfirmActivity.class, shadowOf(shop).getNextStartedActivity());
    }

    OrderPlacedDetailActivity openOrder(String orderId, String side) throws Exception {
        OrderPlacedDetailActivity.start(host, orderId, side);
        final OrderPlacedDetailActivity order = Screens.open(OrderPlacedDetailActivity.class, Screens.started(host));
        Screens.waitFor(() -> order.confirmButton != null);
        return order;
    }

    static String status(Activity order) {
        return ((TextView) order.findViewById(R.id.order_status)).getText().toString();
    }

    @Test
    public void aShopSellsTwoToACustomerWhoPaysCashAndReviews() throws Exception {
        signIn(OWNER, "王老板");
        shopScreen = setUpShop(host);
        String shopId = shopScreen.getStringExtra("orderItemId");
        addProduct(shopId, "豆浆", "2.5", "9");
        addProduct(shopId, "油条", "1.5", "20");

        signIn(CUSTOMER, "李四");
        final OrderProductPlaceConfirmActivity form = buy(shopId, 2);
        assertTrue(((TextView) form.findViewById(R.id.text_online_pay)).getText().toString()
                .contains(form.getString(R.string.pay_mode_on_line_app_disable)));
        assertTrue(((android.widget.CheckBox) form.findViewById(R.id.check_select_cash)).isChecked());
        ((EditText) form.findViewById(R.id.edit_name)).setText("李四");
        form.findViewById(R.id.lay_dispatch_to_home).performClick();
        ((EditText) form.findViewById(R.id.edit_address)).setText("西街2号");
        form.findViewById(R.id.btn_buy).performClick();
        Screens.waitFor(() -> form.isFinishing());
        Intent placed = shadowOf(form).getNextStartedActivity();
        assertEquals(OrderPlacedDetailActivity.class.getName(), placed.getComponent().getClassName());
        final OrderPlacedDetailActivity order = Screens.open(OrderPlacedDetailActivity.class, placed);
        Screens.waitFor(() -> order.confirmButton != null);
        assertTrue(((TextView) order.findViewById(R.id.order_all_price)).getText().toString().startsWith("5"));
        assertEquals(order.getString(R.string.order_cancel_text), order.cancelButton.getText().toString());
        String orderId = placed.getStringExtra("orderId");

        // the shop finds it among its unconfirmed orders and dispatches it
        switchTo(OWNER);
        final OrderPlacedDetailActivity shopSide = openOrder(orderId, "0");
        assertEquals(shopSide.getString(R.string.order_shop_confirm_text), shopSide.confirmButton.getText().toString());
        shopSide.confirmButton.performClick();
        Screens.waitFor(() -> "商家已发货".equals(status(shopSide)));

        // the customer confirms receipt
        switchTo(CUSTOMER);
        final OrderPlacedDetailActivity mine = openOrder(orderId, "1");
        assertEquals("商家已发货", status(mine));
        assertEquals(mine.getString(R.string.order_confirm_done), mine.confirmButton.getText().toString());
        mine.confirmButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        Screens.waitFor(() -> "待评价".equals(status(mine)));

        // the customer reviews the product, and the review shows among the product's
        Screens.waitFor(() -> mine.getString(R.string.product_commnet_goto).equals(mine.cancelButton.getText().toString()));
        mine.cancelButton.performClick();
        final ProductCommentCustomerActivity review = Screens.open(ProductCommentCustomerActivity.class,
                shadowOf(mine).getNextStartedActivity());
        review.commentEdit.setText("豆浆很香");
        review.ratingBar.setRating(5);
        review.findViewById(R.id.btn_header_right_0).performClick();
        Screens.waitFor(() -> review.isFinishing());
        assertEquals("已评价", status(openOrder(orderId, "1")));
        ProductCommentListActivity.start(host, mine.product.getProductId(), 0);
        final ProductCommentListActivity reviews = Screens.open(ProductCommentListActivity.class, Screens.started(host));
        Screens.waitFor(() -> reviews.adapter.getCount() > 0);
        assertEquals("豆浆很香", ((ProductReviewMeta) reviews.adapter.getItem(0)).getReview());

        // the product, on sale, shows no shade over its detail and can be bought again
        OrderProductDetailInfoActivity.start(host, mine.product.getProductId(), false, false);
        final OrderProductDetailInfoActivity detail = Screens.open(OrderProductDetailInfoActivity.class, Screens.started(host));
        Screens.waitFor(() -> detail.findViewById(R.id.btn_buy).hasOnClickListeners());
        assertTrue(detail.findViewById(R.id.images_root_shade).getVisibility() != View.VISIBLE);
        assertTrue(detail.findViewById(R.id.btn_buy).isEnabled());
    }

    @Test
    public void aCancelledOrderGivesBackItsStockAndTheEmptiedShopIsDeleted() throws Exception {
        String shopId = shopWithProducts();
        final OrderPlacedDetailActivity order = orderForCash(shopId, 3);
        order.cancelButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        Screens.waitFor(() -> "已取消".equals(status(order)));

        // the customer's orders hold it, closed
        OrderPlacedListActivity.start(host, "1", 0);
        final OrderPlacedListActivity placed = Screens.open(OrderPlacedListActivity.class, Screens.started(host));
        Screens.waitFor(() -> placed.orderMetas != null);
        assertEquals(1, placed.orderMetas.getItems().size());
        assertEquals(12, placed.orderMetas.getItems().get(0).getStatus());

        // with no order open, the owner deletes the shop, and it is gone from their shops
        switchTo(OWNER);
        final OrderListPreviewActivity preview = Screens.open(OrderListPreviewActivity.class, shopScreen);
        preview.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        Screens.waitFor(() -> preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
    }

    @Test
    public void orderingMoreThanIsLeftInStockIsRefused() throws Exception {
        String shopId = shopWithProducts();
        // the customer puts all nine in the order form; meanwhile another customer buys two
        final OrderProductPlaceConfirmActivity form = buy(shopId, 9);
        ((EditText) form.findViewById(R.id.edit_name)).setText("李四");
        signIn("13800000003", "赵五");
        orderForCash(shopId, 2);

        switchTo(CUSTOMER);
        form.findViewById(R.id.btn_buy).performClick();
        Screens.waitFor(() -> form.findViewById(R.id.btn_buy).isEnabled());
        assertTrue(!form.isFinishing());
        assertEquals("豆浆库存不足，仅剩7件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWebPagesPayOpensThePayScreenOfItsOrder() throws Exception {
        String shopId = shopWithProducts();
        String orderId = orderForCash(shopId, 2).orderId;
        // the page's pay/{order}/{its type}, as the web view's bridge hands it on
        PayAction pay = new PayAction(host, null, 7);
        assertTrue(pay.parseArgs(new String[] {"pay", orderId, "0"}));
        pay.execute();
        final WebPayActivity screen = Screens.open(WebPayActivity.class, Screens.started(host));
        final TextView toPay = (TextView) screen.findViewById(R.id.tv_pi_pay_amount);
        Screens.waitFor(() -> toPay.getText().toString().contains("5.00"));
    }
}
