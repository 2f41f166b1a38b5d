/*
 * Plays the dating flow end to end from sign-up against a Server started through StandIn, using
 * FromStart helpers that act on visible text or view ids and follow the activities those actions
 * start. The single test runs three stages on one main activity. First, one account fills in a
 * dating profile and signs out. Next, a second account finds that profile, checks its sex icon's
 * colour, likes it and signs out. Last, the first account signs back in, ticks a setting,
 * reconnects chat and finds the liker in 打招呼. ground reduces an icon to its commonest opaque
 * colour, so colours can be compared channel by channel.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Dating against the server's stand-in, from the app's start: a profile filled in (an empty age
 * refused), liked by another user, and that user listed in the liked user's 打招呼.
 */
@RunWith(RobolectricTestRunner.class)
public class DatingJobsTest {

    Server server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(server);
    }

    /** The dating column, opened from the main screen's menu; a user without a profile is asked for one. */
    static Activity openDating(Activity main) throws Exception {
        FromStart.openMenu(main, "交友");
        Activity dating = FromStart.follow(main);
        // The menu entry must land on the dating column itself; the profile prompt comes as a
        // further activity that callers follow.
        assertTrue(dating instanceof JiaoYouMainActivity);
        return dating;
    }

    /** The colour that most of the picture an image view shows is in: its ground, under its sign or word. */
    public static int ground(ImageView view) {
        // getCurrent resolves a state or level drawable to the one now showing; that drawable must
        // be a BitmapDrawable or a GlideBitmapDrawable, and any other kind fails the cast.
        Drawable shown = view.getDrawable().getCurrent();
        Bitmap art = shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap()
                : ((GlideBitmapDrawable) shown).getBitmap();
        Map<Integer, Integer> counts = new HashMap<>();
        int most = Color.TRANSPARENT;
        for (int x = 0; x < art.getWidth(); x++) {
            for (int y = 0; y < art.getHeight(); y++) {
                int pixel = art.getPixel(x, y);
                // Only fully opaque pixels count, so transparent corners around a disc and
                // semi-transparent edges never win; with no opaque pixel, TRANSPARENT is returned.
                if (Color.alpha(pixel) == 255) {
                    counts.put(pixel, counts.getOrDefault(pixel, 0) + 1);
                    // The leader is updated as each pixel is counted, and only a strictly higher
                    // count replaces it, so on a tie the colour that reached that count first
                    // stays, e.g. red at 5 then white at 5 keeps red.
                    most = counts.get(pixel) > counts.getOrDefault(most, 0) ? pixel : most;
                }
            }
        }
        return most;
    }

    @Test
    public void aProfileFilledInOnTheDatingPageIsLikedByAnotherUserAndListedInTheLikedUsersList() throws Exception {
        Activity main = FromStart.signUp(server, "13900007777", "小红");
        Activity dating = openDating(main);
        Activity info = FromStart.follow(dating);
        assertTrue(info instanceof JiaoYouInfoActivity);
        FromStart.waitForText(info, "完善我的交友资料");
        FromStart.click(info, R.id.ajui_tv_ok);
        // The first submit, with the age left empty, is refused with this toast.
        assertEquals("请填写年龄", ShadowToast.getTextOfLatestToast());
        FromStart.type(info, R.id.ajui_et_age, "26");
        FromStart.click(info, R.id.ajui_rb_female);
        FromStart.type(info, R.id.ajui_et_area, "东城");
        FromStart.click(info, R.id.ajui_tv_ok);
        // The completed submit raises a dialog, confirmed by pressing "确定" inside its decor view.
        FromStart.click(info, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        FromStart.back(info);
        FromStart.waitForText(dating, "交友");
        FromStart.click(dating, "返回");
        FromStart.back(dating);
        FromStart.signOut(main);

        // main is reassigned, because each sign-up or sign-in returns the main activity that the
        // next steps use.
        main = FromStart.signUpAsGuest(server, main, "13900008888", "小刚");
        Activity other = openDating(main);
        // This account has no profile, so the prompt it is shown is backed out of at once.
        Activity skipped = FromStart.follow(other);
        skipped.onBackPressed();
        FromStart.back(skipped);
        FromStart.waitForText(other, "小红");
        FromStart.waitForText(other, "26岁");
        // her card's sex icon is a woman's, a red disc
        View card = FromStart.find(other, "26岁");
        // Climbs from the age text through its parents to the first ancestor holding the sex icon,
        // which is the card.
        while (card.findViewById(R.id.iv_ijm_sex) == null) {
            card = (View) card.getParent();
        }
        int woman = ground((ImageView) card.findViewById(R.id.iv_ijm_sex));
        // Red above twice blue marks a red disc, e.g. red 220 against blue 60; the hex colour is
        // printed if it fails.
        assertTrue(Integer.toHexString(woman), Color.red(woman) > 2 * Color.blue(woman));
        FromStart.click(other, R.id.iv_ijm_like);
        // Liking removes the card, so waiting for the name to vanish shows the like was taken.
        Screens.waitFor(() -> FromStart.find(other, "小红") == null);
        other.onBackPressed();
        FromStart.back(other);
        FromStart.signOut(main);

        // the liked user's 聊天 (it opens once 设置's WiFi下自动下载 is ticked) takes its 打招呼 once
        // 重新连接 has fetched the IM token
        main = FromStart.signInAsGuest(server, main, "13900007777");
        Activity centre = FromStart.openUserCentre(main);
        FromStart.click(centre, "设置");
        Activity settings = FromStart.follow(centre);
        FromStart.click(settings, "WiFi下自动下载");
        settings.onBackPressed();
        FromStart.back(settings);
        centre.onBackPressed();
        FromStart.back(centre);
        FromStart.openMenu(main, "聊天");
        Activity chats = FromStart.follow(main);
        FromStart.click(chats, "重新连接");
        // The reconnect button disappears once the reconnect has gone through.
        Screens.waitFor(() -> FromStart.find(chats, "重新连接") == null);
        FromStart.click(chats, "返回");
        FromStart.back(chats);
        // Chat is left and opened again, so the screen used for 打招呼 is a fresh one created after
        // the reconnect.
        FromStart.openMenu(main, "聊天");
        Activity again = FromStart.follow(main);
        FromStart.click(again, "打招呼");
        Activity likes = FromStart.follow(again);
        assertTrue(likes instanceof JiaoYouLikeListActivity);
        FromStart.waitForText(likes, "小刚");
        // the liker's row: joined today (with the account, as 小刚 has no dating profile), liked just now;
        // the sex icon is small, so the join date reads beside the avatar
        FromStart.waitForText(likes, "已加入生活圈: " + java.time.LocalDate.now());
        View row = FromStart.find(likes, "已加入生活圈: " + java.time.LocalDate.now());
        // Climbs until the parent is the recycler view itself, so row is a whole list item.
        while (row.getParent() != likes.findViewById(R.id.ajyll_rv)) {
            row = (View) row.getParent();
        }
        ImageView sex = (ImageView) row.findViewById(R.id.ijlli_iv_sex);
        // The icon loads asynchronously, so the test waits until it has a drawable before
        // measuring it.
        Screens.waitFor("the sex icon", () -> sex.getDrawable() != null);
        // The icon must be visible and at most 16 dp wide, e.g. 24 px at density 1.5.
        assertTrue(sex.isShown() && sex.getWidth() <= 16 * row.getResources().getDisplayMetrics().density);
        // his sex icon (his account's: a man's) is a blue disc
        int man = ground(sex);
        assertTrue(Integer.toHexString(man), Color.blue(man) > 2 * Color.red(man));
        int[] joined = new int[2];
        int[] avatar = new int[2];
        FromStart.find(row, "已加入生活圈: " + java.time.LocalDate.now()).getLocationOnScreen(joined);
        row.findViewById(R.id.ijlli_iv_avatar).getLocationOnScreen(avatar);
        // The join text's top must be above the avatar's bottom edge, so it starts beside the
        // avatar rather than below it.
        assertTrue(joined[1] < avatar[1] + row.findViewById(R.id.ijlli_iv_avatar).getHeight());
        String liked = ((TextView) row.findViewById(R.id.ijlli_tv_time)).getText().toString();
        // The like time is relative: "刚刚", or a number of minutes if the run crossed into a later
        // minute.
        assertTrue(liked, liked.matches("刚刚|[0-9]+分钟前"));
    }
}
