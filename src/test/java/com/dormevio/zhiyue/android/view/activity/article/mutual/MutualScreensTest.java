/*
 * Robolectric tests drive the mutual-help screens against a local ApiServer that returns canned
 * JSON. Each test queues answers by API name, starts a screen from a host activity and waits for
 * its data to arrive. It then checks the views, the parameters the server recorded for a call, or
 * the intent the screen started next. setUp signs a user in after the server starts, and tearDown
 * stops the server, so every test has a fresh server with no answers queued.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MutualScreensTest {

    Activity host;
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        SignedIn.user();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Queues every answer before calling queryAppClips and start. The clip is looked up by id in
     * the list fetched from the remote, so without the getAppClips answer getClip("c8") would have
     * nothing to find. The method returns only once the adapter holds the single article from the
     * queryClipMixFeed answer, so callers can check views right away.
     */
    MutualActivity openMutual() throws Exception {
        server.answer("helpUsers", "[{\"sortName\":\"生活\",\"sorts\":[{\"userId\":\"300\",\"name\":\"王五\"}]},"
                + "{\"sortName\":\"购物\"},{\"sortName\":\"其他\"}]");
        server.answer("queryClipMixFeed", "{\"next\":\"-1\",\"articles\":[{\"type\":\"article\","
                + "\"article\":{\"id\":\"a2\",\"itemId\":\"i2\",\"title\":\"哪里能修车\"}}]}");
        server.answer("getAppClips", "[{\"id\":\"c8\",\"name\":\"互助\",\"type\":38,\"columnType\":38}]");
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        model.queryAppClips(FetchPolicy.REMOTE, false, false);
        MutualActivity.start(host, model.getAppClips().getClip("c8"));
        MutualActivity screen = Screens.open(MutualActivity.class, Screens.started(host));
        Screens.waitFor(() -> screen.controller.adapter.getData().size() == 1);
        return screen;
    }

    @Test
    public void theMutualClipShowsItsHelperTabsAndQuestionsAndOpensTheRanking() throws Exception {
        MutualActivity screen = openMutual();
        assertEquals("互助", ((TextView) screen.findViewById(R.id.tv_amw_title)).getText().toString());
        // The tab text comes from the first sortName of the helpUsers answer and is filled in
        // asynchronously, so the test waits for it instead of asserting at once.
        Screens.waitFor(() -> "生活".equals(screen.controller.lifeTab.getText().toString()));
        // The helpers request identifies the clip through the activityId parameter, and that value
        // is the clip id "c8" passed to start.
        assertEquals("c8", server.lastCall("helpUsers").params.get("activityId"));

        // The more link is reached through the tab's root view. Clicking it must start the ranking
        // screen with the same clip id under CLIP_ID.
        screen.controller.lifeTab.getRootView().findViewById(R.id.tv_mh_more).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MutualRankingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c8", next.getStringExtra("CLIP_ID"));
    }

    @Test
    public void theRankingListsTheWeeksHelpers() throws Exception {
        server.answer("helpUserRank", "{\"data\":{\"helpCnt\":5,\"replyedCnt\":7,\"agreedCnt\":9,\"next\":-1,"
                + "\"rank\":[{\"userId\":\"300\",\"name\":\"王五\"}]}}");
        MutualRankingActivity.startWithClip(host, "c8");
        MutualRankingActivity screen = Screens.open(MutualRankingActivity.class, Screens.started(host));
        TextView number = (TextView) screen.headerView.findViewById(R.id.tv_hmr_number);
        // The header count is built from helpCnt. Waiting for this exact text checks both that the
        // answer arrived and how the number 5 is formatted into the sentence.
        Screens.waitFor(() -> "5名圈友已加入热心人".equals(number.getText().toString()));
        assertEquals(1, screen.rankAdapter.getData().size());
        // The ranking is requested for the week range, sent as type=week.
        assertEquals("week", server.lastCall("helpUserRank").params.get("type"));
    }

    @Test
    public void theThankListShowsWhoThankedForWhichAnswer() throws Exception {
        server.answer("acceptedRecord", "{\"next\":\"-1\",\"items\":[{\"createTime\":1500000000,\"desc\":\"采纳了你的回答\","
                + "\"user\":{\"userId\":\"300\",\"name\":\"王五\"},\"article\":{\"id\":\"a2\",\"itemId\":\"i2\",\"title\":\"哪里能修车\"}}]}");
        MutualThankListActivity.start(host);
        MutualThankListActivity screen = Screens.open(MutualThankListActivity.class, Screens.started(host));
        Screens.waitFor(() -> screen.thankAdapter.getItemCount() == 1);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_amtm);
        // The RecyclerView creates child rows only after a measure and layout pass. A fixed 480 by
        // 800 exact size gives it room for the row, and without it getChildAt(0) would return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("王五", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertEquals("哪里能修车", ((TextView) row.findViewById(R.id.title)).getText().toString());
    }
}
