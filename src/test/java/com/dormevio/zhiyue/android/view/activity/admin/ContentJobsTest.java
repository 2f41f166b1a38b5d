/*
 * Runs whole user journeys from a cold start through FromStart's clicks, against the StandIn
 * server started fresh for each test. The field main always holds the current user's main screen.
 * signUp and signInAdmin reach it from the splash the first time, and afterwards through signOut,
 * which leaves the guest's main screen. Posting, indexing and loading happen asynchronously, so
 * the helpers and tests wait with Screens.waitFor, often on search finding a word before another
 * user looks for the post. Screens are read back through views, adapters and Robolectric shadows:
 * toasts, dialogs, started activities and results, web view data and notifications.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.CommentActivity;
import com.dormevio.zhiyue.android.view.activity.ImgViewerActivity;
import com.dormevio.zhiyue.android.view.activity.SearchResultActivity;
import com.dormevio.zhiyue.android.view.activity.SquareSearchResultActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.sub.img.album.AlbumActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content jobs from the app's start against the server's stand-in: posting from 我要投稿 and
 * from a column's header (with its share dialog), review by the admin, the column feed, the
 * article with its images, comments and likes, search, drafts, reports, the community's posts
 * from 爆料's post button and its block list. Users change by signing out and in by clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * Menu names of the three columns the tests open: NEWS asks for a tag when posting, REVIEWED
     * holds contributions until the admin publishes them, and NEARBY has a post button in its
     * header.
     */
    static final String NEWS = "本地资讯";
    static final String REVIEWED = "爆料";
    static final String NEARBY = "附近";

    Server server;
    /**
     * null until the first sign-up or sign-in of a test, which decides whether the next one starts
     * from the splash or from a sign-out.
     */
    Activity main;

    @Before
    public void setUp() throws Exception {
        ZhiyueApplication.getInstance();
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(server);
    }

    /**
     * A new user signs up from the splash by clicks; a later user (another person on the same
     * device) signs up from the guest's menu after the one before has signed out.
     */
    void signUp(String phone, String name) throws Exception {
        // With no screen yet in this test the user starts from the splash; afterwards the current
        // user must sign out first.
        if (main == null) {
            main = FromStart.signUp(server, phone, name);
        } else {
            main = FromStart.signUpAsGuest(server, signOut(), phone, name);
        }
    }

    /** The user signs out from 设置's 退出登录; returns the guest's main screen of the next start. */
    Activity signOut() throws Exception {
        FromStart.signOut(main);
        return FromStart.follow(FromStart.splash());
    }

    /**
     * The seed's admin account signs in with its password: from the splash, or after the user
     * before has signed out, from the guest's menu row and the login's 密码登录.
     */
    void signInAdmin() throws Exception {
        if (main == null) {
            main = FromStart.signIn("13800000000", "admin123");
        } else {
            // The guest's user centre opens the login screen, whose password row leads to the
            // password screen.
            Activity login = FromStart.openUserCentre(signOut());
            FromStart.click(login, R.id.ll_lpil_password_login);
            Activity password = FromStart.follow(login);
            FromStart.type(password, R.id.ev_apl_phone, "13800000000");
            FromStart.type(password, R.id.ev_apl_password, "admin123");
            FromStart.click(password, R.id.btn_apl_login_in);
            // Backing out of the password screen and then the login screen leaves main as the
            // screen reached at the end.
            FromStart.back(password);
            main = FromStart.back(login);
        }
        // Confirms the password login gave the admin account, which the review and publish steps
        // need.
        assertTrue(ZhiyueApplication.getInstance().getModel().getUser().isAdmin());
    }

    /** The post screen that the menu's 我要投稿 opens. */
    TougaoActivity openTougao() throws Exception {
        FromStart.openMenu(main, "我要投稿");
        // follow returns the activity the last click started, here the post screen.
        return (TougaoActivity) FromStart.follow(main);
    }

    /**
     * Picks the images in the album that the grid's add cell opens; the album hands back its
     * selection as it does when confirmed.
     */
    public static void addImages(Activity tougao, File... images) throws Exception {
        FromStart.click(tougao, "添加图片");
        // 添加图片 opens a chooser dialog, and 从相册中选 in it starts the album for a result.
        FromStart.click(tougao, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选");
        ShadowActivity.IntentForResult album = shadowOf(tougao).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        List<ImageDraftImpl> selected = new ArrayList<ImageDraftImpl>();
        for (File image : images) {
            selected.add(new ImageDraftImpl(image.getAbsolutePath(), 0, true, 0, 0));
        }
        // The selection is stored in ZhiyueBundle, and the returned key is passed as the "image"
        // extra, the shape the post screen reads an album result in.
        Intent result = new Intent().putExtra("image", ZhiyueBundle.getInstance().put(selected));
        shadowOf(tougao).receiveResult(album.intent, Activity.RESULT_OK, result);
    }

    /** Fills the post screen: the column picked in its spinner, the title, the text, the images. */
    static void fill(TougaoActivity tougao, String column, String title, String text, File... images) throws Exception {
        Spinner columns = (Spinner) tougao.findViewById(R.id.post_clip);
        // The spinner index is the column's place in the clip list, so the name must be one of the
        // listed columns.
        columns.setSelection(Arrays.asList(tougao.clipSelector.getClipList()).indexOf(column));
        // Of these columns, only NEWS is given a tag here.
        if (column.equals(NEWS)) {
            pickTag(tougao);
        }
        FromStart.type(tougao, R.id.post_title, title);
        FromStart.type(tougao, R.id.post_content, text);
        if (images.length > 0) {
            addImages(tougao, images);
        }
    }

    /**
     * Picks the first of the chosen column's tags (二级栏目, the news column's 民生) in the screen's
     * tag spinner, as a post or shop in a column with tags asks for.
     */
    public static void pickTag(Activity screen) throws Exception {
        Spinner tags = (Spinner) screen.findViewById(R.id.post_clip_tag);
        // The tag spinner fills only after a column is chosen, so this waits until more than the
        // first entry exists. Index 1 is then the first real tag, as index 0 is skipped.
        Screens.waitFor(() -> tags.getCount() > 1);
        tags.setSelection(1);
    }

    /** Posts from 我要投稿 and returns the post screen after its 发布. */
    TougaoActivity post(String column, String title, String text, File... images) throws Exception {
        TougaoActivity tougao = openTougao();
        fill(tougao, column, title, text, images);
        // btn_header_right_0 is the header's 发布. The screen is returned so callers can check its
        // toast or whether it finished.
        FromStart.click(tougao, R.id.btn_header_right_0);
        return tougao;
    }

    /** The search screen that the menu's 搜索 opens, after a search for the words. */
    Activity searchScreen(String words) throws Exception {
        FromStart.openMenu(main, "搜索");
        Activity search = FromStart.follow(main);
        FromStart.type(search, R.id.search_input, words);
        FromStart.click(search, R.id.search_submit);
        LoadMoreListView results = (LoadMoreListView) search.findViewById(R.id.search_result_list);
        // An item click listener on the result list is taken as the sign that results have been
        // bound.
        Screens.waitFor(() -> results.getRefreshableView().getOnItemClickListener() != null);
        return search;
    }

    /** Searches for the words and returns the titles of the rows found. */
    List<String> search(String words) throws Exception {
        ListView list = ((LoadMoreListView) searchScreen(words).findViewById(R.id.search_result_list)).getRefreshableView();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only SearchResult items count as found rows; any other entries in the adapter are
            // skipped.
            if (list.getAdapter().getItem(i) instanceof SearchResultActivity.SearchResult) {
                // getView with no view to reuse builds a fresh row each time, so the title is read
                // from a row built for this check.
                View row = list.getAdapter().getView(i, null, list);
                titles.add(((TextView) row.findViewById(R.id.search_result_title)).getText().toString());
            }
        }
        return titles;
    }

    /** Opens the article that the search finds by a tap on its title. */
    ArticleForumActivity openFound(String words, String title) throws Exception {
        Activity search = searchScreen(words);
        FromStart.click(search, title);
        ArticleForumActivity screen = (ArticleForumActivity) FromStart.follow(search);
        // The article counts as open once its web view has loaded data, i.e. page returns
        // non-null.
        Screens.waitFor(() -> page(screen) != null);
        return screen;
    }

    static ListView comments(Activity screen) {
        return ((LoadMoreListView) screen.findViewById(R.id.list)).getRefreshableView();
    }

    /** The comment rows as the list shows them, newest first. */
    static List<View> rows(Activity screen) {
        ListView list = comments(screen);
        List<View> rows = new ArrayList<View>();
        // Skips the list's header and footer views. With 1 header, 3 comments and 1 footer the
        // count is 5, and i runs 1 to 3.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    /** Types the comment in the bar that the 写评论 box uncovers (it stays open after a send) and sends it. */
    void comment(Activity screen, String text) throws Exception {
        // The row count before sending lets the wait below detect exactly one new row.
        int before = rows(screen).size();
        // While the 写评论 box shows, the field is hidden under it, so it is tapped first to uncover
        // the bar.
        if (screen.findViewById(R.id.false_comment_keyboard).isShown()) {
            FromStart.click(screen, R.id.false_text);
        }
        FromStart.type(screen, R.id.text, text);
        FromStart.click(screen, R.id.send);
        Screens.waitFor(() -> rows(screen).size() == before + 1);
    }

    /** Whether the cover, shown over the view, hides it from sight on the screen. */
    static boolean covers(View cover, View view) {
        int[] at = new int[2];
        int[] over = new int[2];
        view.getLocationOnScreen(at);
        cover.getLocationOnScreen(over);
        // Uses on-screen corners and sizes. A cover at (0,100), 300 by 50, contains a view at
        // (10,110), 100 by 20, since 10+100 ≤ 300 and 110+20 ≤ 150.
        return cover.isShown() && over[0] <= at[0] && over[1] <= at[1]
                && at[0] + view.getWidth() <= over[0] + cover.getWidth()
                && at[1] + view.getHeight() <= over[1] + cover.getHeight();
    }

    /** The article's page as its web view shows it. */
    static String page(Activity screen) {
        // The article's web view sits in the comment list's first adapter item.
        WebView web = webView(comments(screen).getAdapter().getView(0, null, comments(screen)));
        // null while no web view exists or none has loaded data through loadDataWithBaseURL.
        return web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null ? null
                : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Depth-first search returning the first WebView met, the view itself included, or null.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The article's more menu, opened from its header, and the action with the name in it. */
    static void moreAction(Activity screen, String name) throws Exception {
        FromStart.click(screen, R.id.header_more);
        FromStart.click(screen, ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
    }

    public static File image(String name, int width, int height) throws Exception {
        // The file lies in the app's cache dir under the given name, so reusing a name overwrites
        // it.
        File file = new File(ZhiyueApplication.getInstance().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        // A blank ARGB bitmap of the given size is written as JPEG at quality 90, giving a real
        // image file to attach.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    @Test
    public void aPostWithAnEmptyTextIsRefusedByTheTougaoScreen() throws Exception {
        signUp("13800000001", "张三");
        // A text of one space is refused as empty, and the post screen stays open.
        TougaoActivity tougao = post(NEWS, "周末集市", " ");
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        assertFalse(tougao.isFinishing());
    }

    @Test
    public void searchFindsAPostByAWordOfItsTextAndNothingForAWordInNone() throws Exception {
        signUp("13800000001", "张三");
        TougaoActivity tougao = post(NEWS, "周末集市", "周六上午在广场摆摊");
        assertTrue(tougao.isFinishing());
        // Indexing is not immediate, so search is retried until the post is found.
        Screens.waitFor(() -> !search("广场").isEmpty());
        FromStart.waitForText(searchScreen("广场"), "周末集市");
        Activity none = searchScreen("菜市场");
        FromStart.waitForText(none, "暂无数据");
        // An empty result must settle on 暂无数据 with no loading text left.
        assertFalse(FromStart.shown(none, "正在加载..."));
    }

    @Test
    public void aPostFromTheHeadersPostButtonOffersItsSharesAndOpensWithItsTextAndImages() throws Exception {
        signUp("13800000001", "张三");
        FromStart.openMenu(main, NEARBY);
        // On the NEARBY column the header's right button opens its post editor.
        FromStart.click(main, R.id.ll_header_right_0);
        Activity editor = FromStart.follow(main);
        FromStart.type(editor, R.id.post_title, "周末集市");
        FromStart.click(editor, R.id.btn_header_right_0);
        // A title without text is refused before anything is sent.
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        FromStart.type(editor, R.id.post_content, "周六上午在广场摆摊");
        addImages(editor, image("m1.jpg", 64, 48), image("m2.jpg", 48, 64));
        GridView cells = (GridView) editor.findViewById(R.id.grid_post_img);
        // The grid must show the two picked photos with pictures decoded, plus the add cell after
        // them.
        Screens.waitFor("the picked photos' cells", () -> cells.getChildCount() > 2
                && Screens.picture((ImageView) cells.getChildAt(0)) != null
                && Screens.picture((ImageView) cells.getChildAt(1)) != null);
        // only the add cell after them says 添加图片, not the photo's cell that was the add cell before
        for (int i = 0; i < cells.getChildCount(); i++) {
            assertEquals(i == 2 ? "添加图片" : null, cells.getChildAt(i).getContentDescription());
        }
        FromStart.click(editor, R.id.btn_header_right_0);
        Activity preview = FromStart.follow(editor);
        // After 发布 a preview follows, and a share dialog with its target grid appears over it.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.gv_dctss_share_target) != null);
        for (String share : Arrays.asList("微信好友", "朋友圈", "QQ好友", "QQ空间")) {
            assertTrue(share, FromStart.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), share) != null);
        }
        // 朋友圈 hands the post, with its picture once loaded, to the absent WeChat, and the sheet closes
        Dialog shares = ShadowDialog.getLatestDialog();
        FromStart.click(editor, shares.getWindow().getDecorView(), "朋友圈");
        Screens.waitFor(() -> "分享到微信".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shares.isShowing());
        // the preview shows the post under its header, whose 更多 opens the sheet with 分享
        FromStart.waitForText(preview, "周末集市");
        FromStart.waitForText(preview, "周六上午在广场摆摊");
        FromStart.click(preview, preview.findViewById(R.id.header), "更多");
        FromStart.click(preview, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Clears the earlier toast so the wait below can see 微信好友's own.
        ShadowToast.reset();
        FromStart.click(preview, sheet.getWindow().getDecorView(), "微信好友");
        assertFalse(sheet.isShowing());
        // its picture, loaded for 朋友圈, comes at once, and 微信好友 reaches WeChat all the same
        Screens.waitFor(() -> "分享到微信".equals(ShadowToast.getTextOfLatestToast()));
        // QQ好友 hands the post's picture, fetched to a file, to the absent QQ service
        FromStart.click(preview, preview.findViewById(R.id.header), "更多");
        FromStart.click(preview, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享");
        FromStart.click(preview, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ好友");
        Screens.waitFor(() -> "QQ服务不可用".equals(ShadowToast.getTextOfLatestToast()));
        FromStart.click(preview, "返回");
        assertTrue(preview.isFinishing());
        // The post must then be searchable before the column is opened.
        Screens.waitFor(() -> !search("广场").isEmpty());

        FromStart.openMenu(main, NEARBY);
        View row = FromStart.row(feed(main), "周末集市");
        Screens.waitFor("the row's photos", () -> pictures(row.findViewById(R.id.multi_image_frame)).size() == 2);
        GridView photos = (GridView) row.findViewById(R.id.multi_image_frame);
        for (int i = 0; i < photos.getChildCount(); i++) {
            // Each of the row's two photos must show its loading ring on top.
            assertTrue("a ring over the row's photo", Screens.onTop((ImageView) photos.getChildAt(i).findViewById(R.id.img)));
        }
        FromStart.click(main, "周末集市");
        Activity screen = FromStart.follow(main);
        Screens.waitFor(() -> page(screen) != null);
        assertFalse("a ring under the bound article", screen.findViewById(R.id.article_content_loading).isShown());
        String page = page(screen);
        assertTrue(page.contains("周六上午在广场摆摊"));
        ShadowToast.reset();
        FromStart.click(screen, "分享");
        FromStart.click(screen, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ空间");
        Screens.waitFor(() -> "QQ服务不可用".equals(ShadowToast.getTextOfLatestToast()));
        Matcher links = Pattern.compile("href=\"(zhiyue://image/[^\"]+)\"").matcher(page);
        List<String> images = new ArrayList<String>();
        while (links.find()) {
            images.add(links.group(1));
        }
        assertEquals(2, images.size());
        WebView web = webView(comments(screen).getAdapter().getView(0, null, comments(screen)));
        // Clears earlier started activities so the next one read is the viewer the link opens.
        shadowOf(screen).clearNextStartedActivities();
        // Tapping the second image link is consumed by the web view's client, which starts
        // ImgViewerActivity.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, images.get(1)));
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImgViewerActivity.class.getName(), viewer.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(ImgViewerActivity.class, viewer).setup().get();
        // The viewer opens at 2 of 2, and 上一个 moves it to 1.
        assertEquals("2", ((TextView) shown.findViewById(R.id.num_current)).getText().toString());
        assertEquals("2", ((TextView) shown.findViewById(R.id.num_total)).getText().toString());
        FromStart.click(shown, "上一个");
        Screens.waitFor(() -> "1".equals(((TextView) shown.findViewById(R.id.num_current)).getText().toString()));
        FromStart.click(shown, "返回");
        assertTrue(shown.isFinishing());
    }

    @Test
    public void anotherUserCommentsRepliesWithAQuoteLikesThePostAndDeletesItsComment() throws Exception {
        signUp("13800000001", "张三");
        post(NEWS, "周末集市", "周六上午在广场摆摊");
        Screens.waitFor(() -> !search("广场").isEmpty());

        signUp("13800000002", "李四");
        ArticleForumActivity screen = openFound("广场", "周末集市");
        // one comment bar: the 写评论 box lies over the field and its 发送 until it is tapped
        View box = screen.findViewById(R.id.false_comment_keyboard);
        assertTrue(covers(box, screen.findViewById(R.id.text)) && covers(box, screen.findViewById(R.id.send)));
        // the author's 关注 lies whole within its box, and the box within the screen
        View follow = screen.findViewById(R.id.btn_follow_creator);
        Rect word = new Rect(), followBox = new Rect();
        follow.findViewById(R.id.iv_vfb_text).getGlobalVisibleRect(word);
        follow.getGlobalVisibleRect(followBox);
        // The 关注 word ends left of its box's right edge, and the box ends left of the screen's
        // width.
        assertTrue(word.right < followBox.right && followBox.right < screen.getResources().getDisplayMetrics().widthPixels);
        comment(screen, "几点开始？");
        // After the first send the box no longer shows; the bar stays open for the next comment.
        assertFalse(box.isShown());
        comment(screen, "我也去");
        // An empty field is refused with a toast, and the two comments stay as they were.
        FromStart.type(screen, R.id.text, "");
        FromStart.click(screen, R.id.send);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(screen).size());

        // 回复 on a row makes the next comment a reply to it, shown with the replied text quoted.
        FromStart.click(screen, FromStart.row(comments(screen), "几点开始？"), "回复");
        comment(screen, "九点");
        View reply = FromStart.row(comments(screen), "九点");
        assertTrue(FromStart.find(reply.findViewById(R.id.text_quote_message), "几点开始？") != null);

        FromStart.click(screen, "赞");
        TextView likes = (TextView) screen.findViewById(R.id.count_article_like);
        Screens.waitFor(() -> "1".equals(likes.getText().toString()));

        FromStart.click(screen, FromStart.row(comments(screen), "我也去"), "删除");
        // Deleting 我也去 leaves the first comment and the reply, two rows.
        Screens.waitFor(() -> rows(screen).size() == 2 && !FromStart.shown(screen, "我也去"));

        // Opening the post again shows the server kept the two comments and the like.
        ArticleForumActivity again = openFound("广场", "周末集市");
        Screens.waitFor(() -> rows(again).size() == 2);
        assertEquals("1", ((TextView) again.findViewById(R.id.count_article_like)).getText().toString());
    }

    @Test
    public void aPostIsReportedFromItsMoreMenu() throws Exception {
        signUp("13800000001", "张三");
        post(NEWS, "出售旧车", "车况很好");
        Screens.waitFor(() -> !search("旧车").isEmpty());

        signUp("13800000002", "李四");
        ArticleForumActivity screen = openFound("旧车", "出售旧车");
        moreAction(screen, "举报");
        Activity inform = FromStart.follow(screen);
        // A reason must be picked before 提交 sends the report, and the report screen then closes.
        FromStart.click(inform, "虚假信息");
        FromStart.click(inform, R.id.btn_submit);
        Screens.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(inform.isFinishing());
    }

    @Test
    public void aPostStarredFromItsMoreMenuShowsInTheUsersCollection() throws Exception {
        signUp("13800000001", "张三");
        post(NEWS, "旧书转让", "一箱小说便宜出");
        Screens.waitFor(() -> !search("小说").isEmpty());

        signUp("13800000002", "李四");
        ArticleForumActivity screen = openFound("小说", "旧书转让");
        moreAction(screen, "收藏");
        // The toast is awaited, so the star is saved before the user centre's collection is
        // opened.
        Screens.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity centre = FromStart.openUserCentre(main);
        FromStart.click(centre, R.id.tv_vip_mycollection);
        Activity collection = FromStart.follow(centre);
        FromStart.waitForText(collection, "旧书转让");
    }

    @Test
    public void anArticlesShareSheetShowsItsTargetsOnAPanelAndIsTappedByTheirWords() throws Exception {
        signUp("13800000001", "张三");
        post(NEWS, "旧书转让", "一箱小说便宜出");
        Screens.waitFor(() -> !search("小说").isEmpty());
        ArticleForumActivity screen = openFound("小说", "旧书转让");
        moreAction(screen, "分享");
        Dialog sheet = ShadowDialog.getLatestDialog();
        Screens.waitFor(() -> FromStart.find(sheet.getWindow().getDecorView(), "微信好友") != null);
        // the targets' words lie on the sheet's opaque panel, not over the article
        View panel = FromStart.find(sheet.getWindow().getDecorView(), "微信好友");
        // Walks up from the word to the first ancestor with a background, which is taken as the
        // panel.
        while (panel.getBackground() == null) {
            panel = (View) panel.getParent();
        }
        // The cast assumes a ColorDrawable; alpha 255 means fully opaque.
        assertEquals(255, ((ColorDrawable) panel.getBackground()).getAlpha());
        FromStart.click(screen, sheet.getWindow().getDecorView(), "微信好友");
        assertFalse(sheet.isShowing());
    }

    @Test
    public void theMainHeadersMenuSearchAndReturnAreTappedByTheirWords() throws Exception {
        signUp("13800000001", "张三");
        post(NEWS, "周末集市", "周六上午在广场摆摊");
        Screens.waitFor(() -> !search("广场").isEmpty());
        FromStart.openMenu(main, NEWS);
        // 菜单 (the header's refresh slot) shows the menu, whose row brings the column back
        View header = main.findViewById(R.id.header);
        FromStart.click(main, header, "菜单");
        FromStart.click(main, main.findViewById(R.id.menu_list), NEWS);
        FromStart.waitForText(main, "周末集市");

        // the column's 搜索 keeps the words searched, each deleted by its 删除
        FromStart.click(main, header, "搜索");
        Activity search = FromStart.follow(main);
        FromStart.type(search, R.id.et_search, "集市");
        FromStart.click(search, "搜索");
        // Searching from the column opens SquareSearchResultActivity rather than the menu's search
        // screen.
        assertTrue(FromStart.follow(search) instanceof SquareSearchResultActivity);
        FromStart.click(main, header, "搜索");
        Activity again = FromStart.follow(main);
        FromStart.click(again, FromStart.row((ListView) again.findViewById(R.id.lv_history), "集市"), "删除");
        Screens.waitFor(() -> !FromStart.shown(again, "集市"));

        // 返回 steps back to the column shown before
        FromStart.openMenu(main, NEARBY);
        FromStart.click(main, header, "返回");
        Screens.waitFor(() -> NEWS.equals(((TextView) main.findViewById(R.id.header_title)).getText().toString()));
    }

    @Test
    public void aContributionWaitsForTheAdminThenShowsInItsColumnsFeed() throws Exception {
        signUp("13800000001", "张三");
        TougaoActivity tougao = post(REVIEWED, "路灯坏了", "东门口的路灯一直不亮",
                image("lamp1.jpg", 64, 48), image("lamp2.jpg", 48, 64));
        // The post screen kept both picked images.
        assertEquals(2, tougao.imageGrid.getImageInfos().size());
        NotificationManager notices = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        String waiting = main.getString(R.string.notification_uploadsuccess_post_wait_verify);
        // Waits until the first notification's title contains the wait-for-review string.
        Screens.waitFor(() -> shadowOf(notices).getAllNotifications().size() > 0
                && shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentTitle().toString().contains(waiting));
        // The contribution stays out of search until the admin publishes it.
        assertTrue(search("路灯").isEmpty());

        signInAdmin();
        FromStart.openMenu(main, REVIEWED);
        Activity community = FromStart.follow(main);
        FromStart.waitForText(community, "东门口的路灯一直不亮");
        // The admin sees the row's more button, whose 发布 opens PublishActivity for the
        // contribution.
        assertTrue(community.findViewById(R.id.btn_more).isShown());
        FromStart.click(community, R.id.btn_more);
        FromStart.click(community, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发布");
        PublishActivity publish = (PublishActivity) FromStart.follow(community);
        Spinner columns = (Spinner) publish.findViewById(R.id.post_clip);
        // The admin publishes into NEWS with its first tag and a new title.
        columns.setSelection(Arrays.asList(publish.clipSelector.getClipList()).indexOf(NEWS));
        pickTag(publish);
        FromStart.type(publish, R.id.post_title, "东门路灯坏了");
        FromStart.click(publish, R.id.btn_header_right_0);
        Screens.waitFor(() -> !search("路灯").isEmpty());
        // Search finds exactly the published title, not the contribution's own.
        assertEquals(Arrays.asList("东门路灯坏了"), search("路灯"));

        FromStart.openMenu(main, NEWS);
        FromStart.waitForText(main, "东门路灯坏了");
    }

    @Test
    public void aDraftSavedOnTheTougaoScreenIsSentLaterFromTheDraftBox() throws Exception {
        signUp("13800000001", "张三");
        TougaoActivity tougao = openTougao();
        fill(tougao, NEWS, "寻猫启事", "橘猫一只，在花园走失", image("cat1.jpg", 64, 48), image("cat2.jpg", 64, 48));
        // The header's left button asks whether to save a draft; saving closes the screen without
        // sending.
        FromStart.click(tougao, R.id.btn_header_left);
        FromStart.click(tougao, ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                tougao.getString(R.string.btn_save_draft));
        assertTrue(tougao.isFinishing());
        assertTrue(search("花园").isEmpty());

        Activity more = FromStart.openMore(main);
        FromStart.click(more, "草稿箱");
        Activity box = FromStart.follow(more);
        FromStart.click(box, "橘猫一只，在花园走失");
        // Tapping the draft starts DraftUploadService. Robolectric does not run started services,
        // so the test builds it from the recorded intent.
        Intent send = shadowOf(box.getApplication()).getNextStartedService();
        Robolectric.buildService(DraftUploadService.class, send).create().startCommand(0, 1);
        Screens.waitFor(() -> !search("花园").isEmpty());
        assertEquals(Arrays.asList("寻猫启事"), search("花园"));
    }

    @Test
    public void aDraftSavedOnAColumnsPostScreenRefillsItWhenReopened() throws Exception {
        signUp("13800000001", "张三");
        FromStart.openMenu(main, NEARBY);
        FromStart.click(main, R.id.ll_header_right_0);
        TougaoAutoSaveActivity editor = (TougaoAutoSaveActivity) FromStart.follow(main);
        FromStart.type(editor, R.id.post_title, "寻狗启事");
        FromStart.type(editor, R.id.post_content, "黑色小狗，在东门走失");
        FromStart.click(editor, R.id.btn_header_left);
        FromStart.click(editor, ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                editor.getString(R.string.btn_save_draft));
        // The editor closes once the draft choice is made.
        assertTrue(editor.isFinishing());
        // the column's draft is written on a thread of its own
        Screens.waitFor(() -> editor.draftDb.has(editor.clipId) && "寻狗启事".equals(editor.draftDb.getDraft(editor.clipId).title));

        FromStart.click(main, R.id.ll_header_right_0);
        Activity again = FromStart.follow(main);
        // a draft that was never sent comes back into the editor as it was, not as a failed send
        Screens.waitFor(() -> "寻狗启事".equals(((TextView) again.findViewById(R.id.post_title)).getText().toString()));
        // No dialog shows over the reopened editor: either none was ever created or the latest one
        // is closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("黑色小狗，在东门走失", ((TextView) again.findViewById(R.id.post_content)).getText().toString());
    }

    @Test
    public void aUserBlockedFromTheCommunityIsUnblockedFromTheBlockList() throws Exception {
        // The admin posts to REVIEWED and 李四 blocks that post's author, so 管理员 must then be listed
        // and removed.
        signInAdmin();
        post(REVIEWED, "停水通知", "周三全天停水");
        signUp("13800000002", "李四");
        FromStart.openMenu(main, REVIEWED);
        Activity community = FromStart.follow(main);
        FromStart.waitForText(community, "周三全天停水");
        FromStart.click(community, R.id.btn_more);
        FromStart.click(community, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "屏蔽该作者");

        Activity more = FromStart.openMore(main);
        FromStart.click(more, "黑名单");
        Activity blocks = FromStart.follow(more);
        String admin = "管理员";
        FromStart.waitForText(blocks, admin);
        // btn_remove_block's text is the button tapped on the listed user's row.
        FromStart.click(blocks, blocks.getString(R.string.btn_remove_block));
        Screens.waitFor(() -> !FromStart.shown(blocks, admin));
    }

    /** The community list that the menu's 爆料 opens. */
    Activity openReviewed() throws Exception {
        FromStart.openMenu(main, REVIEWED);
        return FromStart.follow(main);
    }

    /** Writes the text on the community post screen that the click opened, and posts it. */
    static void communityPost(Activity from, String text) throws Exception {
        Activity editor = FromStart.follow(from);
        FromStart.type(editor, R.id.edit_share_comment, text);
        FromStart.click(editor, R.id.btn_post);
        // Backs out of the editor after posting so the community list is in front again.
        FromStart.back(editor);
    }

    @Test
    public void aCommunityPostFromTheReviewedColumnsPostButtonShowsThereAndIsEdited() throws Exception {
        signInAdmin();
        post(NEWS, "停水通知", "周三全天停水");
        Screens.waitFor(() -> !search("停水").isEmpty());
        signUp("13800000002", "李四");
        comment(openFound("停水", "停水通知"), "几点来水？");

        signInAdmin();
        Activity community = openReviewed();
        // Signed in as admin, the community list shows its header post button, whose 发布 opens the
        // editor.
        assertTrue(community.findViewById(R.id.header_post).isShown());
        FromStart.click(community, "发布");
        communityPost(community, "东门今晚有集市");
        // The list does not refresh itself, so each try taps 刷新 before looking.
        Screens.waitFor(() -> {
            FromStart.click(community, "刷新");
            return FromStart.shown(community, "东门今晚有集市");
        });

        FromStart.click(community, R.id.btn_more);
        // 编辑 reopens the same post in the editor; the new text replaces it.
        FromStart.click(community, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑");
        communityPost(community, "东门今晚七点有集市");
        Screens.waitFor(() -> {
            FromStart.click(community, "刷新");
            return FromStart.shown(community, "东门今晚七点有集市");
        });

        // the post's 评论 opens its comments, where one is typed in the bar and sent by 发送, closed
        // by their 返回 (the post shows it under its text); the list's 返回 closes it
        ListView posts = ((LoadMoreListView) community.findViewById(R.id.main_list)).getRefreshableView();
        FromStart.click(community, FromStart.row(posts, "东门今晚七点有集市"), "评论");
        Activity comments = FromStart.follow(community);
        assertTrue(comments instanceof CommentActivity);
        // 表情 shows the emoticons, and a tapped one lands in the field
        FromStart.click(comments, "表情");
        Screens.waitFor(() -> comments.findViewById(R.id.emotis_pager) != null
                && comments.findViewById(R.id.emotis_pager).isShown()
                && ((ViewGroup) comments.findViewById(R.id.emotis_pager)).getChildCount() > 0);
        GridView emoticons = (GridView) ((ViewGroup) comments.findViewById(R.id.emotis_pager)).getChildAt(0);
        // The first emoticon inserts its code "[微笑]" into the empty field.
        FromStart.clickCell(comments, emoticons, 0);
        assertEquals("[微笑]", ((TextView) comments.findViewById(R.id.text)).getText().toString());
        // Typing replaces the emoticon, so the sent comment is just the question.
        FromStart.type(comments, R.id.text, "几点开始？");
        FromStart.click(comments, "发送");
        FromStart.row(((LoadMoreListView) comments.findViewById(R.id.comment_list)).getRefreshableView(), "几点开始？");
        FromStart.click(comments, "刷新");
        FromStart.click(comments, "返回");
        // After the comment screen's own 返回 and a back, the community row shows the comment under
        // its text.
        FromStart.back(comments);
        FromStart.waitForText(community, "几点开始？");
        FromStart.click(community, "返回");
        assertTrue(community.isFinishing());
    }

    /** The messages that 爆料's 全部动态 opens: the title above its list opens its filters. */
    Activity openMessages() throws Exception {
        Activity community = openReviewed();
        // Tapping the 爆料 title in the list's header opens its filters, and 全部动态 opens the messages
        // screen.
        FromStart.click(community, community.findViewById(R.id.main_header), REVIEWED);
        FromStart.click(community, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "全部动态");
        return FromStart.follow(community);
    }

    @Test
    public void eachUserSeesTheCommentsOnTheirOwnPostsInTheReviewedColumnsMessages() throws Exception {
        signInAdmin();
        post(NEWS, "停水通知", "周三全天停水");
        Screens.waitFor(() -> !search("停水").isEmpty());
        signUp("13800000002", "李四");
        ArticleForumActivity water = openFound("停水", "停水通知");
        // 李四 comments on and likes the admin's post, then posts one of their own for the admin to
        // answer.
        comment(water, "几点来水？");
        FromStart.click(water, "赞");
        Screens.waitFor(() -> "1".equals(((TextView) water.findViewById(R.id.count_article_like)).getText().toString()));
        post(NEWS, "丢了钥匙", "东门附近丢了一串钥匙");
        Screens.waitFor(() -> !search("钥匙").isEmpty());

        signInAdmin();
        comment(openFound("钥匙", "丢了钥匙"), "在哪丢的？");
        // the comment under the post it answers, and the like with the post
        Activity mine = openMessages();
        // The admin's messages list the comment with the post it answers and the like with its
        // post.
        FromStart.waitForText(mine, "几点来水？");
        FromStart.waitForText(mine, "周三全天停水");
        FromStart.waitForText(mine, "1人赞了");
        FromStart.waitForText(mine, "发布了：周三全天停水");

        // 李四 signs back in from the guest's screen with an existing number.
        main = FromStart.signInAsGuest(server, signOut(), "13800000002");
        Activity messages = openMessages();
        FromStart.waitForText(messages, "在哪丢的？");
        // Only comments on the signed-in user's own posts show, so the admin's post's comment is
        // absent.
        assertFalse(FromStart.shown(messages, "几点来水？"));
        FromStart.click(messages, "关闭");
        assertTrue(messages.isFinishing());
    }

    @Test
    public void aPostTaggedInTheNewsColumnShowsUnderItsTagAndNotTheOther() throws Exception {
        signUp("13800000001", "张三");
        TougaoActivity tougao = openTougao();
        fill(tougao, NEWS, "社区义诊", "周六上午社区医院义诊");
        // pickTag selected 民生, the first tag of NEWS.
        assertEquals("民生", ((Spinner) tougao.findViewById(R.id.post_clip_tag)).getSelectedItem());
        FromStart.click(tougao, R.id.btn_header_right_0);
        Screens.waitFor(() -> !search("义诊").isEmpty());

        // the news column's tag bar: the post is among 民生's, and 活动's list holds no post
        FromStart.openMenu(main, NEWS);
        FromStart.click(main, "民生");
        FromStart.row(feed(main), "社区义诊");
        FromStart.click(main, "活动");
        // The test takes fewer than three entries as the list under 活动 holding no post.
        Screens.waitFor(() -> feed(main).getCount() < 3);
        FromStart.click(main, "民生");
        FromStart.row(feed(main), "社区义诊");
    }

    /** The decoded pictures that the image views within the view show. */
    static List<Bitmap> pictures(View view) {
        List<Bitmap> found = new ArrayList<Bitmap>();
        // Screens.picture is called twice on the same view, once to test and once to add.
        if (view instanceof ImageView && Screens.picture((ImageView) view) != null) {
            found.add(Screens.picture((ImageView) view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(pictures(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** The list of the column that the main screen shows. */
    static AbsListView feed(Activity main) {
        ViewGroup content = (ViewGroup) main.findViewById(R.id.main_content);
        // The column's list is taken as the first child of main_content, which must be a
        // LoadMoreListView for the cast to hold.
        return ((LoadMoreListView) content.getChildAt(0)).getRefreshableView();
    }
}
