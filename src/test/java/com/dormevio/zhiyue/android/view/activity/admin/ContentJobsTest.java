package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.service.ContribService;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.view.activity.DraftListActivity;
import com.dormevio.zhiyue.android.view.activity.HomeScreensTest;
import com.dormevio.zhiyue.android.view.activity.SearchResultActivity;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActivity;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleListLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.UiUpdateIntentHelper;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.sub.img.album.AlbumActivity;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.MyCollectionActivity;
import com.dormevio.zhiyue.android.view.activity.vip.OtherProfilePostsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipPassWordLoginActivity;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content jobs against the server's stand-in: posting from the tougao screen, review by the
 * admin, the column feed, comments and likes, and search.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    static final String NEWS = "101";
    static final String REVIEWED = "103";

    Activity host;
    Server server;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = StandIn.start();
        ZhiyueApplication.getInstance().getModel().queryAppClips(FetchPolicy.REMOTE, false, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    String signIn(String phone, String name) throws Exception {
        return StandIn.signIn(server, phone, name).getId();
    }

    /** The seed's admin account signs in with its password, on the app's password login. */
    void signInAdmin() throws Exception {
        VipPassWordLoginActivity.startForResult(host, true, 104);
        VipPassWordLoginActivity login = Screens.open(VipPassWordLoginActivity.class, Screens.started(host));
        ((EditText) login.findViewById(R.id.ev_apl_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.ev_apl_password)).setText("admin123");
        login.findViewById(R.id.btn_apl_login_in).performClick();
        Screens.waitFor(() -> login.isFinishing());
        assertTrue(ZhiyueApplication.getInstance().getModel().getUser().isAdmin());
    }

    TougaoActivity openTougao() throws Exception {
        new ClipNavigator(host, null).onSuccess();
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = next[0] != null ? next[0] : Screens.started(host)) != null);
        return Screens.open(TougaoActivity.class, next[0]);
    }

    /**
     * Picks the images in the album that the grid's add cell opens; the album hands back its
     * selection as it does when confirmed.
     */
    static void addImages(TougaoActivity tougao, File... images) {
        GridView grid = (GridView) tougao.findViewById(R.id.grid_post_img);
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        ViewGroup choices = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.names_list);
        choices.getChildAt(1).findViewById(R.id.action_name).performClick();
        ShadowActivity.IntentForResult album = shadowOf(tougao).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        List<ImageDraftImpl> selected = new ArrayList<ImageDraftImpl>();
        for (File image : images) {
            selected.add(new ImageDraftImpl(image.getAbsolutePath(), 0, true, 0, 0));
        }
        Intent result = new Intent().putExtra("image", ZhiyueBundle.getInstance().put(selected));
        shadowOf(tougao).receiveResult(album.intent, Activity.RESULT_OK, result);
    }

    /** Types the post on the tougao screen, with its images, and sends it. */
    TougaoActivity post(String clipId, String title, String text, File... images) throws Exception {
        TougaoActivity tougao = openTougao();
        tougao.clipSelector.selectClip(clipId);
        tougao.titleEdit.setText(title);
        tougao.contentEdit.setText(text);
        if (images.length > 0) {
            addImages(tougao, images);
        }
        tougao.findViewById(R.id.btn_header_right_0).performClick();
        return tougao;
    }

    SearchResultActivity searchScreen(String words) throws Exception {
        SearchResultActivity search = Screens.open(SearchResultActivity.class, new Intent(host, SearchResultActivity.class));
        ((EditText) search.findViewById(R.id.search_input)).setText(words);
        search.findViewById(R.id.search_submit).performClick();
        LoadMoreListView results = (LoadMoreListView) search.findViewById(R.id.search_result_list);
        Screens.waitFor(() -> results.getListView().getOnItemClickListener() != null);
        return search;
    }

    /** Searches for the words and returns the titles of the rows found. */
    List<String> search(String words) throws Exception {
        ListView list = ((LoadMoreListView) searchScreen(words).findViewById(R.id.search_result_list)).getListView();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof SearchResultActivity.SearchResult) {
                View row = list.getAdapter().getView(i, null, list);
                titles.add(((TextView) row.findViewById(R.id.search_result_title)).getText().toString());
            }
        }
        return titles;
    }

    /** Opens the first article that the search finds, as a tap on its row does. */
    ArticleForumActivity openFound(String words) throws Exception {
        SearchResultActivity search = searchScreen(words);
        ListView list = ((LoadMoreListView) search.findViewById(R.id.search_result_list)).getListView();
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(ArticleForumActivity.class.getName(), intent.getComponent().getClassName());
        ArticleForumActivity screen = Screens.open(ArticleForumActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static ListView comments(Activity screen) {
        return ((LoadMoreListView) screen.findViewById(R.id.list)).getListView();
    }

    void comment(Activity screen, String text) throws Exception {
        int before = rows(comments(screen));
        ((TextView) screen.findViewById(R.id.text)).setText(text);
        screen.findViewById(R.id.send).performClick();
        Screens.waitFor(() -> rows(comments(screen)) == before + 1);
    }

    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static File image(String name, int width, int height) throws Exception {
        File file = new File(ZhiyueApplication.getInstance().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    @Test
    public void aPostWithAnEmptyTextIsRefusedByTheTougaoScreen() throws Exception {
        signIn("13800000001", "张三");
        TougaoActivity tougao = post(NEWS, "周末集市", " ");
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        assertFalse(tougao.isFinishing());
        assertTrue(search("集市").isEmpty());
    }

    @Test
    public void searchFindsAPostByAWordOfItsTextAndNothingForAWordInNone() throws Exception {
        signIn("13800000001", "张三");
        TougaoActivity tougao = post(NEWS, "周末集市", "周六上午在广场摆摊");
        assertTrue(tougao.isFinishing());
        Screens.waitFor(() -> !search("广场").isEmpty());
        assertEquals(Arrays.asList("周末集市"), search("广场"));
        assertTrue(search("菜市场").isEmpty());
    }

    @Test
    public void anotherUserCommentsTwiceLikesThePostAndDeletesAComment() throws Exception {
        signIn("13800000001", "张三");
        post(NEWS, "周末集市", "周六上午在广场摆摊");
        Screens.waitFor(() -> !search("广场").isEmpty());

        signIn("13800000002", "李四");
        ArticleForumActivity screen = openFound("广场");
        comment(screen, "几点开始？");
        comment(screen, "我也去");
        screen.findViewById(R.id.lay_like_view).performClick();
        TextView likes = (TextView) screen.findViewById(R.id.count_article_like);
        Screens.waitFor(() -> "1".equals(likes.getText().toString()));

        ListView list = comments(screen);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.tv_delete).performClick();
        Screens.waitFor(() -> rows(comments(screen)) == 1);

        ArticleForumActivity again = openFound("广场");
        Screens.waitFor(() -> rows(comments(again)) == 1);
        assertEquals("1", ((TextView) again.findViewById(R.id.count_article_like)).getText().toString());
    }

    @Test
    public void aPostStarredFromItsMoreMenuShowsInTheUsersCollection() throws Exception {
        signIn("13800000001", "张三");
        post(NEWS, "旧书转让", "一箱小说便宜出");
        Screens.waitFor(() -> !search("小说").isEmpty());

        signIn("13800000002", "李四");
        ArticleForumActivity screen = openFound("小说");
        screen.findViewById(R.id.header_more).performClick();
        GridView actions = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gird_root_user_more_action);
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            View action = actions.getAdapter().getView(i, null, actions);
            if (HomeScreensTest.shows(action, "收藏")) {
                action.performClick();
            }
        }
        Screens.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        MyCollectionActivity.start(host);
        MyCollectionActivity collection = Screens.open(MyCollectionActivity.class, Screens.started(host));
        Screens.waitFor(() -> HomeScreensTest.shows(collection.getWindow().getDecorView(), "旧书转让"));
    }

    /** The admin publishes the first waiting contribution to the column, from the contributions screen. */
    void confirmFirstContribution(String clipId, String title) throws Exception {
        ArticleListLauncher.launch(host, "爆料", false, true, false,
                ZhiyueApplication.getInstance().getModel().getUserId(), ContribService.ContribType.ALL, false);
        CommunityActivity community = Screens.open(CommunityActivity.class, Screens.started(host));
        ListView list = ((LoadMoreListView) community.findViewById(R.id.main_list)).getListView();
        Screens.waitFor(() -> rows(list) == 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals(2, ((GridView) row.findViewById(R.id.multi_image_frame)).getAdapter().getCount());
        row.findViewById(R.id.btn_more).performClick();
        HomeScreensTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发布").performClick();
        PublishActivity publish = Screens.open(PublishActivity.class, shadowOf(community).getNextStartedActivity());
        publish.clipSelector.selectClip(clipId);
        publish.titleEditor.setText(title);
        publish.findViewById(R.id.btn_header_right_0).performClick();
    }

    /** Opens the column's feed as the menu does and waits for the title to show in it. */
    void feedShows(String clipId, String name, String title) throws Exception {
        new GridMenuNavigator(host).openClip(new ClipArgs(clipId, name, HomeLayout.HomeLayoutType.CLIP_FEED, 0,
                false, false, null, null), "", name, true);
        Activity main = Screens.open(MainFrameActivity.class, Screens.started(host));
        Screens.waitFor(() -> HomeScreensTest.shows(main.getWindow().getDecorView(), title));
    }

    /** How many images the first article that the search finds has. */
    int imagesOfFirstFound(String words) throws Exception {
        ListView found = ((LoadMoreListView) searchScreen(words).findViewById(R.id.search_result_list)).getListView();
        Object first = found.getAdapter().getItem(found.getHeaderViewsCount());
        return ((SearchResultActivity.SearchResult) first).getFeedItem().getArticle().getImages().size();
    }

    @Test
    public void aContributionWaitsForTheAdminThenShowsInItsColumnAndTheAuthorsPosts() throws Exception {
        String author = signIn("13800000001", "张三");
        TougaoActivity tougao = post(REVIEWED, "路灯坏了", "东门口的路灯一直不亮",
                image("lamp1.jpg", 64, 48), image("lamp2.jpg", 48, 64));
        assertEquals(2, tougao.imageGrid.getImageInfos().size());
        NotificationManager notices = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        String waiting = host.getString(R.string.notification_uploadsuccess_post_wait_verify);
        Screens.waitFor(() -> shadowOf(notices).getAllNotifications().size() > 0
                && shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentTitle().toString().contains(waiting));
        assertTrue(search("路灯").isEmpty());

        signInAdmin();
        confirmFirstContribution(REVIEWED, "东门路灯坏了");
        Screens.waitFor(() -> !search("路灯").isEmpty());
        assertEquals(Arrays.asList("东门路灯坏了"), search("路灯"));
        assertEquals(2, imagesOfFirstFound("路灯"));
        feedShows(REVIEWED, "爆料", "东门路灯坏了");

        OtherProfilePostsActivity.start(host, author);
        Activity posts = Screens.open(OtherProfilePostsActivity.class, Screens.started(host));
        Screens.waitFor(() -> HomeScreensTest.shows(posts.getWindow().getDecorView(), "东门路灯坏了"));
    }

    @Test
    public void aDraftSavedOnTheTougaoScreenIsSentLaterFromTheDraftBox() throws Exception {
        signIn("13800000001", "张三");
        TougaoActivity tougao = openTougao();
        tougao.clipSelector.selectClip(NEWS);
        tougao.titleEdit.setText("寻猫启事");
        tougao.contentEdit.setText("橘猫一只，在花园走失");
        addImages(tougao, image("cat1.jpg", 64, 48), image("cat2.jpg", 64, 48));
        tougao.finish();
        HomeScreensTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                tougao.getString(R.string.btn_save_draft)).performClick();
        assertTrue(tougao.isFinishing());
        assertTrue(search("花园").isEmpty());

        UiUpdateIntentHelper.start(host);
        DraftListActivity box = Screens.open(DraftListActivity.class, Screens.started(host));
        ListView list = (ListView) ((ViewGroup) box.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent send = shadowOf(box.getApplication()).getNextStartedService();
        Robolectric.buildService(DraftUploadService.class, send).create().startCommand(0, 1);
        Screens.waitFor(() -> !search("花园").isEmpty());
        assertEquals(Arrays.asList("寻猫启事"), search("花园"));
        assertEquals(2, imagesOfFirstFound("花园"));
    }
}
