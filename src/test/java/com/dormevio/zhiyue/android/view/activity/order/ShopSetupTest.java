/*
 * Robolectric tests that drive a shop owner's setup screens against a local ApiServer that gives
 * canned JSON answers. They cover editing the shop and saving it through its preview, editing and
 * creating products, the pay-mode screen, and the owner's shop list. Each test starts a screen
 * from a plain host activity and builds the started intent into a live activity. It then clicks
 * views, waits with Screens.waitFor for background work, and checks the server's recorded calls
 * and the result code the screen set. setUp signs the user in and gives the app the shop's column
 * c1 before any screen opens, and tearDown stops the server.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountPayModeActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopSetupTest {

    /**
     * Shop s1 as the server returns it, titled 小店 and in column c1, with an owner address that the
     * edit test reads back and empty params. It is the answer to getOrderItem and orderItemUpdate,
     * and the single row of orderDefinedItems.
     */
    static final String OWN_SHOP = "{\"itemId\":\"s1\",\"title\":\"小店\",\"memo\":\"早点\",\"imageId\":\"img1\",\"status\":1,"
            + "\"clip\":{\"id\":\"c1\"},\"owner\":{\"name\":\"王老板\",\"tel\":\"13800000000\",\"address\":\"东街1号\"},"
            + "\"params\":{}}";

    /**
     * Holds the canned answers and records every call a screen makes; the tests read these back
     * with lastCall and calls.
     */
    ApiServer server;
    /**
     * Only launches the screen under test; its shadow hands back the intent that launcher started.
     */
    Activity host;

    @Before
    public void setUp() throws Exception {
        // setup() takes the host through create, start and resume so it can start other
        // activities.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        server = ApiServer.start();
        // Signs in the same user that ShopScreensTest uses.
        SignedIn.user(ShopScreensTest.USER);
        // the shop's column, as a signed-in user's columns come with the login
        ZhiyueApplication.getInstance().getModel().getAppClipManager().setAppClips(
                new ClipMetaList(Arrays.asList(new ClipMeta("c1", "早餐", null)), true, false));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void editingTheShopPreviewsItAndSavesItUnderItsId() throws Exception {
        // answer returns the server, so the three replies chain; getOrderDefaults gets an empty
        // field list.
        server.answer("getOrderItem", OWN_SHOP).answer("getOrderDefaults", "{\"fields\":[]}")
                .answer("orderItemUpdate", OWN_SHOP);
        OrderDetailEditActivity.startEdit(host, "s1", 0);
        // startEdit only starts an intent; building the activity from that intent runs the
        // screen's own onCreate with the extras startEdit put in.
        final OrderDetailEditActivity edit = Robolectric.buildActivity(OrderDetailEditActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The name field fills only after the shop has loaded, so the test waits for text before
        // reading the name and address.
        Screens.waitFor(() -> edit.orderNameEdit.getText().length() > 0);
        assertEquals("小店", edit.orderNameEdit.getText().toString());
        assertEquals("东街1号", edit.ownerAddressEdit.getText().toString());

        // btn_next does not save; it opens the preview screen, which the next assertion identifies
        // by class name.
        edit.findViewById(R.id.btn_next).performClick();
        Intent preview = shadowOf(edit).getNextStartedActivity();
        assertEquals(OrderProductPreviewActivity.class.getName(), preview.getComponent().getClassName());

        final OrderProductPreviewActivity screen =
                Robolectric.buildActivity(OrderProductPreviewActivity.class, preview).setup().get();
        // The preview loads its defaults itself, so the test waits for both the recorded request
        // and orderFields before checking the label or saving.
        Screens.waitFor(() -> server.lastCall("getOrderDefaults") != null && screen.orderFields != null);
        // For an existing shop the confirm button carries the save label from R.string.order_save.
        assertEquals(screen.getString(R.string.order_save),
                ((TextView) screen.findViewById(R.id.btn_confirm)).getText().toString());
        Screens.waitFor(() -> screen.findViewById(R.id.header_progress).getVisibility() != android.view.View.VISIBLE);
        screen.confirmButton.performClick();
        Screens.waitFor(() -> screen.isFinishing());
        // params is checked by value, not by key, so the check holds whatever names the update
        // request uses for the id s1 and the title.
        assertTrue(server.lastCall("orderItemUpdate").params.containsValue("s1"));
        assertTrue(server.lastCall("orderItemUpdate").params.containsValue("小店"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void editingAProductSendsItUnderItsShop() throws Exception {
        server.answer("createProduct", "{\"code\":0,\"id\":\"p1\"}");
        ImageInfo image = new ImageInfo();
        image.setImageId("img2");
        // launchForProduct takes the product's fields positionally; the ones checked later are the
        // id p1, the shop s1, the name 豆浆 and the one image img2.
        OrderProductDetailEditActivity.launchForProduct(host, "p1", "s1", "img1", "小店", "0", "0", false, true,
                Arrays.asList(image), "豆浆", "现磨", "2.5", "3", "9", false, false, false, "", 0, 0, 0, "", "", "",
                0L, "", 0, true, false, 5);
        final OrderProductDetailEditActivity edit = Robolectric.buildActivity(OrderProductDetailEditActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("豆浆", edit.productNameEdit.getText().toString());

        // The preview opens as its own activity while the edit screen stays open, so confirm is
        // still clicked on the edit screen afterwards.
        edit.findViewById(R.id.btn_preview).performClick();
        OrderProductDetailPreviewActivity preview = Robolectric.buildActivity(OrderProductDetailPreviewActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        assertEquals("豆浆", ((TextView) preview.findViewById(R.id.text_title_product)).getText().toString());

        edit.findViewById(R.id.btn_confirm).performClick();
        Screens.waitFor(() -> edit.isFinishing());
        // An edited product is sent through createProduct too, and the sent params must carry the
        // product id, the shop id and the name.
        Map<String, String> sent = server.lastCall("createProduct").params;
        assertTrue(sent.containsValue("p1") && sent.containsValue("s1") && sent.containsValue("豆浆"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void aNewProductKeepsItsPictureAfterAVisitToThePayModes() throws Exception {
        server.answer("accountInfo", "{\"code\":\"0\"}");
        // Opens an empty product form for shop s1, with no product id and no name.
        OrderProductDetailEditActivity.launchForShop(host, null, "s1", null, "小店", "0", "0", false, true, false, 0);
        final OrderProductDetailEditActivity edit = Robolectric.buildActivity(OrderProductDetailEditActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Hands the screen a picked photo as an activity result directly, skipping any picker;
        // ShopJobsTest.photo supplies the file.
        edit.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(ShopJobsTest.photo("豆浆"))));

        // 秒杀 asks for online pay; its 确定 opens the pay modes, which are left as they were
        edit.rushCheck.performClick();
        // The 确定 button is looked up by its text in the decor view of the latest dialog, the one
        // the rush check just showed.
        FromStart.click(edit, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Waits until a for-result start is queued; peek leaves it in place for the get on the
        // next line.
        Screens.waitFor(() -> shadowOf(edit).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult modes = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(ShopAccountPayModeActivity.class.getName(), modes.intent.getComponent().getClassName());
        shadowOf(edit).receiveResult(modes.intent, Activity.RESULT_OK, new Intent().putExtra("ONLINE_PAY_ENABLE", false));
        // 确定 asks for the name, not for the picture picked before
        edit.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请填写商品名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShopTurnsCashOnDeliveryOffAndReportsTheNewModes() throws Exception {
        server.answer("orderSetCashPay", "{\"code\":0}");
        // Opens the pay modes for s1 with positional flags under which the cash option starts
        // checked, as the next assertion requires.
        ShopAccountPayModeActivity.start(host, "s1", false, true, false, 1);
        final ShopAccountPayModeActivity modes = Robolectric.buildActivity(ShopAccountPayModeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final CheckBox cash = (CheckBox) modes.findViewById(R.id.check_select_1);
        assertTrue(cash.isChecked());
        // The check box is polled because it may change after the request rather than within the
        // click.
        modes.findViewById(R.id.lay_pay_cash).performClick();
        Screens.waitFor(() -> !cash.isChecked());
        assertTrue(server.lastCall("orderSetCashPay").params.containsValue("s1"));
        // The test finishes the screen itself; the result it reads next must already be set by
        // then.
        modes.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(modes).getResultCode());
        // With a default of true, a missing CASH_PAY_ENABLE extra would fail this check, so the
        // screen must put false explicitly.
        assertEquals(false, shadowOf(modes).getResultIntent().getBooleanExtra("CASH_PAY_ENABLE", true));
    }

    @Test
    public void myShopsListsTheOwnersShopsAndOpensOnesOrders() throws Exception {
        server.answer("orderDefinedItems", "{\"next\":\"-1\",\"items\":[" + OWN_SHOP + "]}");
        OrderListActivity.start(host);
        OrderListActivity shops = Screens.open(OrderListActivity.class, shadowOf(host).getNextStartedActivity());
        Screens.waitFor(() -> shops.adapter.getCount() > 0);
        // A null convertView and a fresh ListView parent make the adapter inflate a new row for
        // the first shop.
        View row = shops.adapter.getView(0, null, new ListView(shops));
        assertEquals("小店", ((TextView) row.findViewById(R.id.text_shop_name)).getText().toString());
        // The click goes to the row's shop info area, not the row itself, and the screen it opens
        // gets the shop id as orderItemId.
        row.findViewById(R.id.lay_shop_info).performClick();
        Intent orders = shadowOf(shops).getNextStartedActivity();
        assertEquals(OrderListPreviewActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("s1", orders.getStringExtra("orderItemId"));
    }
}
