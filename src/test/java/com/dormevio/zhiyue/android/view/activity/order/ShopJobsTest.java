/*
 * End-to-end Robolectric tests of a shop's life: an owner sets up a shop and its products, then
 * customers order. The owner confirms and dispatches, and customers receive, review, cancel or
 * pay, all against the Server that StandIn.start() returns in setUp. The public static helpers
 * click through the screens from the app's main screen as a user would. The instance helpers open
 * screens directly and set their fields. Accounts change through signIn for a new account and
 * switchTo for one already made. The screens opened afterwards act as that account, so the order
 * of these calls decides who places, confirms or cancels an order.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.PayAction;
import com.dormevio.zhiyue.android.view.activity.admin.ContentJobsTest;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetActivity;
import com.dormevio.zhiyue.android.view.activity.pay.WebPayActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;
import server.Shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's jobs, from the app's start by clicks, and the order rules that they rest on (from
 * the order screens), against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Phones of the two accounts, the shop's owner and its customer. They are public so other
     * tests can sign in the same accounts, and screens are checked for them in their text.
     */
    public static final String OWNER = "13800000001", CUSTOMER = "13800000002";

    /**
     * Started fresh in every setUp and stopped in tearDown, so accounts, shops and orders never
     * carry over between tests.
     */
    Server server;
    Activity host;
    /**
     * The intent of the shop's own screen, set only by shopWithProducts; the cancel test reopens
     * it as the owner to delete the shop.
     */
    Intent shopScreen;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(server);
    }

    void signIn(String phone, String name) throws Exception {
        // Used for accounts the test creates; later moves between existing accounts go through
        // switchTo.
        StandIn.signIn(server, phone, name);
    }

    /** Signs back in with the password that signIn gave the account, as the login screen does. */
    public static void switchTo(String phone) throws Exception {
        // Works only for an account that signIn already made on this server, because it logs in
        // with StandIn.PASSWORD and signs nothing up.
        ZhiyueApplication.getInstance().getModel().login(phone, StandIn.PASSWORD, "", false, false);
    }

    /** A square photo (one that needs no crop), as the album hands it back. */
    static File photo(String name) throws Exception {
        // The file goes into the app's cache directory under the given name, so a second photo
        // with the same name overwrites the first. The 64 by 64 size keeps it square.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        // Closed before the file is returned, so the whole PNG is on disk when a screen reads it.
        out.close();
        return photo;
    }

    /**
     * Taps the screen's add-picture button and its 从相册中选; the album (the media job's own
     * screens) hands back a photo.
     */
    public static void pickPhoto(Activity screen, int button, String name) throws Exception {
        // The add button opens a dialog, and its 从相册中选 starts the album for result.
        FromStart.click(screen, button);
        FromStart.click(screen, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选");
        // The album's start must be pending for receiveResult to route the picked photo back to
        // the screen that asked.
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        // The result carries the photo's file URI as its data, with RESULT_OK, as a real pick
        // does.
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo(name))));
    }

    /**
     * The owner signs up and sets up a shop from the more page's 开店 (its column, a logo picked
     * from the album, name, text and contact), and publishes it from its preview. The main screen.
     */
    public static Activity setUpShopFromStart(Server server) throws Exception {
        return setUpShopFromStart(server, "本地资讯");
    }

    /** Like setUpShopFromStart(server), the shop in the column with the name (the news column with its tag 民生). */
    public static Activity setUpShopFromStart(Server server, String column) throws Exception {
        // Signs up the owner; the same name is typed below as the owner name.
        Activity main = FromStart.signUp(server, OWNER, "王老板");
        Activity more = FromStart.openMore(main);
        FromStart.click(more, "开店");
        Activity edit = FromStart.follow(more);
        pickPhoto(edit, R.id.btn_add_img, "logo");
        Spinner clips = (Spinner) edit.findViewById(R.id.post_clip);
        // Every item equal to the column gets selected; if none matches, the spinner keeps its
        // current selection.
        for (int i = 0; i < clips.getCount(); i++) {
            if (column.equals(clips.getItemAtPosition(i))) {
                clips.setSelection(i);
            }
        }
        // Only the news column asks for a tag, and ContentJobsTest.pickTag picks it.
        if (column.equals("本地资讯")) {
            ContentJobsTest.pickTag(edit);
        }
        FromStart.type(edit, R.id.text_order_item_name, "早点铺");
        FromStart.type(edit, R.id.text_order_item_memo, "现做早点");
        FromStart.type(edit, R.id.text_owner_name, "王老板");
        FromStart.type(edit, R.id.text_owner_phone, OWNER);
        FromStart.type(edit, R.id.text_owner_address, "东街1号");
        // 下一步 opens the preview, and 确认发布 there publishes the shop.
        FromStart.click(edit, "下一步");
        Activity preview = FromStart.follow(edit);
        FromStart.click(preview, "确认发布");
        // Backs out of the preview, the edit screen and the more page in that order, leaving main
        // in front for the caller.
        FromStart.back(preview);
        FromStart.back(edit);
        more.onBackPressed();
        FromStart.back(more);
        return main;
    }

    /** The owner's shop from the more page's 我的店铺: the shop's own screen. */
    public static Activity openMyShop(Activity main) throws Exception {
        Activity more = FromStart.openMore(main);
        FromStart.click(more, "我的店铺");
        Activity shops = FromStart.follow(more);
        FromStart.click(shops, "早点铺");
        final Activity shop = FromStart.follow(shops);
        // The listener on lay_product_manage is set once the shop has loaded, so callers can tap
        // 商品管理 straight away.
        Screens.waitFor(() -> shop.findViewById(R.id.lay_product_manage).hasOnClickListeners());
        return shop;
    }

    /** From the shop's 商品管理: 添加商品 and the add popup's 普通商品; the new product's form. */
    public static Activity newProduct(Activity products) throws Exception {
        FromStart.click(products, "添加商品");
        // 添加商品 opens a popup window, not a dialog, so its view comes from the application's latest
        // popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        FromStart.click(products, popup, "普通商品");
        return FromStart.follow(products);
    }

    /** Fills the product's form (its photo from the album) and saves it with 确定. */
    public static void saveProduct(Activity form, String name, String price, String stock) throws Exception {
        // The photo file is named after the product, so each product gets its own file.
        pickPhoto(form, R.id.btn_add_img, name);
        FromStart.type(form, R.id.text_order_product_name, name);
        FromStart.type(form, R.id.text_order_product_desc, "现做");
        FromStart.type(form, R.id.text_order_product_original_price, price);
        FromStart.type(form, R.id.text_order_product_stock, stock);
        FromStart.click(form, "确定");
        FromStart.back(form);
    }

    /** The shop's 商品管理 with 豆浆 and 油条 added; the product list. */
    public static Activity addTwoProducts(Activity shop) throws Exception {
        FromStart.click(shop, "商品管理");
        Activity products = FromStart.follow(shop);
        // 豆浆 at 2.5 with a stock of 9, and 油条 at 1.5 with a stock of 20.
        saveProduct(newProduct(products), "豆浆", "2.5", "9");
        saveProduct(newProduct(products), "油条", "1.5", "20");
        // Returns the product list, still open, so callers can carry on from 商品管理.
        return products;
    }

    /**
     * The signed-in owner sets up a shop from its edit screen (the column, a logo picked from the
     * album, name, text and contact) and saves it from its preview, then finds it among their
     * shops: the intent of the shop's own screen, with its id from the server.
     */
    public static Intent setUpShop(Activity host) throws Exception {
        // Seeds the app's clips with the single clip c1, so the edit screen's clip selector can
        // select it.
        ZhiyueApplication.getInstance().getModel().getAppClipManager().setAppClips(
                new ClipMetaList(Arrays.asList(new ClipMeta("c1", "早餐", null)), true, false));
        OrderDetailEditActivity.startEdit(host, null, 0);
        OrderDetailEditActivity edit = Screens.open(OrderDetailEditActivity.class, Screens.started(host));
        // The logo arrives as an album result delivered straight to onActivityResult, not through
        // the picture dialog.
        edit.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("logo"))));
        edit.clipSelector.selectClip("c1");
        edit.orderNameEdit.setText("早点铺");
        edit.orderMemoEdit.setText("现做早点");
        edit.ownerNameEdit.setText("王老板");
        edit.ownerPhoneEdit.setText(OWNER);
        edit.ownerAddressEdit.setText("东街1号");
        FromStart.click(edit, "下一步");
        final OrderProductPreviewActivity preview = Screens.open(OrderProductPreviewActivity.class,
                shadowOf(edit).getNextStartedActivity());
        // Waits until the preview has its fields and its progress is hidden, so that 确认发布 acts on
        // a loaded preview.
        Screens.waitFor(() -> preview.orderFields != null && preview.findViewById(R.id.header_progress).getVisibility() != View.VISIBLE);
        FromStart.click(preview, "确认发布");
        Screens.waitFor(() -> preview.isFinishing());
        // The preview returns RESULT_OK once the shop is published.
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());

        OrderListActivity.start(host);
        final OrderListActivity shops = Screens.open(OrderListActivity.class, Screens.started(host));
        // The account's only shop is row 0 once the list loads.
        Screens.waitFor(() -> shops.adapter.getCount() > 0);
        View row = shops.adapter.getView(0, null, new ListView(shops));
        assertEquals("早点铺", ((TextView) row.findViewById(R.id.text_shop_name)).getText().toString());
        FromStart.click(shops, "早点铺");
        // Returns the intent that the row's tap started without opening it, so a caller can open
        // it later.
        return shadowOf(shops).getNextStartedActivity();
    }

    /** The owner's shop with its two products; the customer is signed in after. */
    String shopWithProducts() throws Exception {
        // The owner signs in first, because the shop and its products are made as the signed-in
        // account. The customer signs in last, so callers act as the customer.
        signIn(OWNER, "王老板");
        shopScreen = setUpShop(host);
        // The shop id is read from the orderItemId extra of the shop screen's intent.
        String shopId = shopScreen.getStringExtra("orderItemId");
        addProduct(shopId, "豆浆", "2.5", "9");
        addProduct(shopId, "油条", "1.5", "20");
        signIn(CUSTOMER, "李四");
        return shopId;
    }

    /** The customer orders count of 豆浆 for cash, delivered home; the placed order's screen opens. */
    OrderPlacedDetailActivity orderForCash(String shopId, int count) throws Exception {
        // buy picks count of 豆浆 at 2.5 each, so a count of 2 makes 5.00.
        final OrderProductPlaceConfirmActivity form = buy(shopId, count);
        ((EditText) form.findViewById(R.id.edit_name)).setText("李四");
        FromStart.click(form, "送货上门");
        ((EditText) form.findViewById(R.id.edit_address)).setText("西街2号");
        FromStart.click(form, "提交订单");
        // The form finishes once the order is placed, and it starts the placed order's screen by a
        // plain start.
        Screens.waitFor(() -> form.isFinishing());
        final OrderPlacedDetailActivity order = Screens.open(OrderPlacedDetailActivity.class,
                shadowOf(form).getNextStartedActivity());
        // confirmButton is set once the order has loaded, so callers can use it and the status at
        // once.
        Screens.waitFor(() -> order.confirmButton != null);
        return order;
    }

    void addProduct(String shopId, String name, String price, String stock) throws Exception {
        OrderProductDetailEditActivity.launchForShop(host, null, shopId, null, "早点铺", "0", "0", false, true, false, 0);
        // Opened by a plain start from host, as whichever account is signed in, which is the owner
        // in shopWithProducts.
        final OrderProductDetailEditActivity edit = Screens.open(OrderProductDetailEditActivity.class, Screens.started(host));
        // its photo, picked from the album (a square one needs no crop)
        edit.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(name))));
        edit.productNameEdit.setText(name);
        edit.productDescEdit.setText("现做");
        ((TextView) edit.findViewById(R.id.text_order_product_original_price)).setText(price);
        ((TextView) edit.findViewById(R.id.text_order_product_stock)).setText(stock);
        FromStart.click(edit, "确定");
        // The form finishes only after the product is saved.
        Screens.waitFor(() -> edit.isFinishing());
    }

    /** The customer opens the shop, picks count of its first product and taps buy: the order form. */
    OrderProductPlaceConfirmActivity buy(String shopId, int count) throws Exception {
        // The intent names the shop by the name given in setUpShop and by its id.
        Intent intent = OrderLauncher.buildPlaceIntent(RuntimeEnvironment.getApplication(), "早点铺", shopId);
        // setup() runs the activity through create, start and resume, so it loads its products as
        // it would on screen.
        OrderPlacePreviewActivity shop = Robolectric.buildActivity(OrderPlacePreviewActivity.class, intent).setup().get();
        final LinearLayout products = (LinearLayout) shop.findViewById(R.id.lay_order_products);
        // Product rows appear only once the shop's products have loaded.
        Screens.waitFor(() -> products.getChildCount() > 0);
        View row = null;
        // Scans every row, and the row named 豆浆 gets the count; if two rows matched, the later one
        // would win.
        for (int i = 0; i < products.getChildCount(); i++) {
            TextView name = (TextView) products.getChildAt(i).findViewById(R.id.text_product_name);
            if (name != null && "豆浆".equals(name.getText().toString())) {
                row = products.getChildAt(i);
            }
        }
        ((IncreaseDecreaseCountView) row.findViewById(R.id.count_manager)).setCount(count);
        // btn_buy starts the order form by a plain start.
        FromStart.click(shop, R.id.btn_buy);
        return Screens.open(OrderProductPlaceConfirmActivity.class, shadowOf(shop).getNextStartedActivity());
    }

    OrderPlacedDetailActivity openOrder(String orderId, String side) throws Exception {
        // For side, the tests pass "0" after switching to the owner and "1" after switching to the
        // customer.
        OrderPlacedDetailActivity.start(host, orderId, side);
        final OrderPlacedDetailActivity order = Screens.open(OrderPlacedDetailActivity.class, Screens.started(host));
        // Waits, as orderForCash does, for the order to load.
        Screens.waitFor(() -> order.confirmButton != null);
        return order;
    }

    static String status(Activity order) {
        // Reads the order's status text, such as 待评价 or 已取消.
        return ((TextView) order.findViewById(R.id.order_status)).getText().toString();
    }

    @Test
    public void aShopIsSetUpFromTheMorePageWithTwoProductsOneOfThemEdited() throws Exception {
        Activity main = setUpShopFromStart(server);
        Activity more = FromStart.openMore(main);
        // Once 优惠券管理 shows, the more page no longer offers 开店 to an owner who has a shop.
        FromStart.waitForText(more, "优惠券管理");
        assertFalse(FromStart.shown(more, "开店"));
        FromStart.click(more, "我的店铺");
        Activity shops = FromStart.follow(more);
        FromStart.click(shops, "早点铺");
        final Activity shop = FromStart.follow(shops);
        FromStart.waitForText(shop, "现做早点");
        Screens.waitFor(() -> shop.findViewById(R.id.lay_product_manage).hasOnClickListeners());

        // a product without a name is refused, and the form stays
        FromStart.click(shop, "商品管理");
        Activity products = FromStart.follow(shop);
        Activity form = newProduct(products);
        pickPhoto(form, R.id.btn_add_img, "豆浆");
        FromStart.type(form, R.id.text_order_product_original_price, "2.5");
        FromStart.type(form, R.id.text_order_product_stock, "9");
        FromStart.click(form, "确定");
        // The name is required: the toast asks for it, and the form stays open with what was
        // typed.
        assertEquals("请填写商品名称", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Typing the name alone is enough for the same form to save.
        FromStart.type(form, R.id.text_order_product_name, "豆浆");
        FromStart.click(form, "确定");
        FromStart.back(form);
        saveProduct(newProduct(products), "油条", "1.5", "20");
        FromStart.waitForText(products, "油条");

        // 豆浆 edited from its options: its form holds what was saved, its one photo counted
        FromStart.click(products, "豆浆");
        FromStart.click(products, "编辑商品");
        final Activity edit = FromStart.follow(products);
        Screens.waitFor(() -> "豆浆".equals(((TextView) edit.findViewById(R.id.text_order_product_name)).getText().toString()));
        // The edited product's form counts its one saved photo against the limit of eight.
        assertEquals("已添加1张，最多8张", ((TextView) edit.findViewById(R.id.text_image_hint)).getText().toString());
        FromStart.type(edit, R.id.text_order_product_original_price, "3");
        FromStart.click(edit, "确定");
        FromStart.back(edit);
        // The new price 3 shows in the list as ¥3.00.
        FromStart.waitForText(products, "¥3.00");

        // its options' 申请栏目 puts it in the products' column (商品)
        FromStart.click(products, "豆浆");
        FromStart.click(products, "申请栏目");
        Activity apply = FromStart.follow(products);
        FromStart.click(apply, "商品");
        FromStart.click(apply, "确定");
        // The application is submitted; 返回 then leaves the screen.
        FromStart.waitForText(apply, "已提交申请");
        FromStart.click(apply, "返回");
        FromStart.back(apply);

        // the menu's 商品 lists it with its price and sales, and its detail shows it on sale: no
        // shade over it, and it can be bought
        FromStart.openMenu(main, "商品");
        FromStart.waitForText(main, "豆浆");
        FromStart.waitForText(main, "¥3.00");
        FromStart.waitForText(main, "销量");
        ImageView picture = (ImageView) main.findViewById(R.id.image_product);
        Screens.waitFor("the row's picture", () -> Screens.picture(picture) != null);
        // Screens.onTop checks for the ring drawn over the row's picture.
        assertTrue("a ring over the row's picture", Screens.onTop(picture));
        FromStart.click(main, "豆浆");
        final Activity detail = FromStart.follow(main);
        Screens.waitFor(() -> detail.findViewById(R.id.btn_buy).hasOnClickListeners());
        FromStart.waitForText(detail, "3.00");
        FromStart.waitForText(detail, "销量");
        FromStart.waitForText(detail, "暂无评分");
        // On sale: the shade over the images stays hidden and the buy button is enabled.
        assertFalse(detail.findViewById(R.id.images_root_shade).isShown());
        assertTrue(detail.findViewById(R.id.btn_buy).isEnabled());
        Screens.waitFor("the product's picture", () -> Screens.picture((ImageView) detail.findViewById(R.id.images_root).findViewById(R.id.img)) != null);
    }

    @Test
    public void aCustomerOrdersFromTheStreetForCashAndTheShopDispatchesIt() throws Exception {
        Activity main = setUpShopFromStart(server);
        Activity shop = openMyShop(main);
        addTwoProducts(shop);

        // the shop's dispatching: a pickup place, saved and shown again on reopening
        FromStart.click(shop, "配送设置");
        Activity dispatch = FromStart.follow(shop);
        // A dialog shows while the dispatch settings load, and it must close before any tap.
        Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // 指定配送地区 ticked with no area: 保存 asks for one, and its 确定 leaves the form open
        FromStart.click(dispatch, "指定配送地区");
        FromStart.click(dispatch, "保存");
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(FromStart.find(alert.getWindow().getDecorView(), "请设置配送范围") != null);
        FromStart.click(dispatch, alert.getWindow().getDecorView(), "确定");
        // 确定 closes the alert, and the settings form stays open.
        assertFalse(alert.isShowing() || dispatch.isFinishing());
        FromStart.click(dispatch, "指定配送地区");
        FromStart.type(dispatch, R.id.et_dispatch_address, "东街1号店堂");
        FromStart.click(dispatch, "保存");
        FromStart.back(dispatch);
        FromStart.click(shop, "配送设置");
        dispatch = FromStart.follow(shop);
        FromStart.waitForText(dispatch, "东街1号店堂");
        assertEquals(4, ((SwitchView) dispatch.findViewById(R.id.switchbtn_dispatch_selector_2)).getState());

        // another user, on the same phone, finds the shop's products among all shops
        FromStart.signOut(main);
        // The owner is signed out, and the customer signs up on the same main screen.
        main = FromStart.signUpAsGuest(server, main, CUSTOMER, "李四");
        FromStart.openMenu(main, "本地资讯");
        Activity street = FromStart.openHeadline(main, "全部商家");
        assertTrue(street instanceof StreetActivity);
        FromStart.waitForText(street, "油条");
        FromStart.waitForText(street, "东街1号");
        // a row reads its price after ¥, and no former price where the shop gave none
        View oil = FromStart.row(((LoadMoreListView) street.findViewById(R.id.list_selected)).getRefreshableView(), "油条");
        assertTrue(FromStart.find(oil, "¥") != null && FromStart.find(oil, "1.50") != null);
        assertFalse(oil.findViewById(R.id.text_product_original_price).isShown());
        FromStart.click(street, "豆浆");
        final Activity detail = FromStart.follow(street);
        Screens.waitFor(() -> detail.findViewById(R.id.btn_buy).hasOnClickListeners());
        FromStart.click(detail, "购买");
        View count = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the buy window names the product and its stock
        assertTrue(FromStart.find(count, "豆浆") != null && FromStart.find(count, "库存9件") != null);
        // One increase tap; the 5元 total asserted below is two of 豆浆 at 2.5.
        FromStart.click(detail, count, R.id.btn_increase);
        FromStart.click(detail, count, "购买");
        Activity form = FromStart.follow(detail);

        // cash on delivery, the only way here, picked up at the shop's place
        assertTrue(((CheckBox) form.findViewById(R.id.check_select_cash)).isChecked());
        FromStart.waitForText(form, "在线支付（本应用暂不支持）");
        FromStart.click(form, "到店自取");
        FromStart.waitForText(form, "东街1号店堂");
        FromStart.type(form, R.id.edit_name, "李四");
        FromStart.click(form, "提交订单");
        final Activity placed = FromStart.follow(form);
        FromStart.waitForText(placed, "待商家确认");
        assertTrue(FromStart.shown(placed, "货到付款"));
        // the receiver's phone and the shop's, each under its own name
        View receiver = placed.findViewById(R.id.order_customer_phone), seller = placed.findViewById(R.id.order_shop_phone);
        assertTrue(FromStart.find(receiver, "联系电话") != null && FromStart.find(receiver, CUSTOMER) != null);
        assertTrue(FromStart.find(seller, "商家电话") != null && FromStart.find(seller, OWNER) != null);
        assertTrue(FromStart.shown(placed, "到店自取"));
        View fetch = placed.findViewById(R.id.order_fetch_address);
        assertTrue(FromStart.find(fetch, "自取地址") != null && FromStart.find(fetch, "东街1号店堂") != null);
        // Two of 豆浆 at 2.5 each make the 5元 total.
        assertEquals("5元", ((TextView) placed.findViewById(R.id.order_all_price)).getText().toString());

        // the owner, back on the phone, dispatches it from the more page's 收到的订单
        FromStart.signOut(main);
        // Signs back in as the existing owner account.
        main = FromStart.signInAsGuest(server, main, OWNER);
        Activity more = FromStart.openMore(main);
        FromStart.click(more, "收到的订单");
        Activity received = FromStart.follow(more);
        FromStart.click(received, "豆浆");
        final Activity order = FromStart.follow(received);
        // its customer's phone is called from the order (the phone's own dialler)
        FromStart.click(order, order.findViewById(R.id.order_customer_phone), R.id.img_call);
        // img_call starts the dialler with a tel: URI of the customer's phone.
        assertEquals("tel:" + CUSTOMER, shadowOf(order).getNextStartedActivity().getData().toString());
        FromStart.click(order, "确认订单");
        // 确认订单 moves the order to 商家已发货.
        Screens.waitFor(() -> FromStart.shown(order, "商家已发货"));
        FromStart.click(order, "返回");
        FromStart.back(order);

        // the customer, back on the phone, finds it dispatched in the user centre's 我的订单
        FromStart.signOut(main);
        main = FromStart.signInAsGuest(server, main, CUSTOMER);
        final Activity mine = FromStart.follow(FromStart.openFunction(main, "我的订单"));
        View row = FromStart.row(((LoadMoreListView) mine.findViewById(R.id.list_order)).getRefreshableView(), "豆浆");
        // The customer's row shows the shop's state and offers 确认收货.
        assertEquals("商家已发货", ((TextView) row.findViewById(R.id.order_state_shop_text)).getText().toString());
        assertTrue(row.findViewById(R.id.order_state_shop_text).isShown());
        assertTrue(FromStart.find(row, "确认收货") != null);
    }

    @Test
    public void aDispatchedOrderIsReceivedAndReviewedByTheCustomer() throws Exception {
        String shopId = shopWithProducts();
        String orderId = orderForCash(shopId, 2).orderId;
        // As the owner, the order is opened from the shop's side ("0") to confirm it.
        switchTo(OWNER);
        final OrderPlacedDetailActivity shopSide = openOrder(orderId, "0");
        FromStart.click(shopSide, "确认订单");
        Screens.waitFor(() -> "商家已发货".equals(status(shopSide)));

        // the customer confirms receipt
        switchTo(CUSTOMER);
        final OrderPlacedDetailActivity mine = openOrder(orderId, "1");
        // For the customer of a dispatched order, confirmButton reads order_confirm_done.
        assertEquals(mine.getString(R.string.order_confirm_done), mine.confirmButton.getText().toString());
        FromStart.click(mine, "确认收货");
        // The dialog's delete button confirms receipt, and the status then turns to 待评价.
        FromStart.click(mine, ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.delete);
        Screens.waitFor(() -> "待评价".equals(status(mine)));

        // the customer reviews the product, and the review shows among the product's
        Screens.waitFor(() -> mine.getString(R.string.product_commnet_goto).equals(mine.cancelButton.getText().toString()));
        FromStart.click(mine, "去评价");
        final ProductCommentCustomerActivity review = Screens.open(ProductCommentCustomerActivity.class,
                shadowOf(mine).getNextStartedActivity());
        // The review's text and its five stars are set directly on the form's fields.
        review.commentEdit.setText("豆浆很香");
        review.ratingBar.setRating(5);
        FromStart.click(review, R.id.btn_header_right_0);
        Screens.waitFor(() -> review.isFinishing());
        // A freshly opened customer view of the order reads 已评价.
        assertEquals("已评价", status(openOrder(orderId, "1")));
        ProductCommentListActivity.start(host, mine.product.getProductId(), 0);
        final ProductCommentListActivity reviews = Screens.open(ProductCommentListActivity.class, Screens.started(host));
        Screens.waitFor(() -> reviews.adapter.getCount() > 0);
        // The list's first item is the new review.
        assertEquals("豆浆很香", ((ProductReviewMeta) reviews.adapter.getItem(0)).getReview());
    }

    @Test
    public void aCancelledOrderGivesBackItsStockAndTheEmptiedShopIsDeleted() throws Exception {
        String shopId = shopWithProducts();
        // The customer orders 3 for cash and cancels from the placed order's own screen.
        final OrderPlacedDetailActivity order = orderForCash(shopId, 3);
        FromStart.click(order, "取消订单");
        // The dialog's delete button confirms the cancel.
        FromStart.click(order, ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.delete);
        Screens.waitFor(() -> "已取消".equals(status(order)));

        // the customer's orders hold it, closed
        OrderPlacedListActivity.start(host, "1", 0);
        final OrderPlacedListActivity placed = Screens.open(OrderPlacedListActivity.class, Screens.started(host));
        Screens.waitFor(() -> placed.orderMetas != null);
        // a single page: the list's foot says there is no more, so no second load repeats the page
        FromStart.waitForText(placed, "没有更多了");
        assertEquals(1, placed.orderMetas.getItems().size());
        // The single order is kept, with status 12 after the cancel.
        assertEquals(12, placed.orderMetas.getItems().get(0).getStatus());

        // with no order open, the owner deletes the shop, and it is gone from their shops
        switchTo(OWNER);
        // shopScreen is the owner's shop screen saved by shopWithProducts.
        final OrderListPreviewActivity preview = Screens.open(OrderListPreviewActivity.class, shopScreen);
        FromStart.click(preview, "删除");
        // The dialog confirms the delete, and the screen returns RESULT_OK.
        FromStart.click(preview, ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.delete);
        Screens.waitFor(() -> preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
    }

    @Test
    public void orderingMoreThanIsLeftInStockIsRefused() throws Exception {
        String shopId = shopWithProducts();
        // the customer puts all nine in the order form; meanwhile another customer buys two
        final OrderProductPlaceConfirmActivity form = buy(shopId, 9);
        ((EditText) form.findViewById(R.id.edit_name)).setText("李四");
        // the account's phone, checked already, opens its check again from 修改, which 关闭 closes
        FromStart.click(form, "修改");
        Dialog check = ShadowDialog.getLatestDialog();
        FromStart.click(form, check.getWindow().getDecorView(), "关闭");
        assertFalse(check.isShowing());
        // A third account signs up and orders 2, leaving 7 of the 9.
        signIn("13800000003", "赵五");
        orderForCash(shopId, 2);

        // Switched back to the customer before submitting, so the form submits as that account.
        switchTo(CUSTOMER);
        FromStart.click(form, "提交订单");
        // btn_buy is enabled again once the refused submit has returned.
        Screens.waitFor(() -> form.findViewById(R.id.btn_buy).isEnabled());
        assertTrue(!form.isFinishing());
        // 9 asked for against 9 − 2 = 7 left, so the toast names 7.
        assertEquals("豆浆库存不足，仅剩7件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWebPagesPayOpensThePayScreenOfItsOrder() throws Exception {
        String shopId = shopWithProducts();
        String orderId = orderForCash(shopId, 2).orderId;
        // the page's pay/{order}/{its type}, as the web view's bridge hands it on
        PayAction pay = new PayAction(host, null, 7);
        // parseArgs takes "pay", the order id and its type "0", and returns true when it accepts
        // them.
        assertTrue(pay.parseArgs(new String[] {"pay", orderId, "0"}));
        // execute starts WebPayActivity by a plain start from host.
        pay.execute();
        final WebPayActivity screen = Screens.open(WebPayActivity.class, Screens.started(host));
        final TextView toPay = (TextView) screen.findViewById(R.id.tv_pi_pay_amount);
        // Two of 豆浆 at 2.5 leave 5.00 to pay.
        Screens.waitFor(() -> toPay.getText().toString().contains("5.00"));
    }

    @Test
    public void theReviewedProductOfAnOrderOfTwoShowsAsReviewedOnItsReviewScreen() throws Exception {
        Activity main = setUpShopFromStart(server);
        Activity myShop = openMyShop(main);
        addTwoProducts(myShop);
        // 配送设置 left by 保存 unchanged says so, and leaves the pickup place at the owner's address
        FromStart.click(myShop, "配送设置");
        Activity dispatch = FromStart.follow(myShop);
        // Waits for the loading dialog to close before tapping 保存.
        Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        FromStart.click(dispatch, "保存");
        FromStart.back(dispatch);
        // The toast comes from 保存 even when nothing was changed.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // another user orders one of each from the shop's page, a product's 进入店铺
        FromStart.signOut(main);
        main = FromStart.signUpAsGuest(server, main, CUSTOMER, "李四");
        FromStart.openMenu(main, "本地资讯");
        Activity street = FromStart.openHeadline(main, "全部商家");
        FromStart.click(street, "豆浆");
        Activity detail = FromStart.follow(street);
        // lay_shop is clickable once the detail has loaded, and 进入店铺 opens the shop's page.
        Screens.waitFor(() -> detail.findViewById(R.id.lay_shop).hasOnClickListeners());
        FromStart.click(detail, "进入店铺");
        Activity shop = FromStart.follow(detail);
        LinearLayout products = (LinearLayout) shop.findViewById(R.id.lay_order_products);
        // Waits for both product rows before tapping.
        Screens.waitFor(() -> products.getChildCount() > 1);
        for (int i = 0; i < products.getChildCount(); i++) {
            // One increase per row orders one of each product.
            FromStart.click(shop, products.getChildAt(i), R.id.btn_increase);
        }
        FromStart.click(shop, R.id.btn_buy);
        Activity form = FromStart.follow(shop);
        FromStart.click(form, "到店自取");
        // The pickup place is the owner's address, since the dispatch settings were saved
        // unchanged.
        FromStart.waitForText(form, "东街1号");
        FromStart.type(form, R.id.edit_name, "李四");
        FromStart.click(form, "提交订单");
        Activity placed = FromStart.follow(form);
        FromStart.waitForText(placed, "待商家确认");
        assertTrue(FromStart.find(placed.findViewById(R.id.order_fetch_address), "东街1号") != null);

        // the owner dispatches it; the customer receives it
        FromStart.signOut(main);
        main = FromStart.signInAsGuest(server, main, OWNER);
        Activity more = FromStart.openMore(main);
        FromStart.click(more, "收到的订单");
        Activity received = FromStart.follow(more);
        FromStart.click(received, "油条");
        final Activity order = FromStart.follow(received);
        FromStart.click(order, "确认订单");
        FromStart.waitForText(order, "商家已发货");
        FromStart.signOut(main);
        main = FromStart.signInAsGuest(server, main, CUSTOMER);
        Activity mine = FromStart.follow(FromStart.openFunction(main, "我的订单"));
        FromStart.click(mine, "确认收货");
        // The confirmation dialog's tap is aimed at its message text.
        FromStart.click(mine, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定完成该订单吗？");

        // 评价 opens the order's review screen: 豆浆 reviewed there shows as reviewed, 油条 not
        FromStart.click(mine, "评价");
        Activity reviews = FromStart.follow(mine);
        // The review screen has loaded once an 未评价 row shows.
        FromStart.waitForText(reviews, "未评价");
        // each row reads apart: its picture 50dp beside its name, its 去评价 on its name's line
        for (String product : new String[] {"豆浆", "油条"}) {
            View row = reviewRow(reviews, product);
            ImageView picture = (ImageView) row.findViewById(R.id.img_order_commodity_item);
            Screens.waitFor(product, () -> Screens.picture(picture) != null);
            // 50dp scaled by the screen density and rounded; at density 1.5 that gives 75 pixels.
            assertEquals(Math.round(50 * row.getResources().getDisplayMetrics().density), picture.getWidth());
            int[] name = new int[2];
            int[] button = new int[2];
            FromStart.find(row, product).getLocationOnScreen(name);
            FromStart.find(row, "去评价").getLocationOnScreen(button);
            // The two vertical ranges must overlap. A name at 100 with height 40 and a button at
            // 110 pass, since 110 < 140 and 100 < 110 plus the button's height.
            assertTrue(button[1] < name[1] + FromStart.find(row, product).getHeight()
                    && name[1] < button[1] + FromStart.find(row, "去评价").getHeight());
        }
        // The 豆浆 row's 去评价 opens its review form.
        FromStart.click(reviews, reviewRow(reviews, "豆浆"), "去评价");
        Activity review = FromStart.follow(reviews);
        FromStart.type(review, R.id.comment_text, "豆浆很香");
        ((RatingBar) review.findViewById(R.id.product_comment_score)).setRating(5);
        FromStart.click(review, R.id.btn_header_right_0);
        FromStart.back(review);
        // The row changes to 已评价 once the review is saved.
        Screens.waitFor(() -> FromStart.find(reviewRow(reviews, "豆浆"), "已评价") != null);
        assertTrue(FromStart.find(reviewRow(reviews, "油条"), "未评价") != null);
        FromStart.click(reviews, "返回");
        FromStart.back(reviews);
    }

    @Test
    public void aGroupBuyStartedFromTheShopsGroupsIsBoughtFromTheStreetAtItsGroupPrice() throws Exception {
        Activity main = setUpShopFromStart(server);
        Activity products = addTwoProducts(openMyShop(main));

        // 添加商品's 团购商品: a shop with no group buy (its products plain ones) starts one at once
        Activity form = FromStart.follow(groupBuys(products));

        // a group buy is paid online: the notice's 确定 leads to the shop's pay modes, online on
        FromStart.click(form, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Activity modes = FromStart.follow(form);
        FromStart.click(modes, R.id.lay_pay_online);
        // check_select_2 is checked once online pay is on.
        Screens.waitFor(() -> ((CheckBox) modes.findViewById(R.id.check_select_2)).isChecked());
        // The pay modes screen is closed with onBackPressed and then FromStart.back, leaving the
        // group buy form in front.
        modes.onBackPressed();
        FromStart.back(modes);

        // the shop's delivery loaded into the form (its area and days to deliver shown)
        Screens.waitFor(() -> form.findViewById(R.id.layout_delivery_area).isShown()
                && form.findViewById(R.id.header_progress).getVisibility() == View.GONE);
        pickPhoto(form, R.id.btn_add_img, "包子");
        FromStart.type(form, R.id.text_order_product_name, "鲜肉包");
        FromStart.type(form, R.id.text_order_product_desc, "十个起团");
        FromStart.type(form, R.id.text_product_original_price, "20");
        // The group price is 15 against the original 20, with 50 as the group count.
        FromStart.type(form, R.id.text_group_price, "15");
        FromStart.type(form, R.id.text_group_count, "50");
        FromStart.type(form, R.id.text_delivery_area, "东街");
        FromStart.type(form, R.id.text_delivery_deadline, "3");
        // it starts today, picked in the start's date dialog
        FromStart.click(form, R.id.text_group_start);
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        // Calendar months and DatePickerDialog months both count from zero, so today's fields pass
        // straight through.
        start.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // button1 is the date dialog's positive button.
        FromStart.click(form, start.getWindow().getDecorView(), android.R.id.button1);
        // The field shows the picked day as yyyy-MM-dd.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(today.getTime());
        Screens.waitFor(() -> day.equals(((TextView) form.findViewById(R.id.text_group_start)).getText().toString()));
        FromStart.click(form, "确定");
        // 确定 saves the form, and the dialog that follows is confirmed with its own 确定.
        FromStart.click(form, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        FromStart.back(form);
        // now 团购商品 opens the shop's group buys: the new one, and not its plain products
        Activity groups = FromStart.follow(groupBuys(products));
        FromStart.waitForText(groups, "鲜肉包");
        // The group list holds only the group buy, with no plain product in it.
        assertTrue(FromStart.find(groups, "豆浆") == null);
        FromStart.click(groups, "返回");
        FromStart.back(groups);

        // another user finds it in 商业街 (its group buys) among the groups 团购中, the tab it opens on
        FromStart.signOut(main);
        main = FromStart.signUpAsGuest(server, main, CUSTOMER, "李四");
        FromStart.openMenu(main, "商业街");
        Activity street = FromStart.follow(main);
        AbsListView list = ((LoadMoreListView) street.findViewById(R.id.list_group)).getRefreshableView();
        FromStart.row(list, "团购中");
        // its row's tag reads it running (selling), counted from the seconds the street sent, as
        // does its text
        View group = FromStart.row(list, "鲜肉包");
        ImageView tag = (ImageView) group.findViewById(R.id.image_tag);
        // getCreatedFromResId reports which drawable resource the tag was set from.
        assertEquals(R.drawable.icon_group_selling, shadowOf(tag.getDrawable()).getCreatedFromResId());
        assertTrue(FromStart.find(group, "进行中，还剩") != null);

        // its detail shows it running, and 立即参团 buys one at the group price, paid online
        FromStart.click(street, "鲜肉包");
        final Activity detail = FromStart.follow(street);
        Screens.waitFor(() -> detail.findViewById(R.id.btn_buy).hasOnClickListeners());
        FromStart.waitForText(detail, "团购进行中");
        assertFalse(detail.findViewById(R.id.images_root_shade).isShown());
        // its price row reads ¥15.0, the struck ¥20.0 and 7.5折 apart
        View prices = (View) detail.findViewById(R.id.text_product_price_special_doing).getParent();
        // 7.5折 matches 15 out of 20.
        View price = FromStart.find(prices, "15.0"), was = FromStart.find(prices, "¥20.0");
        // As measured by FromStart.gap, ¥ and the price must not overlap, and the other pairs must
        // be at least 4 apart.
        assertTrue(FromStart.gap(FromStart.find(prices, "¥"), price) >= 0);
        assertTrue(FromStart.gap(price, was) >= 4 && FromStart.gap(was, FromStart.find(prices, "7.5折")) >= 4);
        FromStart.click(detail, "立即参团");
        View count = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        FromStart.click(detail, count, "确认参团");
        Activity order = FromStart.follow(detail);
        FromStart.type(order, R.id.edit_name, "李四");
        FromStart.click(order, "提交订单");
        Activity pay = FromStart.follow(order);
        // One item at the group price: ¥15.00.
        FromStart.waitForText(pay, " ¥15.00");

        // no payment is made: 返回 gives it up, and the order waits unpaid among the customer's,
        // shown as the group's (its panel: 已团 1)
        FromStart.click(pay, "返回");
        // Confirming the cancel of payment leads to the placed order's screen.
        FromStart.click(pay, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定取消支付吗？");
        Activity placed = FromStart.follow(pay);
        FromStart.waitForText(placed, "待付款");
        assertEquals("15元", ((TextView) placed.findViewById(R.id.order_all_price)).getText().toString());
        assertTrue(placed.findViewById(R.id.group_buy_info).isShown());
        // The group shows 1 joined, which is this order.
        assertEquals("1", ((TextView) placed.findViewById(R.id.group_buying_amount_join)).getText().toString());
        // The order id is read from the placed screen's intent, for Shop.paid below.
        String orderId = placed.getIntent().getStringExtra("orderId");
        FromStart.click(placed, "返回");
        FromStart.back(placed);

        // the group counts it: 已团 1件 on its detail
        FromStart.click(street, "鲜肉包");
        final Activity again = FromStart.follow(street);
        FromStart.waitForText(again, "1件");
        // The 已团 label stands beside 1件.
        assertEquals("已团", ((TextView) again.findViewById(R.id.text_sell_amount_product)).getText().toString());

        // once billing's word (the test's own) has it paid, the owner's received orders (待处理)
        // hold the group's row; its orders list the buyer's, which 确认订单 dispatches with the
        // group's others: the group's row leaves 待处理 for 已确认
        Shop.paid(server, orderId);
        FromStart.signOut(main);
        main = FromStart.signInAsGuest(server, main, OWNER);
        Activity more = FromStart.openMore(main);
        FromStart.click(more, "收到的订单");
        Activity received = FromStart.follow(more);
        FromStart.click(received, "鲜肉包");
        Activity orders = FromStart.follow(received);
        FromStart.waitForText(orders, "李四");
        // After Shop.paid for this order, the owner's order view reads 已在线支付.
        assertTrue(FromStart.shown(orders, "已在线支付"));
        FromStart.click(orders, "确认订单");
        FromStart.back(orders);
        // Back on the received list, the group's row leaves 待处理 once confirmed.
        Screens.waitFor(() -> FromStart.find(received, "鲜肉包") == null);
        FromStart.click(received, "已确认");
        // The row is now found under 已确认.
        FromStart.waitForText(received, "鲜肉包");
    }

    /** Taps 添加商品 and, once the shop's group buys are asked for, 团购商品. */
    static Activity groupBuys(Activity products) throws Exception {
        FromStart.click(products, "添加商品");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // create_group_shop takes clicks only once the shop's group buys have loaded.
        Screens.waitFor(() -> popup.findViewById(R.id.create_group_shop).hasOnClickListeners());
        FromStart.click(products, popup, "团购商品");
        // Returns the product list, from which the caller follows the screen that was started.
        return products;
    }

    /** The row of the product on an order's review screen (评价订单). */
    static View reviewRow(Activity reviews, String product) {
        View view = FromStart.find(reviews, product);
        // Climbs from the product's name to the ancestor that sits directly inside valuation_list;
        // that ancestor is the row.
        while (view.getParent() != reviews.findViewById(R.id.valuation_list)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
