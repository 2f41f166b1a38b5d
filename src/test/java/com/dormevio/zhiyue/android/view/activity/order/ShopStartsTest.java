/*
 * Robolectric tests that reach each shop screen the way the app does: through OrderLauncher, the
 * owner's management screen, or the placed-orders list. Each time Screens.open builds the started
 * intent into a live activity. A fresh ApiServer per test gives canned JSON, and the tests assert
 * on the params the screens sent, read back with lastCall and calls. manageShop is the shared
 * entry for the owner flows; it registers only getOrderItem, so tests register the answers for
 * their own requests before calling it. The order tests reuse one order, ORDER_22, and change its
 * status to choose which buttons the list row offers.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;
import com.dormevio.zhiyue.android.view.activity.order.member.MemberGroupNoticeActivity;
import com.dormevio.zhiyue.android.view.activity.order.member.MemberListActivity;
import com.dormevio.zhiyue.android.view.activity.order.member.MemberManagePortalActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shop screens, each opened from the screen of the app that opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShopStartsTest {

    /**
     * Shop s1 as getOrderItem returns it for manageShop, with both member params set to 1.
     */
    static final String SHOP = "{\"itemId\":\"s1\",\"title\":\"小店\",\"status\":1,\"owner\":{\"name\":\"王老板\"},"
            + "\"params\":{\"member_enabled\":\"1\",\"member\":\"1\"}}";
    /**
     * One product p1, 豆浆 at 2.5 with stock 9, as the whole product page; the product tests wait
     * for this row and read its name.
     */
    static final String PRODUCTS = "{\"next\":\"-1\",\"items\":[{\"id\":\"p1\",\"name\":\"豆浆\",\"price\":\"2.5\","
            + "\"stock\":9,\"type\":0,\"stat\":{\"total\":3}}]}";

    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        SignedIn.user(ShopScreensTest.USER);
        // The host comes from Screens.host, and Screens.started reads the intents it starts.
        host = Screens.host();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The owner's management screen of shop s1, opened as the owner's shop list opens it. */
    OrderListPreviewActivity manageShop() throws Exception {
        // Answered before launching, since the management screen loads the shop as it opens.
        server.answer("getOrderItem", SHOP);
        // Opens the management list for s1; the trailing 1 is passed as given.
        OrderLauncher.openOrderList(host, "s1", 1);
        final OrderListPreviewActivity manage = Screens.open(OrderListPreviewActivity.class, Screens.started(host));
        // Returns only once lay_manage_shop is visible, so callers click on a loaded management
        // screen.
        Screens.waitFor(() -> manage.findViewById(R.id.lay_manage_shop).getVisibility() == View.VISIBLE);
        return manage;
    }

    @Test
    public void theShopsProductManagementListsItsProducts() throws Exception {
        server.answer("getOrderProductMetas", PRODUCTS);
        OrderListPreviewActivity manage = manageShop();
        manage.findViewById(R.id.lay_product_manage).performClick();
        Intent opened = shadowOf(manage).getNextStartedActivity();
        final ShopProductListActivity products = Screens.open(ShopProductListActivity.class, opened);
        // The product list is a LoadMoreListView; its inner ListView from getRefreshableView
        // serves as the parent for getView below.
        final ListView list = (ListView) ((LoadMoreListView)
                products.findViewById(R.id.list_product)).getRefreshableView();
        Screens.waitFor(() -> products.adapter.getCount() > 0);
        // The product request must name the shop; the check is by value because the key is not
        // pinned here.
        assertTrue(server.lastCall("getOrderProductMetas").params.containsValue("s1"));
        View row = products.adapter.getView(0, null, list);
        assertEquals("豆浆", ((TextView) row.findViewById(R.id.text_product_name)).getText().toString());
    }

    @Test
    public void theDispatchSettingsShowTheShopsAndSaveTheEdited() throws Exception {
        // The only 20 in this answer is minAmount, which the test later waits for in the
        // et_dispatch_price field.
        server.answer("getOrderDelivery", "{\"toHome\":\"1\",\"minAmount\":\"20\",\"self\":\"0\"}");
        server.answer("setOrderDelivery", "{\"code\":0}");
        OrderListPreviewActivity manage = manageShop();
        manage.findViewById(R.id.lay_dispatch_manage).performClick();
        final DispatchingSettingActivity dispatch = Screens.open(DispatchingSettingActivity.class,
                shadowOf(manage).getNextStartedActivity());
        final EditText fee = (EditText) dispatch.findViewById(R.id.et_dispatch_price);
        Screens.waitFor(() -> "20".equals(fee.getText().toString()));
        fee.setText("30");
        // Nothing is clicked after the edit, so finishing the screen is what sends
        // setOrderDelivery.
        dispatch.finish();
        Screens.waitFor(() -> server.lastCall("setOrderDelivery") != null && dispatch.isFinishing());
        // The settings go out as one meta param, so the test only checks that the new 30 appears
        // inside it.
        assertTrue(server.lastCall("setOrderDelivery").params.get("meta").contains("30"));
    }

    @Test
    public void theProductListsAddButtonLeadsToTheShopsGroupProducts() throws Exception {
        server.answer("getOrderProductMetas", PRODUCTS);
        OrderListPreviewActivity manage = manageShop();
        manage.findViewById(R.id.lay_product_manage).performClick();
        final ShopProductListActivity products = Screens.open(ShopProductListActivity.class,
                shadowOf(manage).getNextStartedActivity());
        Screens.waitFor(() -> products.adapter.getCount() > 0);
        // Counts the product loads before the add click, so the wait below can tell that the list
        // was requested again.
        int loads = server.calls("getOrderProductMetas").size();
        products.findViewById(R.id.lay_btn_add).performClick();
        // The add button opens a popup rather than an activity; the application shadow's latest
        // popup window is that popup.
        final ProductCreatePopupWindow popup = (ProductCreatePopupWindow)
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The group button is clicked only after the reload and once add is enabled again.
        Screens.waitFor(() -> server.calls("getOrderProductMetas").size() > loads && products.findViewById(R.id.lay_btn_add).isEnabled());
        popup.groupShopButton.performClick();
        Intent opened = shadowOf(products).getNextStartedActivity();
        assertEquals(OrderGroupListActivity.class.getName(), opened.getComponent().getClassName());

        final OrderGroupListActivity groups = Screens.open(OrderGroupListActivity.class, opened);
        Screens.waitFor(() -> groups.adapter.getDataCount() > 0);
        // The group list keeps the shop id it was opened for in itemId.
        assertEquals("s1", groups.itemId);
    }

    @Test
    public void theMemberListsNoticeButtonPostsANoticeToTheMembers() throws Exception {
        // An empty member page is enough, because this test only needs the button in the member
        // list's header.
        server.answer("orderMembers", "{\"total\":\"0\",\"next\":\"-1\",\"items\":[]}");
        server.answer("memberGroupNotice", "{\"code\":0}");
        OrderListPreviewActivity manage = manageShop();
        manage.findViewById(R.id.lay_member_manage).performClick();
        Activity portal = Screens.open(MemberManagePortalActivity.class,
                shadowOf(manage).getNextStartedActivity());
        portal.findViewById(R.id.lay_member).performClick();
        Activity members = Screens.open(MemberListActivity.class,
                shadowOf(portal).getNextStartedActivity());
        // Management, member portal and member list are each opened from the previous screen's
        // started intent; the header's right button then opens the notice composer.
        members.findViewById(R.id.btn_header_right_in_generic).performClick();
        final Activity notice = Screens.open(MemberGroupNoticeActivity.class,
                shadowOf(members).getNextStartedActivity());
        ((EditText) notice.findViewById(R.id.text_notice)).setText("周末全场九折");
        notice.findViewById(R.id.btn_post).performClick();
        Screens.waitFor(() -> notice.isFinishing());
        // The notice text goes out as body and the shop id as key.
        assertEquals("周末全场九折", server.lastCall("memberGroupNotice").params.get("body"));
        assertEquals("s1", server.lastCall("memberGroupNotice").params.get("key"));
    }

    /**
     * One order o5 from shop 小店, two of p1 at 2.5, pay type 1, status 22. The later tests turn 22
     * into 1, 2 or 14 with String.replace, which works because 22 occurs nowhere else in this
     * string.
     */
    static final String ORDER_22 = "{\"orderId\":\"o5\",\"status\":22,\"amount\":\"5\",\"createTime\":1500000000000,"
            + "\"item\":{\"title\":\"小店\"},\"pay\":{\"type\":1},\"products\":[{\"id\":\"p1\",\"name\":\"豆浆\",\"price\":\"2.5\",\"num\":2}]}";

    @Test
    public void aBuyersAppealIsSentFromTheOrderList() throws Exception {
        server.answer("getOrderOrders", "{\"next\":\"0\",\"badge\":{},\"items\":[" + ORDER_22 + "]}");
        server.answer("getOrderOrder", ORDER_22).answer("refundComplain", "{\"code\":0}");
        // "1" is the value these tests use for the buyer's own list; the shop's list uses "0".
        OrderPlacedListActivity.start(host, "1", 0);
        final OrderPlacedListActivity list = Screens.open(OrderPlacedListActivity.class, Screens.started(host));
        Screens.waitFor(() -> list.orderAdapter.getCount() > 0);
        View row = list.orderAdapter.getView(0, null, list.orderListView);
        // On the buyer's row at status 22 the red button opens the appeal screen.
        row.findViewById(R.id.btn_red).performClick();
        final OrderCustomerAppealActivity appeal = Screens.open(OrderCustomerAppealActivity.class,
                shadowOf(list).getNextStartedActivity());
        // The reason is typed only after orderMeta is set, once the order has loaded.
        Screens.waitFor(() -> appeal.orderMeta != null);
        ((EditText) appeal.findViewById(R.id.text_appeal_reason)).setText("商家未发货");
        appeal.findViewById(R.id.btn_send).performClick();
        Screens.waitFor(() -> appeal.isFinishing());
        // refundComplain carries the order id as orderId and the typed reason as notice.
        assertEquals("o5", server.lastCall("refundComplain").params.get("orderId"));
        assertEquals("商家未发货", server.lastCall("refundComplain").params.get("notice"));
    }

    @Test
    public void theListsRefundAndCancelSendTheirOwnRequests() throws Exception {
        // the shop refunds a dispatched order that was paid online
        server.answer("getOrderOrders", "{\"next\":\"0\",\"badge\":{},\"items\":[" + ORDER_22.replace("22", "1") + "]}");
        server.answer("refundConfirm", "{\"code\":0}").answer("orderCancel", "{\"code\":0}");
        OrderPlacedListActivity.start(host, "0", 0);
        final OrderPlacedListActivity shop = Screens.open(OrderPlacedListActivity.class, Screens.started(host));
        Screens.waitFor(() -> shop.orderAdapter.getCount() > 0);
        // At status 1 the shop row's red button asks for confirmation; the dialog's delete button
        // confirms and sends refundConfirm.
        shop.orderAdapter.getView(0, null, shop.orderListView).findViewById(R.id.btn_red).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        Screens.waitFor(() -> server.lastCall("refundConfirm") != null);
        assertEquals("o5", server.lastCall("refundConfirm").params.get("orderId"));

        // the buyer cancels an order not yet paid
        server.answer("getOrderOrders", "{\"next\":\"0\",\"badge\":{},\"items\":[" + ORDER_22.replace("22", "2") + "]}");
        OrderPlacedListActivity.start(host, "1", 0);
        final OrderPlacedListActivity mine = Screens.open(OrderPlacedListActivity.class, Screens.started(host));
        Screens.waitFor(() -> mine.orderAdapter.getCount() > 0);
        // For the buyer's unpaid order the black button cancels, again behind a confirmation
        // dialog.
        mine.orderAdapter.getView(0, null, mine.orderListView).findViewById(R.id.btn_black).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        Screens.waitFor(() -> server.lastCall("orderCancel") != null);
        assertEquals("o5", server.lastCall("orderCancel").params.get("orderId"));
        // refundConfirm still has one call, so the buyer's cancel did not also send a refund.
        assertEquals(1, server.calls("refundConfirm").size());
    }

    @Test
    public void theShopSeesTheReviewsOfAReviewedOrder() throws Exception {
        // Status 14 is the status these tests use for a reviewed order; with it the shop row's
        // black button opens the reviews.
        server.answer("getOrderOrders", "{\"next\":\"0\",\"badge\":{},\"items\":[" + ORDER_22.replace("22", "14")
                + "]}");
        server.answer("getReviews", "{\"next\":\"-1\",\"items\":[{\"productId\":\"p1\",\"review\":\"好喝\",\"status\":\"0\",\"rating\":5}]}");
        OrderPlacedListActivity.start(host, "0", 0);
        final OrderPlacedListActivity list = Screens.open(OrderPlacedListActivity.class, Screens.started(host));
        Screens.waitFor(() -> list.orderAdapter.getCount() > 0);
        View row = list.orderAdapter.getView(0, null, list.orderListView);
        row.findViewById(R.id.btn_black).performClick();
        final ProductCommentShopActivity reviews = Screens.open(ProductCommentShopActivity.class,
                shadowOf(list).getNextStartedActivity());
        // Waits until the review's comment_text view can be found before reading it.
        Screens.waitFor(() -> reviews.findViewById(R.id.comment_text) != null);
        assertEquals("好喝", ((TextView) reviews.findViewById(R.id.comment_text)).getText().toString());
        // The reviews request sends the order id o5 under the key productId.
        assertEquals("o5", server.lastCall("getReviews").params.get("productId"));
    }

    @Test
    public void aReviewWithOnlyAPictureShowsThePicture() throws Exception {
        server.answer("getOrderOrders", "{\"next\":\"0\",\"badge\":{},\"items\":[" + ORDER_22.replace("22", "14")
                + "]}");
        // The review text is empty and one image r1 is attached.
        server.answer("getReviews", "{\"next\":\"-1\",\"items\":[{\"productId\":\"p1\",\"review\":\"\",\"status\":\"0\","
                + "\"rating\":5,\"images\":[{\"imageId\":\"r1\"}]}]}");
        OrderPlacedListActivity.start(host, "0", 0);
        final OrderPlacedListActivity list = Screens.open(OrderPlacedListActivity.class, Screens.started(host));
        Screens.waitFor(() -> list.orderAdapter.getCount() > 0);
        list.orderAdapter.getView(0, null, list.orderListView).findViewById(R.id.btn_black).performClick();
        final ProductCommentShopActivity reviews = Screens.open(ProductCommentShopActivity.class,
                shadowOf(list).getNextStartedActivity());
        Screens.waitFor(() -> reviews.findViewById(R.id.comment_content) != null);
        // The content area and the first picture view both stay visible even though the text is
        // empty.
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.comment_content).getVisibility());
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.comment_pics_inc1).getVisibility());
    }
}
