/*
 * Drives the help-request screens against an ApiServer of canned answers, checking what each
 * screen renders and which params its calls carried. setUp signs in one user and also answers
 * getUserMe with the same JSON, so any screen that refetches the current user gets the same
 * account. Text on screen is found through HomeScreensTest.shows on the window's decor view.
 * FromStart.click presses views by their visible text. The posting test crosses two activities:
 * the form hands off to the tag selector, and the selector sends the post.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.admin.DraftIntents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dormevio.zhiyue.android.view.activity.HomeScreensTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {

    /**
     * One JSON is shared by the sign-in and the getUserMe answer, so the two can never disagree
     * about the user.
     */
    static final String USER = "{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"anonymous\":0,\"expireSeconds\":-1}";

    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        SignedIn.user(USER);
        server.answer("getUserMe", USER);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aHelpRequestIsPostedWithTheChosenTag() throws Exception {
        server.answer("helpUserTags", "[{\"name\":\"生活服务\",\"tagId\":\"1\",\"children\":[{\"name\":\"家政保洁\",\"tagId\":\"11\"}]}]");
        server.answer("postArticle", "{\"code\":0,\"data\":{\"itemId\":\"a9\"}}");
        // Opens the help posting form from a new draft stamped with the current time, passing "c1"
        // and 5 to the starter as they stand.
        DraftIntents.startHelpTougaoForResult(host, new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20001", null), "c1", 5);
        HelpTougaoActivity tougao = Screens.open(HelpTougaoActivity.class, Screens.started(host));
        tougao.titleEdit.setText("谁能帮忙修水管");
        tougao.descEdit.setText("厨房漏水");
        // "下一步" does not post; it starts the tag selector as a new activity, whose intent is taken
        // from the form.
        FromStart.click(tougao, "下一步");
        Intent next = Screens.started(tougao);
        assertEquals(HelpTagSelectorActivity.class.getName(), next.getComponent().getClassName());
        HelpTagSelectorActivity selector = Screens.open(HelpTagSelectorActivity.class, next);
        // The child tag "家政保洁" is picked, not its parent, so the post must carry the child's tagId
        // "11".
        FromStart.click(selector, "家政保洁");
        FromStart.click(selector, "提交");
        // The post goes out from the selector after "提交", so the test waits on the call rather
        // than on any screen.
        Screens.waitFor(() -> server.lastCall("postArticle") != null);
        String sent = server.lastCall("postArticle").params.toString();
        // The params are matched as one string, so the title, description and tag id only need to
        // appear somewhere in it; the assertion message prints what was sent.
        assertTrue(sent, sent.contains("谁能帮忙修水管") && sent.contains("厨房漏水") && sent.contains("11"));
    }

    @Test
    public void waitingForMyReplyListsTheQuestions() throws Exception {
        server.answer("helpUserWaitMeReply", "{\"next\":\"-1\",\"articles\":[{\"article\":{\"id\":\"a1\",\"title\":\"哪里配钥匙\","
                + "\"summary\":\"小区附近\",\"creator\":{\"userId\":\"7\",\"name\":\"李四\"},\"data\":{\"replyCount\":\"3\"}}}]}");
        HelpWaitMeReplyActivity.start(host, "c1");
        HelpWaitMeReplyActivity waiting = Screens.open(HelpWaitMeReplyActivity.class, Screens.started(host));
        View screen = waiting.getWindow().getDecorView();
        // The title is rendered inside quotation marks, so the text searched for includes them.
        Screens.waitFor(() -> shows(screen, "\"哪里配钥匙\""));
        assertTrue(shows(screen, "李四"));
        // "3" is the answer's replyCount, shown on the question's row.
        assertTrue(shows(screen, "3"));
        // The test never passes fromType, so the "0" comes from the screen itself.
        assertEquals("0", server.lastCall("helpUserWaitMeReply").params.get("fromType"));
    }

    @Test
    public void theHelpersOfAnArticleAreListed() throws Exception {
        server.answer("articleSharedUsers", "{\"next\":\"-1\",\"items\":[{\"userId\":\"7\",\"name\":\"李四\",\"desc\":\"热心邻居\",\"level\":2}]}");
        HelpArticleUsersActivity.start(host, "a1");
        HelpArticleUsersActivity users = Screens.open(HelpArticleUsersActivity.class, Screens.started(host));
        View screen = users.getWindow().getDecorView();
        Screens.waitFor(() -> shows(screen, "李四"));
        assertTrue(shows(screen, "热心邻居"));
        // The article id given to the starter reaches articleSharedUsers as articleId.
        assertEquals("a1", server.lastCall("articleSharedUsers").params.get("articleId"));
    }
}
