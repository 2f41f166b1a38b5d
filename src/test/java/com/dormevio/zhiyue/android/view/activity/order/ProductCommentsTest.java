/*
 * Drives the product review and product message screens under Robolectric against a fake API
 * server. Each test checks what the screen asks the server for and what it shows. Each test
 * scripts server answers by method name and starts a screen from the host activity. It then builds
 * the screen from the started intent, waits for the asynchronous load, and reads back the recorded
 * request parameters and the built rows. A fresh server and a signed-in user are set up before
 * every test, and the server is stopped after it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductCommentsTest {

    /**
     * Records every request, so lastCall returns the parameters of the latest call to a method, or
     * null when none was made, as the submit check relies on.
     */
    ApiServer server;
    /**
     * Each screen's static start method is handed this activity; Screens.started(host) gives back
     * the intent it started.
     */
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        SignedIn.user(ShopScreensTest.USER);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theProductsCommentListShowsItsReviews() throws Exception {
        // A next of -1 is what the paging test answers with once it expects hasMore to be false,
        // so this single page is the whole list.
        server.answer("getReviews", "{\"next\":\"-1\",\"items\":[{\"reviewId\":\"r1\",\"review\":\"很好喝\",\"rating\":4,"
                + "\"status\":\"0\",\"creator\":{\"name\":\"李四\"}}]}");
        ProductCommentListActivity.start(host, "p1", 10);
        ProductCommentListActivity list = Screens.open(ProductCommentListActivity.class, Screens.started(host));
        // Reviews arrive asynchronously, so the test polls until the adapter holds a row before
        // checking the request or building a view.
        Screens.waitFor(() -> list.adapter.getCount() > 0);
        assertEquals("p1", server.lastCall("getReviews").params.get("productId"));
        // A null convertView and a throwaway ListView parent make the adapter inflate and bind a
        // fresh row for position 0.
        View row = list.adapter.getView(0, null, new ListView(list));
        assertEquals("李四", ((TextView) row.findViewById(R.id.ueser_name)).getText().toString());
        assertEquals("很好喝", ((TextView) row.findViewById(R.id.product_comment_text)).getText().toString());
    }

    @Test
    public void theProductsCommentListAddsItsNextPageBelowTheFirst() throws Exception {
        // The next value r1 is what the follow-up request must carry as afterId.
        server.answer("getReviews", "{\"next\":\"r1\",\"items\":[{\"reviewId\":\"r1\",\"review\":\"很好喝\",\"rating\":4,"
                + "\"status\":\"0\",\"creator\":{\"name\":\"李四\"}}]}");
        ProductCommentListActivity.start(host, "p1", 10);
        ProductCommentListActivity list = Screens.open(ProductCommentListActivity.class, Screens.started(host));
        // the first page fits the screen, so its end is in view and the next page is asked for
        Screens.waitFor(() -> server.calls("getReviews").size() > 1);
        // Index 0 is the initial load, so index 1 is the follow-up page request.
        assertEquals("r1", server.calls("getReviews").get(1).params.get("afterId"));

        server.answer("getReviews", "{\"next\":\"-1\",\"items\":[{\"reviewId\":\"r2\",\"review\":\"还不错\",\"rating\":5,"
                + "\"status\":\"0\",\"creator\":{\"name\":\"王五\"}}]}");
        // All three must hold: no more pages, no load in flight, and the last row taken from the
        // second page, so paging has settled before the order is checked.
        Screens.waitFor(() -> !list.reviewList.hasMore() && !list.reviewList.isLoadingMore()
                && "还不错".equals(((ProductReviewMeta) list.adapter.getItem(list.adapter.getCount() - 1)).getReview()));
        // The first page's review still at position 0 shows the second page was appended below,
        // not swapped in.
        assertEquals("很好喝", ((ProductReviewMeta) list.adapter.getItem(0)).getReview());
    }

    @Test
    public void aBuyerReviewsTheProductOfAnOrder() throws Exception {
        server.answer("addReview", "{\"code\":0}");
        OrderProductCountMeta bought = JsonMappers.getMapper().readValue(
                "{\"id\":\"i1\",\"productId\":\"p1\",\"name\":\"豆浆\",\"price\":\"2.5\",\"num\":2}", OrderProductCountMeta.class);
        // The third argument 12, not the bought item's id i1, is what goes out as orderItemId; the
        // null review opens the form for a new review.
        ProductCommentCustomerActivity.start(host, bought, null, "12", 5);
        ProductCommentCustomerActivity review = Screens.open(ProductCommentCustomerActivity.class, Screens.started(host));
        assertEquals("豆浆", ((TextView) review.findViewById(R.id.order_commodity_name)).getText().toString());
        View submit = review.findViewById(R.id.btn_header_right_0);
        submit.performClick();
        // With the text and rating left empty, submitting sends no request.
        assertNull(server.lastCall("addReview"));

        ((EditText) review.findViewById(R.id.comment_text)).setText("很好喝");
        ((RatingBar) review.findViewById(R.id.product_comment_score)).setRating(4);
        submit.performClick();
        // The screen finishes only after the request has gone out, and it then reports RESULT_OK
        // to its caller.
        Screens.waitFor(() -> review.isFinishing());
        Map<String, String> sent = server.lastCall("addReview").params;
        assertEquals("p1", sent.get("productId"));
        assertEquals("12", sent.get("orderItemId"));
        assertEquals("很好喝", sent.get("text"));
        // The RatingBar's 4 is sent as the text 4, with no decimal part.
        assertEquals("4", sent.get("score"));
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
    }

    @Test
    public void aBuyerDeletesTheirReviewAndTheOrderIsReportedBack() throws Exception {
        server.answer("removeReview", "{\"code\":0}");
        OrderProductCountMeta bought = JsonMappers.getMapper().readValue(
                "{\"id\":\"i1\",\"productId\":\"p1\",\"name\":\"豆浆\",\"price\":\"2.5\",\"num\":2}", OrderProductCountMeta.class);
        ProductReviewMeta reviewed = JsonMappers.getMapper().readValue("{\"reviewId\":\"r1\",\"review\":\"很好喝\","
                + "\"rating\":4,\"status\":\"0\",\"creator\":{\"name\":\"张三\"},\"images\":[]}", ProductReviewMeta.class);
        // Passing an existing review opens the screen on that review, where the cancel-order
        // button removes it.
        ProductCommentCustomerActivity.start(host, bought, reviewed, "12", 5);
        ProductCommentCustomerActivity review = Screens.open(ProductCommentCustomerActivity.class, Screens.started(host));
        review.findViewById(R.id.btn_cancel_order).performClick();
        Screens.waitFor(() -> shadowOf(review).getResultCode() == Activity.RESULT_OK);
        assertEquals("r1", server.lastCall("removeReview").params.get("reviewId"));
        // The caller gets back the order item id given to start, 12, under the OrderId extra.
        assertEquals("12", shadowOf(review).getResultIntent().getStringExtra("OrderId"));
    }

    @Test
    public void theProductsMessagesShowWithTheirCountInTheTitle() throws Exception {
        // total arrives as a string and is shown in the title in parentheses after the list title.
        server.answer("getCommentBvos", "{\"total\":\"12\",\"next\":\"c1\",\"items\":[{\"id\":\"c1\",\"userId\":\"7\","
                + "\"name\":\"李四\",\"text\":\"还有货吗\"}]}");
        ProductMessageListActivity.start(host, "p1", false);
        ProductMessageListActivity messages = Screens.open(ProductMessageListActivity.class, Screens.started(host));
        Screens.waitFor(() -> messages.messageAdapter.adapter.getCount() > 0);
        assertEquals("p1", server.lastCall("getCommentBvos").params.get("itemId"));
        assertEquals(messages.getString(R.string.product_message_list_title) + "(12)",
                ((TextView) messages.findViewById(R.id.header_title)).getText().toString());
        // The message sits at position 1, not 0, so the adapter puts another row before the
        // messages.
        View row = messages.messageAdapter.adapter.getView(1, null, new ListView(messages));
        assertEquals("还有货吗", ((TextView) row.findViewById(R.id.product_message_text)).getText().toString());
    }

    @Test
    public void theBuyersReviewedPicturesOpenInTheImageBrowser() throws Exception {
        OrderProductCountMeta bought = JsonMappers.getMapper().readValue(
                "{\"id\":\"i1\",\"productId\":\"p1\",\"name\":\"豆浆\",\"price\":\"2.5\",\"num\":2}", OrderProductCountMeta.class);
        ProductReviewMeta reviewed = JsonMappers.getMapper().readValue("{\"reviewId\":\"r1\",\"review\":\"很好喝\","
                + "\"rating\":4,\"status\":\"0\",\"creator\":{\"name\":\"张三\"},\"images\":[{\"imageId\":\"m1\"},{\"imageId\":\"m2\"}]}",
                ProductReviewMeta.class);
        ProductCommentCustomerActivity.start(host, bought, reviewed, "12", 5);
        ProductCommentCustomerActivity review = Screens.open(ProductCommentCustomerActivity.class, Screens.started(host));
        // Clicking the second thumbnail opens the browser on page index 1 of the two images.
        review.findViewById(R.id.comment_pics_inc2).performClick();
        Intent browse = shadowOf(review).getNextStartedActivity();
        assertEquals(ImageBrowsingActivity.class.getName(), browse.getComponent().getClassName());

        ImageBrowsingActivity browser = Screens.open(ImageBrowsingActivity.class, browse);
        // The browser's pager is read as the first child of its content frame.
        ViewPager pager = (ViewPager) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
