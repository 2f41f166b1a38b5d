/*
 * Walks the account flows through the app's real screens, backed by a server that StandIn starts
 * fresh for each test and stops afterwards. Codes and messages are never guessed: StandIn.code and
 * server.lastSms read them back from that server. Screens are chained by taking the intent each
 * one starts and opening it, and results are handed back with receiveResult so the screen that
 * asked carries on. Local helpers find shown views by their text or hint, empty and await the
 * started-screen record, type the four code digits, and bring a login up to its code step.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, tried as a person would, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * One server per test, created in setUp and stopped in tearDown.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        // Called for its effect: the application exists before StandIn.start runs.
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(server);
    }

    /**
     * Searches depth-first and returns the first shown Button whose text equals the given text, or
     * null. Hidden buttons are skipped, so a button with the same words on a hidden page never
     * matches. A null result is what proves at the splash check that no 登录 shows.
     */
    private static View withText(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The field shown within the view that says the hint while empty, or null. */
    private static EditText withHint(View view, String hint) {
        // String.valueOf turns a missing hint into "null", so a field without a hint is skipped
        // instead of throwing.
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint())) && view.isShown()) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = withHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Forgets the screens started so far (the record is the app's, not one screen's). */
    private static void forgetStarted(Activity activity) {
        // The empty loop removes every recorded start. A later started() then returns only a
        // screen started after this point, not one left over from earlier steps.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    /** The next screen started after forgetStarted, once the background work has started it. */
    private static Intent started(final Activity activity) throws Exception {
        // Peeks while waiting so nothing is consumed, then takes the intent once it is there.
        Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The code must have at least four characters, or substring throws. "1234" goes in as "1",
     * "2", "3", "4". The tests tap nothing afterwards: filling the fields is what sends the code.
     */
    private void typeCode(Activity login, String code) {
        int[] ids = {R.id.et_lvcl_verify_code_1, R.id.et_lvcl_verify_code_2,
                R.id.et_lvcl_verify_code_3, R.id.et_lvcl_verify_code_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) login.findViewById(ids[i])).setText(code.substring(i, i + 1));
        }
    }

    /**
     * Returns the login with its code step showing, after the phone was typed and 登录 tapped.
     */
    private VipLoginActivity sendCode(Intent intent, String phone) throws Exception {
        final VipLoginActivity login = Screens.open(VipLoginActivity.class, intent);
        // no loading ring shows before 登录 is tapped
        assertFalse(login.findViewById(R.id.pb_lvcl_header_progress).isShown());
        final EditText field = withHint(login.getWindow().getDecorView(), "手机号");
        field.setText(phone);
        // the field fills its row beside its 清除, which shows once a number is typed
        final View clear = login.findViewById(R.id.iv_lpil_phone_clear);
        // The checks mean the field starts at the row's left edge, ends where 清除 begins, and 清除
        // ends at the row's right edge, so the two fill the row with no gap.
        Screens.waitFor(() -> clear.isShown() && field.getLeft() == 0 && field.getRight() == clear.getLeft()
                && clear.getRight() == ((View) field.getParent()).getWidth());
        FromStart.click(login, R.id.btn_lpil_login_in);
        Screens.waitFor(() -> login.findViewById(R.id.ll_avcl_verify_code_login).getVisibility() == View.VISIBLE);
        return login;
    }

    @Test
    public void aGuestSignsUpWithThePrintedCodeFromTheSplashAndLandsOnTheMainScreen() throws Exception {
        // The splash is kept as an object so it can receive the login's result later.
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FromStart.click(splash, "登录");
        // The request is kept so its intent can carry the result back to the splash below.
        ShadowActivity.IntentForResult toLogin = shadowOf(splash).getNextStartedActivityForResult();

        VipLoginActivity login = sendCode(toLogin.intent, "13900002222");
        // Emptied before the code is typed, so the next started() returns the screen the code
        // check opens.
        forgetStarted(login);
        typeCode(login, StandIn.code(server, "13900002222"));
        Intent toInfo = started(login);
        final VipCodeLoginRegestUserInfoActivity info =
                Robolectric.buildActivity(VipCodeLoginRegestUserInfoActivity.class, toInfo).setup().get();
        ((EditText) info.findViewById(R.id.et_veui_nickname)).setText("小王");
        FromStart.click(info, "男");
        // the picked label turns white on the radio's checked colour, and keeps its word
        RadioButton boy = (RadioButton) info.findViewById(R.id.rb_veui_gender_boy);
        // The checked label's text colour must differ from the checked background's colour, or the
        // word would not be visible.
        assertNotEquals(boy.getCurrentTextColor(),
                ((GradientDrawable) boy.getBackground().getCurrent()).getColor().getDefaultColor());
        FromStart.click(info, "完成");
        // Each poll moves the main looper's clock on 3 seconds, so delayed work after 完成 runs
        // until the info screen finishes.
        Screens.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return info.isFinishing();
        });
        // Robolectric does not pass results between screens, so the info screen's result is given
        // to the login by hand.
        shadowOf(login).receiveResult(toInfo, Activity.RESULT_OK, null);
        forgetStarted(splash);
        // The splash gets whatever result code the login itself set, so the splash's next step
        // depends on the login's outcome.
        shadowOf(splash).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), null);

        Intent main = started(splash);
        assertEquals(MainFrameActivity.class.getName(), main.getComponent().getClassName());
        User user = ZhiyueApplication.getInstance().getModel().getUser();
        assertEquals("小王", user.getName());
        assertEquals("13900002222", user.getPhone());
        assertFalse(user.isAnonymous());
    }

    /**
     * Throws if no dialog has shown. Callers first check that getLatestDialog is not null.
     */
    private static String titleOfLatestDialog() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void aWrongCodeIsRefusedWithTheMessageAndTheLoginStays() throws Exception {
        SplashActivity splash = FromStart.splash();
        FromStart.click(splash, "登录");
        final VipLoginActivity login = sendCode(shadowOf(splash).getNextStartedActivityForResult().intent, "13900003333");
        String code = StandIn.code(server, "13900003333");
        // Always types a code other than the real one: 2222 if the real code is 1111, else 1111.
        typeCode(login, code.equals("1111") ? "2222" : "1111");
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && "验证码错误".equals(titleOfLatestDialog()));
        assertFalse(login.isFinishing());
        assertTrue(ZhiyueApplication.getInstance().getModel().isUserAnonymous());

        // the code step's 返回, confirmed, goes back to the phone's entry
        FromStart.click(login, R.id.ib_lvcl_back);
        // The click is limited to the dialog's own views, so the confirming 返回 is hit, not a
        // button with the same word on the screen.
        FromStart.click(login, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "返回");
        Screens.waitFor(() -> login.findViewById(R.id.ll_avcl_phone_input).isShown());
        assertFalse(login.findViewById(R.id.ll_avcl_verify_code_login).isShown());
        // its 清除 empties the phone's field, which says 手机号 again
        FromStart.click(login, "清除");
        assertEquals("", withHint(login.getWindow().getDecorView(), "手机号").getText().toString());
        assertFalse(login.findViewById(R.id.iv_lpil_phone_clear).isShown());
    }

    @Test
    public void aGuestRegistersFromTheHeadlineWithThePhoneThePrintedCodeAndAPasswordWhereARegisteredPhoneGetsNoCode() throws Exception {
        // Signing up and then out leaves the phone registered with nobody signed in.
        Activity main = FromStart.signUp(server, "13900009999", "老周");
        FromStart.signOut(main);
        final Activity register = FromStart.openHeadline(main, "新用户注册");
        // Noted before tapping send. An unchanged last message afterwards shows the registered
        // phone was sent no new code.
        String firstCode = server.lastSms("13900009999");
        FromStart.type(register, R.id.phone_num_new, "13900009999");
        FromStart.click(register, R.id.lay_verify_send);
        Screens.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(firstCode, server.lastSms("13900009999"));

        // A new phone, so this time the code is sent.
        FromStart.type(register, R.id.phone_num_new, "13900004444");
        FromStart.click(register, R.id.lay_verify_send);
        Screens.waitFor(() -> server.lastSms("13900004444") != null);
        FromStart.type(register, R.id.input_verify_code, StandIn.code(server, "13900004444"));
        FromStart.click(register, R.id.btn_phone_verify);
        Screens.waitFor(() -> register.findViewById(R.id.vip_register_manager_detail).getVisibility() == View.VISIBLE);
        FromStart.type(register, R.id.input_create_password, "mypass99");
        FromStart.click(register, R.id.btn_create_detail);
        // The screen started after registering is the user-info editor, and the model now holds
        // the new, non-anonymous user.
        assertTrue(FromStart.follow(register) instanceof VipEditUserInfoActivity);
        User user = ZhiyueApplication.getInstance().getModel().getUser();
        assertEquals("13900004444", user.getPhone());
        assertFalse(user.isAnonymous());
    }

    @Test
    public void aSignedInUserChangesThePhoneWithItsCodeAndSignsInWithItAfterwards() throws Exception {
        Activity main = FromStart.signUp(server, "13900005555", "小李");
        VipInfoActivityV2 info = openProfileEdit(main);
        // the header's back arrow leaves the change, which opens again from the phone row
        FromStart.click(info, R.id.phone_root);
        // The phone-change screen. Its back arrow is tapped, and its Back leaves it, before the
        // row is tapped again.
        Activity left = FromStart.follow(info);
        FromStart.click(left, R.id.btn_header_left);
        FromStart.back(left);
        FromStart.click(info, R.id.phone_root);
        Activity change = FromStart.follow(info);
        FromStart.type(change, R.id.phone_num_new, "13900006666");
        FromStart.click(change, R.id.lay_verify_send);
        Screens.waitFor(() -> server.lastSms("13900006666") != null);
        FromStart.type(change, R.id.input_verify_code, StandIn.code(server, "13900006666"));
        FromStart.click(change, R.id.btn_phone_verify);
        // the account now has the new phone: the login that opens signs in with its code
        final Activity login = FromStart.follow(change);
        assertEquals("修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // The login that opens is already filled with the new number, so only 登录 and the code are
        // needed.
        assertEquals("13900006666", ((EditText) login.findViewById(R.id.ev_lpil_phone)).getText().toString());
        FromStart.click(login, R.id.btn_lpil_login_in);
        Screens.waitFor(() -> login.findViewById(R.id.ll_avcl_verify_code_login).getVisibility() == View.VISIBLE);
        typeCode(login, StandIn.code(server, "13900006666"));
        // The login finishing marks the sign-in as done.
        Screens.waitFor(login::isFinishing);
        assertEquals("小李", ZhiyueApplication.getInstance().getModel().getUser().getName());
        assertEquals("13900006666", ZhiyueApplication.getInstance().getModel().getUser().getPhone());
    }

    @Test
    public void thePasswordLoginRefusesAWrongPasswordAndSignsInWithTheRightOne() throws Exception {
        // The id is kept to prove that the password login below signs in the same account.
        String id = StandIn.signIn(server, "13900005555", "老李").getId();
        ZhiyueApplication.getInstance().getModel().logout("", false, false);
        // Signed out, the user centre opens the login page.
        Activity login = FromStart.openUserCentre(FromStart.follow(FromStart.splash()));
        // both login pages are titled with the app's name
        assertEquals("智悦", ((TextView) login.findViewById(R.id.tv_lpil_app_name)).getText().toString());
        FromStart.click(login, R.id.ll_lpil_password_login);
        final Activity password = FromStart.follow(login);
        assertEquals("智悦", ((TextView) password.findViewById(R.id.tv_apl_app_name)).getText().toString());
        // its WeChat and QQ sign-ins, told apart by their words: no WeChat app, no QQ service signs in
        FromStart.click(password, "微信");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        FromStart.click(password, "QQ");
        // Only checked as not leaving the page.
        assertFalse(password.isFinishing());
        FromStart.type(password, R.id.ev_apl_phone, "13900005555");
        FromStart.type(password, R.id.ev_apl_password, "wrong-one");
        FromStart.click(password, R.id.btn_apl_login_in);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && "账号或密码错误，请重新填写".equals(titleOfLatestDialog()));
        assertFalse(password.isFinishing());

        // The password the account was given by StandIn.signIn, which the sign-in below accepts.
        FromStart.type(password, R.id.ev_apl_password, StandIn.PASSWORD);
        FromStart.click(password, R.id.btn_apl_login_in);
        Screens.waitFor(() -> password.isFinishing());
        assertEquals(id, ZhiyueApplication.getInstance().getModel().getUser().getId());
        // REMOTE asks the server, so the name is checked as kept there and not only in the local
        // model.
        assertEquals("老李", ZhiyueApplication.getInstance().getModel()
                .queryUser(ApiCachePolicy.FetchPolicy.REMOTE, false, false).getName());
    }

    @Test
    public void aSignedInUserStartingTheAppAgainGoesStraightToTheMainScreen() throws Exception {
        StandIn.signIn(server, "13900006666", "小赵");
        // A restart after signing in, so the splash must go on from what the device kept, with no
        // 登录 button shown.
        StandIn.restartApp();
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = started(splash);
        assertEquals(MainFrameActivity.class.getName(), main.getComponent().getClassName());
        assertNull(withText(splash.getWindow().getDecorView(), "登录"));
        assertEquals("小赵", ZhiyueApplication.getInstance().getModel().getUser().getName());
    }

    /** The app started again in a new process: the model is built afresh from what the device kept. */
    private static Activity startAgain() throws Exception {
        // Returns the screen the splash leads to after the restart.
        StandIn.restartApp();
        return FromStart.follow(FromStart.splash());
    }

    /** The user centre's 编辑, the user's own profile screen. */
    private static VipInfoActivityV2 openProfileEdit(Activity main) throws Exception {
        Activity centre = FromStart.openUserCentre(main);
        FromStart.click(centre, "编辑");
        return (VipInfoActivityV2) FromStart.follow(centre);
    }

    @Test
    public void theProfileEditKeepsTheNameAndSkillOnTheServerAndShowsThemAfterARestart() throws Exception {
        Activity main = FromStart.signUp(server, "13900007777", "小钱");
        VipInfoActivityV2 info = openProfileEdit(main);

        FromStart.click(info, "昵称");
        final Activity rename = FromStart.follow(info);
        // Found by position: the text field is the first child of the content's first child. A
        // change to that layout breaks this lookup.
        ViewGroup body = (ViewGroup) ((ViewGroup) rename.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) body.getChildAt(0)).setText("钱多多");
        FromStart.click(rename, "保存");
        FromStart.back(rename);

        FromStart.click(info, "我是做什么的");
        Activity skill = FromStart.follow(info);
        FromStart.type(skill, R.id.ev_aicd_title, "上门修水管");
        FromStart.click(skill, "提交");
        FromStart.back(skill);
        // The profile shows the new skill as soon as its screen closes.
        assertEquals("上门修水管", ((TextView) info.findViewById(R.id.text_desc)).getText().toString());

        // After a restart, the values come back from what was kept, not from the screens just
        // used.
        VipInfoActivityV2 again = openProfileEdit(startAgain());
        assertEquals("钱多多", ((TextView) again.findViewById(R.id.profile_info_username)).getText().toString());
        assertEquals("上门修水管", ((TextView) again.findViewById(R.id.text_desc)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_vi2_gender_boy)).isChecked());
    }

    @Test
    public void aUserWhoSignsOutStartsAgainAsAGuest() throws Exception {
        Activity main = FromStart.signUp(server, "13900008080", "小周");
        Activity centre = FromStart.openUserCentre(main);
        FromStart.click(centre, "设置");
        Activity settings = FromStart.follow(centre);
        FromStart.click(settings, "退出登录");
        // Confirms inside the dialog, so the dialog's 退出 is tapped and not the screen's words.
        FromStart.click(settings, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        FromStart.back(settings);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());

        // After signing out, a restart leads straight to the main screen as a guest, and the user
        // centre then opens the login page.
        Activity next = startAgain();
        assertTrue(next instanceof MainFrameActivity);
        assertTrue(ZhiyueApplication.getInstance().getModel().isUserAnonymous());
        FromStart.openMenu(next);
        FromStart.waitForText(next, "游客");
        assertTrue(FromStart.openUserCentre(next) instanceof VipLoginActivity);
    }

    /** A photo as the camera or the cropper would write it. */
    private static void writePhoto(Uri where) throws Exception {
        // A 40 by 30 red image. These sizes are checked on the copy the server sends back.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(where.getPath());
        // The folder in the URI may not exist yet.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    @Test
    public void aNewAvatarIsUploadedKeptAndServedBackAtItsAddress() throws Exception {
        Activity main = FromStart.signUp(server, "13900008888", "小孙");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final VipInfoActivityV2 info = openProfileEdit(main);

        FromStart.click(info, "头像");
        FromStart.click(info, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        // The camera request names its output file in EXTRA_OUTPUT. The test writes the photo
        // there and answers RESULT_OK with no data, as a camera would.
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        writePhoto((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The camera's result starts a crop request. Its output is written the same way and
        // answered with an empty Intent.
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        writePhoto((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        // A non-blank avatar in the local model marks the upload as finished.
        Screens.waitFor(() -> StringUtils.isNotBlank(ZhiyueApplication.getInstance().getModel().getUser().getAvatar()));
        User kept = ZhiyueApplication.getInstance().getModel().queryUser(ApiCachePolicy.FetchPolicy.REMOTE, false, false);
        String avatar = kept.getAvatar();
        assertEquals(ZhiyueApplication.getInstance().getModel().getUser().getAvatar(), avatar);
        // Fetches the image at the URL ImageUrlBuilder makes from the kept address. A 200 with a
        // 40 by 30 picture shows that the uploaded photo is what is served.
        HttpURLConnection served = (HttpURLConnection) new URL(ImageUrlBuilder.buildUrl(avatar)).openConnection();
        assertEquals(200, served.getResponseCode());
        Bitmap back = BitmapFactory.decodeStream(served.getInputStream());
        assertEquals(40, back.getWidth());
        assertEquals(30, back.getHeight());
    }

    /** Opens the main screen's menu again, as a person back on it does: Back first closes it where it still shows. */
    private static void reopenMenu(Activity main) {
        // Back closes a menu that still shows, so openMenu always starts from a closed menu.
        if (main.findViewById(R.id.menu_list).isShown()) {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        FromStart.openMenu(main);
    }

    @Test
    public void theMenuShowsTheUserAfterAPasswordSignInAndTheGuestAfterASignOut() throws Exception {
        StandIn.signIn(server, "13900009090", "小吴");
        ZhiyueApplication.getInstance().getModel().logout("", false, false);
        Activity main = FromStart.follow(FromStart.splash());
        FromStart.openMenu(main);
        FromStart.waitForText(main, "游客");

        Activity login = FromStart.openUserCentre(main);
        FromStart.click(login, R.id.ll_lpil_password_login);
        Activity password = FromStart.follow(login);
        FromStart.type(password, R.id.ev_apl_phone, "13900009090");
        FromStart.type(password, R.id.ev_apl_password, StandIn.PASSWORD);
        FromStart.click(password, R.id.btn_apl_login_in);
        // Back out of both login pages to reach the main screen again.
        FromStart.back(password);
        FromStart.back(login);
        reopenMenu(main);
        FromStart.waitForText(main, "小吴");

        FromStart.signOut(main);
        reopenMenu(main);
        FromStart.waitForText(main, "游客");
    }

    @Test
    public void aForgottenPasswordIsResetWithItsCodeAndTheMenuShowsTheUserItSignsIn() throws Exception {
        StandIn.signIn(server, "13900009292", "小冯");
        ZhiyueApplication.getInstance().getModel().logout("", false, false);
        Activity main = FromStart.follow(FromStart.splash());
        Activity login = FromStart.openUserCentre(main);
        FromStart.click(login, R.id.ll_lpil_password_login);
        Activity password = FromStart.follow(login);
        // From the password page, 登录遇到问题 leads to a help page, and its 忘记密码 opens the reset.
        FromStart.click(password, "登录遇到问题");
        Activity help = FromStart.follow(password);
        FromStart.click(help, "忘记密码");
        Activity reset = FromStart.follow(help);
        // Noted before sending, so the wait below can see that a new message arrived.
        String registered = server.lastSms("13900009292");
        FromStart.type(reset, R.id.phone_num_new, "13900009292");
        FromStart.click(reset, R.id.lay_verify_send);
        // a new message, whatever its code
        Screens.waitFor(() -> server.lastSms("13900009292") != registered);
        FromStart.type(reset, R.id.input_verify_code, StandIn.code(server, "13900009292"));
        FromStart.click(reset, "验证手机号");
        // once the password step shows, the back arrow goes back a step, and the phone is verified again
        Screens.waitFor(() -> reset.findViewById(R.id.input_reset_password).isShown());
        // Tapping 验证手机号 again after going back shows that the verification step can be repeated.
        FromStart.click(reset, R.id.btn_header_left);
        FromStart.click(reset, "验证手机号");
        FromStart.type(reset, R.id.input_reset_password, "newpass1");
        FromStart.click(reset, "完成");
        FromStart.back(reset);
        FromStart.back(help);
        FromStart.back(password);
        FromStart.back(login);
        reopenMenu(main);
        FromStart.waitForText(main, "小冯");
    }

    @Test
    public void aRegionChosenFromTheMorePageIsKeptByTheServerAndShownInTheProfile() throws Exception {
        Activity main = FromStart.signUp(server, "13900009191", "小郑");
        Activity more = FromStart.openMore(main);
        // The region row still shows 未设置, since no region was chosen yet.
        FromStart.click(more, "未设置");
        Activity regions = FromStart.follow(more);
        // The region screen opens with a question. 否 answers it before a district is picked, and
        // 确定 confirms the pick.
        FromStart.click(regions, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "否");
        FromStart.click(regions, "西城区");
        FromStart.click(regions, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        FromStart.back(regions);
        FromStart.waitForText(more, "西城区");
        // REMOTE reads the region from the server, so it was stored there and not only shown on
        // screen.
        assertEquals("西城区", ZhiyueApplication.getInstance().getModel()
                .queryUser(ApiCachePolicy.FetchPolicy.REMOTE, false, false).getRegion().getName());

        // After a restart, the profile shows the region kept for the account.
        VipInfoActivityV2 info = openProfileEdit(startAgain());
        FromStart.waitForText(info, "西城区");
    }
}
