/*
 * An end-to-end test runs a freshly signed-up user through the topic screens against the server
 * that StandIn starts. The FromStart helpers click by visible text and then follow whichever
 * activity was started next. The single test depends on its order. It checks the zero counts and
 * visits an empty topic, then composes a post whose subject is picked through search, adds photos
 * and switches the share target, and publishes. Finally it sees the counts rise to one and opens
 * the post from the topic's page.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.admin.ContentJobsTest;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.DatingJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Topics against the server's stand-in, from the app's start: a topic's page shows its title before it has posts; a topic found by its words gets a post that its page lists. */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

    Server server;

    @Before
    public void setUp() throws Exception {
        // Fetches the application before StandIn.start, so the application exists by the time the
        // server is started.
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(server);
    }

    @Test
    public void aPostIntoATopicFoundByItsWordsIsCountedAndListedOnItsPage() throws Exception {
        // Sign-up returns the main activity, which is the starting point for every later screen in
        // this test.
        Activity main = FromStart.signUp(server, "13900005555", "孙七");
        FromStart.openMenu(main, "话题");
        Activity topics = FromStart.follow(main);
        assertTrue(topics instanceof TopicMainActivity);
        // Before anything is posted, the topic summary reads zero participants and zero posts.
        FromStart.waitForText(topics, "0人参与 | 0条动态");
        // a topic with no posts yet opens under its title, and its 返回 closes it
        FromStart.click(topics, "#周末去哪儿#");
        Activity empty = FromStart.follow(topics);
        FromStart.waitForText(empty, "周末去哪儿");
        FromStart.click(empty, "返回");
        // After 返回 is clicked, back also tidies the closed page's activity, so the next click
        // lands on the topic list again.
        FromStart.back(empty);

        FromStart.click(topics, "发布话题");
        Activity post = FromStart.follow(topics);
        // The 更多 listener is attached only after the post screen finishes setting up. A click made
        // before that would do nothing, and the follow would find no new activity.
        Screens.waitFor(() -> post.findViewById(R.id.tv_aps_more).hasOnClickListeners());
        FromStart.click(post, "更多");
        SubjectSearchActivity search = (SubjectSearchActivity) FromStart.follow(post);
        FromStart.click(search, R.id.tv_search);
        // Searching with an empty field lists no subjects.
        assertEquals(0, search.adapter.getCount());
        FromStart.type(search, R.id.et_search, "早餐");
        FromStart.click(search, "搜索");
        FromStart.click(search, "#晒晒我家的早餐#");
        // Going back from search hands the chosen subject to the post screen, which puts it into
        // the content field that is checked next.
        FromStart.back(search);

        EditText content = (EditText) post.findViewById(R.id.post_content);
        assertEquals("#晒晒我家的早餐#", content.getText().toString());
        content.append("豆浆油条");
        // two photos picked by 添加图片 sit side by side, four cells a row
        ContentJobsTest.addImages(post, ContentJobsTest.image("b1.jpg", 64, 48), ContentJobsTest.image("b2.jpg", 64, 48));
        GridView cells = (GridView) post.findViewById(R.id.grid_post_img);
        Screens.waitFor("the photos' cells", () -> cells.getChildCount() > 1);
        // Equal top edges mean both photo cells sit in the same grid row.
        assertEquals(cells.getChildAt(0).getTop(), cells.getChildAt(1).getTop());
        // the share toggles read their platforms; 朋友圈 is picked at first, in its colour, the others
        // grey; a tap on 微信 picks it instead
        ImageView moments = (ImageView) post.findViewById(R.id.btn_share_topic_to_wxzone);
        ImageView wechat = (ImageView) post.findViewById(R.id.btn_share_topic_to_wx);
        int grey = DatingJobsTest.ground(wechat);
        int picked = DatingJobsTest.ground(moments);
        // The unpicked toggle must be a neutral grey, with equal red, green and blue. The hex
        // string becomes the failure message, so a wrong colour shows up in the test output.
        assertTrue(Integer.toHexString(grey), Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        // The picked toggle must be strongly green. For example, green 0xC0 against red 0x40
        // passes, because 192 > 128.
        assertTrue(Integer.toHexString(picked), Color.green(picked) > 2 * Color.red(picked));
        FromStart.click(post, "微信");
        // After 微信 is tapped, 朋友圈 falls back to exactly the grey that 微信 showed before.
        assertEquals(grey, DatingJobsTest.ground(moments));
        assertTrue(Color.green(DatingJobsTest.ground(wechat)) > 2 * Color.red(DatingJobsTest.ground(wechat)));
        FromStart.click(post, "发布");
        FromStart.back(post);

        // Publishing raises both counts from zero to one. This is the server's view of the post.
        FromStart.waitForText(topics, "1人参与 | 1条动态");
        FromStart.click(topics, "#晒晒我家的早餐#");
        Activity topic = FromStart.follow(topics);
        assertTrue(topic instanceof TopicListActivity);
        FromStart.waitForText(topic, "豆浆油条");
        FromStart.waitForText(topic, "晒晒我家的早餐");
        // the post's row names its author beside it, and opens the post
        FromStart.waitForText(topic, "孙七");
        FromStart.click(topic, "豆浆油条");
        assertTrue(FromStart.follow(topic) instanceof ArticleForumActivity);
    }
}
