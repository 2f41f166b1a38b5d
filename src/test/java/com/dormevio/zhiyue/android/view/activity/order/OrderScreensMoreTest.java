/*
 * Robolectric tests that drive single order screens against ApiServer. Each test scripts the
 * server's answers by action name and launches a screen through its own static start or launch
 * method. It then opens the intent the host, or the screen before, started. Assertions read back
 * the params the server recorded for an action, or the intent that a tap started. setUp gives
 * every test a new host, a new server and ShopScreensTest.USER signed in, and tearDown stops the
 * server, so answers never carry from one test to the next.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;
import com.dormevio.zhiyue.android.view.activity.order.member.MemberFunctionActivity;
import com.dormevio.zhiyue.android.view.activity.order.pay.PaymentDetailActivity;
import com.dormevio.zhiyue.android.view.activity.order.pay.PaymentPatternActivity;
import com.dormevio.zhiyue.android.view.activity.order.street.ColumnSelectActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.dormevio.zhiyue.android.view.activity.HomeScreensTest.find;
import static com.dormevio.zhiyue.android.view.activity.HomeScreensTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensMoreTest {

    /**
     * Replaced in every setUp, so answers set on it hold for the current test only.
     */
    ApiServer server;
    /**
     * The activity that screens are launched from; its shadow hands over the intent each launch
     * started.
     */
    Activity host;

    /**
     * JUnit runs this before each test, so every test starts with a fresh host, server and
     * signed-in user.
     */
    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        SignedIn.user(ShopScreensTest.USER);
    }

    /**
     * JUnit runs this after failing tests too, so a failed assertion never leaves the server
     * running into the next test.
     */
    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Waits until some call to the action is recorded, then reads it again to return it. The wait
     * only checks that a call exists, so it suits an action that a test sends once.
     */
    ApiServer.Call awaitCall(String action) throws Exception {
        Screens.waitFor(() -> server.lastCall(action) != null);
        return server.lastCall(action);
    }

    @Test
    public void theOrderItemsCommentsShowAndANewOneIsSent() throws Exception {
        // The listing answer holds a single comment, whose text the wait below looks for;
        // commentArticle answers code 0.
        server.answer("getCommentBvos", "{\"total\":\"1\",\"next\":\"-1\",\"items\":[{\"id\":\"m1\",\"userId\":\"7\",\"name\":\"李四\",\"text\":\"味道不错\"}]}");
        server.answer("commentArticle", "{\"code\":0,\"message\":\"ok\"}");
        // The screen is started for result, so its intent comes from
        // getNextStartedActivityForResult rather than from a plain start.
        OrderCommentsActivity.start(host, "p1", 1, 1);
        OrderCommentsActivity comments = Screens.open(OrderCommentsActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        // LoadMoreListView wraps the ListView that holds the adapter, and the comment rows come
        // after any header views.
        ListView list = ((LoadMoreListView) comments.findViewById(R.id.list)).getRefreshableView();
        // Positions are offset by the header count. With one header, the first comment sits at
        // adapter position 1, and the count must exceed 1 before that row can be built.
        Screens.waitFor("the comment not listed", () -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount()
                && shows(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), "味道不错"));
        ((TextView) comments.findViewById(R.id.text)).setText("还会再来");
        // Send posts the typed text after the click returns, hence the wait in awaitCall.
        comments.findViewById(R.id.send).performClick();
        ApiServer.Call call = awaitCall("commentArticle");
        // The text goes under "content". The product id is only checked to be among the values,
        // whatever its key.
        assertEquals("还会再来", call.params.get("content"));
        assertTrue(call.params.toString(), call.params.containsValue("p1"));
    }

    @Test
    public void theProductsOfAnOrderShowWhichAreReviewedAndOneOpensItsReview() throws Exception {
        // Only p1 has a review, with status "0". Of the two products passed below, one should read
        // as reviewed and one as not.
        server.answer("getReviews", "{\"next\":\"-1\",\"items\":[{\"reviewId\":\"r1\",\"productId\":\"p1\",\"review\":\"很好喝\",\"status\":\"0\"}]}");
        // Parsed with the app's own mapper, so the screen gets the same objects a server response
        // would give it.
        OrderProductCountMeta milk = JsonMappers.getMapper().readValue("{\"id\":\"p1\",\"name\":\"豆浆\",\"price\":\"2.5\",\"num\":2}", OrderProductCountMeta.class);
        OrderProductCountMeta bun = JsonMappers.getMapper().readValue("{\"id\":\"p2\",\"name\":\"包子\",\"price\":\"1.5\",\"num\":4}", OrderProductCountMeta.class);
        // The "12" passed here is what the screen sends to getReviews as productId, as asserted
        // below.
        OrderProductCommentListActivity.launch(host, Arrays.asList(milk, bun), "12", 5);
        OrderProductCommentListActivity reviews = Screens.open(OrderProductCommentListActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent);
        // valuation_list holds one child row per product, in list order: p1 first, p2 second.
        android.view.ViewGroup rows = (android.view.ViewGroup) reviews.findViewById(R.id.valuation_list);
        // The rows fill in once getReviews answers, hence the wait for both of them.
        Screens.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("12", server.lastCall("getReviews").params.get("productId"));
        assertTrue(shows(rows.getChildAt(0), "豆浆"));
        // Row 0, the product with a review, reads product_comment_done_text; row 1, without one,
        // reads product_comment_none_text.
        assertEquals(reviews.getString(R.string.product_comment_done_text),
                ((TextView) rows.getChildAt(0).findViewById(R.id.status_product_text)).getText().toString());
        assertEquals(reviews.getString(R.string.product_comment_none_text),
                ((TextView) rows.getChildAt(1).findViewById(R.id.status_product_text)).getText().toString());
        // The unreviewed product's comment button starts ProductCommentCustomerActivity for
        // result, carrying that product; the form then shows its name.
        rows.getChildAt(1).findViewById(R.id.btn_comment_product).performClick();
        Intent review = shadowOf(reviews).getNextStartedActivityForResult().intent;
        assertEquals(ProductCommentCustomerActivity.class.getName(), review.getComponent().getClassName());
        ProductCommentCustomerActivity form = Screens.open(ProductCommentCustomerActivity.class, review);
        assertEquals("包子", ((TextView) form.findViewById(R.id.order_commodity_name)).getText().toString());
    }

    @Test
    public void thePaymentDetailShowsTheSumsAndPayingOpensThePaymentChoice() throws Exception {
        // Status 0 shows as 待付款, and the id g1 shows as the serial number.
        ArticleMeta grab = JsonMappers.getMapper().readValue("{\"id\":\"g1\",\"title\":\"抢楼送红包\",\"imageIds\":[\"i1\"],"
                + "\"amount\":1000,\"fee\":50,\"status\":0}", ArticleMeta.class);
        // The 2f and 10 go in as launch arguments, and the total asserted below is 10.50 in the
        // pay_num format.
        PaymentDetailActivity.launch(host, grab, 2f, 10);
        PaymentDetailActivity detail = Screens.open(PaymentDetailActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        assertEquals("g1", ((TextView) detail.findViewById(R.id.tv_papd_serial_num)).getText().toString());
        assertEquals("待付款", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals(String.format(detail.getString(R.string.pay_num), "10.50"),
                ((TextView) detail.findViewById(R.id.tv_papd_base_total_value)).getText().toString());
        // Paying starts PaymentPatternActivity by a plain start, not for result, and finishes the
        // detail screen.
        detail.findViewById(R.id.btn_pay).performClick();
        assertEquals(PaymentPatternActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aProductRecommendationIsSentWithItsReason() throws Exception {
        server.answer("commitProductRecommend", "{\"result\":0}");
        // Started by a plain start, so Screens.started reads the intent from the host.
        ProductRecommendActivity.start(host, "p1");
        ProductRecommendActivity recommend = Screens.open(ProductRecommendActivity.class, Screens.started(host));
        ((TextView) recommend.findViewById(R.id.edit_product_recommend)).setText("早餐首选");
        // The header's right button submits the typed reason.
        recommend.findViewById(R.id.btn_header_right_0).performClick();
        ApiServer.Call call = awaitCall("commitProductRecommend");
        // Only values are checked, so the test passes whatever keys the product id and the reason
        // go under.
        assertTrue(call.params.toString(), call.params.containsValue("p1") && call.params.containsValue("早餐首选"));
    }

    @Test
    public void aProductIsAppliedToTheCheckedColumn() throws Exception {
        // Two clips, k1 and k2, are offered; productApplyClip answers code 0.
        server.answer("productListClips", "{\"status\":2,\"all\":[{\"id\":\"k1\",\"name\":\"美食\"},{\"id\":\"k2\",\"name\":\"团购\"}]}");
        server.answer("productApplyClip", "{\"code\":0}");
        ShopProductApplyClipActivity.launch(host, "p1", true, 3, false);
        ShopProductApplyClipActivity apply = Screens.open(ShopProductApplyClipActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent);
        // lay_body turns visible once the clips have loaded, which also means productListClips was
        // sent before its params are read.
        Screens.waitFor(() -> apply.findViewById(R.id.lay_body).getVisibility() == View.VISIBLE);
        assertEquals("p1", server.lastCall("productListClips").params.get("productId"));
        ((View) find(apply.findViewById(R.id.lay_clip), "团购").getParent()).performClick();
        // Confirming sends the checked clip, k2, together with the product id.
        apply.findViewById(R.id.btn_confirm).performClick();
        ApiServer.Call call = awaitCall("productApplyClip");
        assertEquals("p1", call.params.get("productId"));
        assertEquals("k2", call.params.get("clipId"));
    }

    @Test
    public void deletingAShopWithMoneyLeftShowsTheAccountAndConfirmsTheDelete() throws Exception {
        // getOrderItem loads the shop, so that the manage layout and the delete button appear.
        server.answer("getOrderItem", ShopStartsTest.SHOP);
        // The first removal answer has result "1" with a bank account and 30.00 left, which leads
        // to the account screen instead of a removal.
        server.answer("orderItemRemove", "{\"result\":\"1\",\"accountNo\":\"6222000011112222\",\"name\":\"王老板\",\"amount\":\"30.00\",\"bankName\":\"工商银行\"}");
        OrderLauncher.openOrderList(host, "s1", 1);
        OrderListPreviewActivity manage = Screens.open(OrderListPreviewActivity.class, Screens.started(host));
        // Both conditions are needed: the layout may show before the delete listener is set, and a
        // tap on a button without one would do nothing.
        Screens.waitFor(() -> manage.findViewById(R.id.lay_manage_shop).getVisibility() == View.VISIBLE
                && manage.findViewById(R.id.btn_delete).hasOnClickListeners());
        manage.findViewById(R.id.btn_delete).performClick();
        // The confirm dialog's delete button sends orderItemRemove with reason "0".
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // The account screen starts only once the answer arrives, so the test waits until a start
        // is pending.
        Screens.waitFor(() -> shadowOf(manage).peekNextStartedActivity() != null);
        assertEquals("0", server.lastCall("orderItemRemove").params.get("reason"));
        OrderDeleteActivity delete = Screens.open(OrderDeleteActivity.class, Screens.started(manage));
        assertEquals("6222000011112222", ((TextView) delete.findViewById(R.id.tv_account_num)).getText().toString());
        assertEquals("工商银行", ((TextView) delete.findViewById(R.id.tv_account_bank)).getText().toString());

        // The answer is replaced before the second tap, so the confirming request gets result "0"
        // and the screen finishes.
        server.answer("orderItemRemove", "{\"result\":\"0\"}");
        delete.findViewById(R.id.btn_delete_confirm).performClick();
        Screens.waitFor(() -> delete.isFinishing());
        // The confirming request carries reason "1" and the shop id s1.
        assertEquals("1", server.lastCall("orderItemRemove").params.get("reason"));
        assertEquals("s1", server.lastCall("orderItemRemove").params.get("itemId"));
    }

    @Test
    public void theMemberFunctionIsOpenedWithItsIntro() throws Exception {
        // ShopStartsTest.SHOP serves as the reply to orderOpenMember; the test checks only what
        // was sent and the result intent.
        server.answer("orderOpenMember", ShopStartsTest.SHOP);
        // Started for result; the result intent carries JOINED and DESC back to the caller.
        MemberFunctionActivity.start(host, "s1", false, "", 4);
        MemberFunctionActivity member = Screens.open(MemberFunctionActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        ((TextView) member.findViewById(R.id.text_intro)).setText("会员九折");
        // text_action_name takes the tap that opens membership, and the request goes out with the
        // shop id and the typed intro.
        member.findViewById(R.id.text_action_name).performClick();
        Screens.waitFor(() -> member.isFinishing());
        ApiServer.Call call = server.lastCall("orderOpenMember");
        assertTrue(call.params.toString(), call.params.containsValue("s1") && call.params.containsValue("会员九折"));
        // Read from the finishing screen's shadow: the result says joined and repeats the intro as
        // DESC.
        assertTrue(shadowOf(member).getResultIntent().getBooleanExtra("JOINED", false));
        assertEquals("会员九折", shadowOf(member).getResultIntent().getStringExtra("DESC"));
    }

    @Test
    public void theStreetsColumnGridOpensTheTappedColumn() throws Exception {
        // Both clips use template 1, and the grid shows them in list order.
        ClipMeta food = JsonMappers.getMapper().readValue("{\"id\":\"k1\",\"name\":\"美食\",\"template\":1}", ClipMeta.class);
        ClipMeta deals = JsonMappers.getMapper().readValue("{\"id\":\"k2\",\"name\":\"团购\",\"template\":1}", ClipMeta.class);
        ColumnSelectActivity.launch(host, Arrays.asList(food, deals), true, false);
        ColumnSelectActivity columns = Screens.open(ColumnSelectActivity.class, Screens.started(host));
        android.widget.GridView grid = (android.widget.GridView) columns.findViewById(R.id.grid);
        // getView(1) builds the second cell, the k2 clip, outside any layout pass.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertTrue(shows(cell, "团购"));
        cell.performClick();
        Intent opened = Screens.started(columns);
        // toUri(0) flattens the intent together with its extras, so k2 is found whether it travels
        // as data or as an extra. A null intent is reported through String.valueOf.
        assertTrue(String.valueOf(opened), opened != null && opened.toUri(0).contains("k2"));
    }
}
