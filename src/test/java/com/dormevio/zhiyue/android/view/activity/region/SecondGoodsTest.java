/*
 * Covers second-hand goods search: a word typed on the search screen opens the goods list, and the
 * list's rows show the answered goods and open their articles. search drives the search screen
 * with an Enter key, checks that the word travelled under KEY_WORD and opens the list from that
 * intent, so each test starts from the results. GOODS is the one-item search reply both tests use,
 * and setUp and tearDown start and stop the local ApiServer around each test.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dormevio.zhiyue.android.view.activity.HomeScreensTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecondGoodsTest {

    /**
     * One article with no images, trade type 0 and a sale price of 120, which the row shows as
     * 120.00 after the currency sign.
     */
    static final String GOODS = "{\"next\":-1,\"articles\":[{\"id\":\"a1\",\"title\":\"二手自行车\",\"imageIds\":[],"
            + "\"secondHand\":{\"tradeType\":0,\"salePrice\":120}}]}";

    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    SecondGoodsListActivity search(String word) throws Exception {
        SecondSearchActivity.start(host, "c1");
        SecondSearchActivity search = Screens.open(SecondSearchActivity.class, Screens.started(host));
        search.searchEdit.setText(word);
        // Only the ACTION_DOWN of Enter is dispatched, and that alone must start the list.
        search.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent list = Screens.started(search);
        assertEquals(word, list.getStringExtra("KEY_WORD"));
        return Screens.open(SecondGoodsListActivity.class, list);
    }

    @Test
    public void theSearchOpensTheGoodsFoundForTheWord() throws Exception {
        server.answer("searchSecondHands", GOODS);
        SecondGoodsListActivity goods = search("自行车");
        // The adapter fills once searchSecondHands is answered.
        Screens.waitFor(() -> goods.adapter.getCount() > 0);
        // A null convertView makes the adapter build a fresh row for position 0.
        View row = goods.adapter.getView(0, null, goods.listView.getRefreshableView());
        assertTrue(shows(row, "二手自行车"));
        assertEquals(goods.getString(R.string.char_money) + "120.00", ((TextView) row.findViewById(R.id.tv_isg_money)).getText().toString());
        assertEquals("自行车", server.lastCall("searchSecondHands").params.get("keyword"));
    }

    @Test
    public void aGoodsItemOfTheListOpensItsArticle() throws Exception {
        server.answer("searchSecondHands", GOODS);
        SecondGoodsListActivity goods = search("自行车");
        Screens.waitFor(() -> goods.adapter.getCount() > 0);
        View row = goods.adapter.getView(0, null, goods.listView.getRefreshableView());
        // The detail reply is registered only after the list has loaded; the click below fetches
        // it before the article screen starts.
        server.answer("getArticleDetailJSONFromItemId", "{\"id\":\"a1\",\"itemId\":\"a1\",\"title\":\"二手自行车\","
                + "\"content\":\"<p>九成新</p>\",\"clipId\":\"c1\",\"creator\":{\"userId\":\"7\",\"name\":\"李四\"}}");
        // Only the ll_isg_left part of the row is clicked, and the article opens after the detail
        // fetch, hence the wait on a started activity.
        row.findViewById(R.id.ll_isg_left).performClick();
        Screens.waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
        // The article id a1 goes out as articleItemId, and the started intent carries it as
        // ITEM_ID.
        assertEquals("a1", server.lastCall("getArticleDetailJSONFromItemId").params.get("articleItemId"));
        Intent article = Screens.started(goods);
        assertEquals(ArticleForumActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1", article.getStringExtra("ITEM_ID"));
    }
}
