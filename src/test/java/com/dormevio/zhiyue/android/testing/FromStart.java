/*
 * Every public step works the UI as a tap or drag on real views and then waits, through
 * Screens.waitFor, for the app to react. A wait that times out fails with a message naming what
 * was looked for and why it could not be used. Screens are chained by follow() and back().
 * follow() builds the started activity and records in PARENTS and ASKED who started it; back()
 * waits for it to finish, delivers any result and returns that parent. Each follow is meant to be
 * paired with a back. A screen's started activities are cleared before each tap, so follow() sees
 * only what that tap started.
 */
package com.dormevio.zhiyue.android.testing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.slidingmenu.lib.SlidingMenu;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import server.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * The way in from the app's start, by clicks only: the launcher SplashActivity under the real app
 * against the stand-in that the test started (StandIn.start()), the login screens, the main
 * screen's menu, the user centre and its functions, the more page, and whatever screen a click
 * starts. Each screen a click starts is built with Robolectric from the intent that the app
 * started, as the host would; a result that it gives goes back to the screen that asked for it.
 */
public final class FromStart {

    /** For each screen that follow built for a result: the screen that asked, and its intent. */
    private static final Map<Activity, ShadowActivity.IntentForResult> ASKED =
            new HashMap<Activity, ShadowActivity.IntentForResult>();
    /**
     * Maps each screen to the screen it was followed from, and back() removes the entry and
     * returns it. Both maps are static, so an entry stays across tests until its screen is backed
     * out of.
     */
    private static final Map<Activity, Activity> PARENTS = new HashMap<Activity, Activity>();

    private FromStart() {
    }

    /** Starts the launcher, SplashActivity, under the real app. */
    public static SplashActivity splash() {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and can be tapped.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Signs a new user up from the splash, as a person would: 登录, the phone, the code from the
     * stand-in's SMS, then the name on the new user's info screen. Returns the main screen that
     * the splash opens.
     */
    public static Activity signUp(Server server, String phone, String name) throws Exception {
        SplashActivity splash = splash();
        Activity login = codeLogin(server, splash, phone);
        Activity info = follow(login);
        type(info, R.id.et_veui_nickname, name);
        click(info, R.id.rb_veui_gender_boy);
        click(info, R.id.btn_aclru_commit);
        // The info screen and then the login must finish before follow(splash) sees the main
        // screen the splash starts.
        back(info);
        back(login);
        return follow(splash);
    }

    /**
     * Signs an existing user in from the splash with the phone and the password: 登录, 密码登录,
     * the phone and the password. Returns the main screen that the splash opens.
     */
    public static Activity signIn(String phone, String password) throws Exception {
        SplashActivity splash = splash();
        click(splash, "登录");
        Activity login = follow(splash);
        click(login, R.id.ll_lpil_password_login);
        Activity passwordLogin = follow(login);
        type(passwordLogin, R.id.ev_apl_phone, phone);
        type(passwordLogin, R.id.ev_apl_password, password);
        click(passwordLogin, R.id.btn_apl_login_in);
        back(passwordLogin);
        back(login);
        return follow(splash);
    }

    /**
     * Signs a new user up from a guest's main screen (a start after a sign-out is a guest's): the
     * menu's user row opens the login, then the phone, the code and the name as signUp types them.
     * Returns the main screen.
     */
    public static Activity signUpAsGuest(Server server, Activity main, String phone, String name) throws Exception {
        // On a guest's main screen the user row opens the login screen itself, and it is followed
        // from main.
        final Activity login = openUserCentre(main);
        type(login, R.id.ev_lpil_phone, phone);
        click(login, R.id.btn_lpil_login_in);
        // The code fields show only after the code has been requested, so StandIn.code is called
        // after that.
        Screens.waitFor(() -> login.findViewById(R.id.ll_avcl_verify_code_login).getVisibility() == View.VISIBLE);
        String code = StandIn.code(server, phone);
        int[] ids = {R.id.et_lvcl_verify_code_1, R.id.et_lvcl_verify_code_2,
                R.id.et_lvcl_verify_code_3, R.id.et_lvcl_verify_code_4};
        for (int i = 0; i < ids.length; i++) {
            // One character per field: a code of "1234" types "1", "2", "3" and "4" into the four
            // fields, and a code shorter than four characters throws.
            type(login, ids[i], code.substring(i, i + 1));
        }
        Activity info = follow(login);
        type(info, R.id.et_veui_nickname, name);
        click(info, R.id.rb_veui_gender_boy);
        click(info, R.id.btn_aclru_commit);
        back(info);
        // login was followed from main by openUserCentre, so back(login) returns main.
        return back(login);
    }

    /**
     * Signs the user out, as a person hands the phone on: the user centre's 设置, 退出登录 at their
     * foot, and the confirming dialog's 退出. The app is a guest's again: signUpAsGuest and
     * signInAsGuest go on from the same main screen.
     */
    public static void signOut(Activity main) throws Exception {
        Activity centre = openUserCentre(main);
        click(centre, "设置");
        Activity settings = follow(centre);
        click(settings, "退出登录");
        // The confirming dialog has its own window, so the click searches the latest dialog's
        // decor view. closed() does not apply to it, since that view's root is not the settings
        // screen's.
        click(settings, org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        back(settings);
    }

    /**
     * Signs an existing user in again from a guest's main screen (a start after a sign-out is a
     * guest's): the menu's user row opens the login, then the phone and the code sent to it.
     * Returns the main screen.
     */
    public static Activity signInAsGuest(Server server, Activity main, String phone) throws Exception {
        final Activity login = openUserCentre(main);
        type(login, R.id.ev_lpil_phone, phone);
        click(login, R.id.btn_lpil_login_in);
        Screens.waitFor(() -> login.findViewById(R.id.ll_avcl_verify_code_login).getVisibility() == View.VISIBLE);
        String code = StandIn.code(server, phone);
        int[] ids = {R.id.et_lvcl_verify_code_1, R.id.et_lvcl_verify_code_2,
                R.id.et_lvcl_verify_code_3, R.id.et_lvcl_verify_code_4};
        for (int i = 0; i < ids.length; i++) {
            type(login, ids[i], code.substring(i, i + 1));
        }
        return back(login);
    }

    /**
     * Opens the main screen's headline with the title (the news column's header pager), swiping
     * the pager to it as a person does, and tapping it.
     */
    public static Activity openHeadline(final Activity main, String title) throws Exception {
        // Waits until the pager shows and its adapter has at least one page, so the modulo below
        // never divides by zero.
        Screens.waitFor(() -> {
            android.support.v4.view.ViewPager shown = (android.support.v4.view.ViewPager) main.findViewById(R.id.headline_pager);
            return shown != null && shown.isShown() && shown.getAdapter() != null && shown.getAdapter().getCount() > 0;
        });
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.headline_pager);
        // each page set at once (a smooth scroll never ends here), the one shown is at the scroll
        for (int i = 0; i == 0 || !shown(main, title); i++) {
            pager.setCurrentItem(i % pager.getAdapter().getCount(), false);
        }
        // Measure and layout at the pager's own size, so the pages' positions match the new scroll
        // before they are compared.
        pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
        pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
        for (int i = 0; i < pager.getChildCount(); i++) {
            final View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's scrollX is the one shown. For example,
            // with pages 1080 px wide and item 2 current, scrollX is 2160 and so is that page's
            // left.
            if (page.getLeft() == pager.getScrollX()) {
                tap(main, () -> page, "headline " + title);
            }
        }
        return follow(main);
    }

    /** The login screen with the code sent to the phone typed into it (the splash's 登录 first). */
    private static Activity codeLogin(Server server, Activity splash, String phone) throws Exception {
        click(splash, "登录");
        final Activity login = follow(splash);
        type(login, R.id.ev_lpil_phone, phone);
        click(login, R.id.btn_lpil_login_in);
        Screens.waitFor(() -> login.findViewById(R.id.ll_avcl_verify_code_login).getVisibility() == View.VISIBLE);
        String code = StandIn.code(server, phone);
        int[] ids = {R.id.et_lvcl_verify_code_1, R.id.et_lvcl_verify_code_2,
                R.id.et_lvcl_verify_code_3, R.id.et_lvcl_verify_code_4};
        for (int i = 0; i < ids.length; i++) {
            type(login, ids[i], code.substring(i, i + 1));
        }
        return login;
    }

    /**
     * Opens the main screen's side menu as a person does, by dragging the screen from its left
     * edge to the right, unless it shows already.
     */
    public static void openMenu(Activity main) {
        SlidingMenu menu = menu(main.getWindow().getDecorView());
        if (menu.isMenuShowing()) {
            return;
        }
        // halfway down, or lower where a view there (the headlines) keeps the drag to itself
        for (int y = menu.getHeight() / 2; !menu.isMenuShowing() && y < menu.getHeight(); y += menu.getHeight() / 3) {
            long t = SystemClock.uptimeMillis();
            // The drag goes down at x 2 on the very left edge, moves in 40 px steps to near the
            // right edge and lifts there, with event times spaced out so it reads as a drag.
            menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
            for (int x = 40; x <= menu.getWidth() - 10; x += 40) {
                menu.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, menu.getWidth() - 10, y, 0));
            // Idling lets the menu's opening run before isMenuShowing is checked again.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first search of the window's view tree for the SlidingMenu; returns null when there is
     * none.
     */
    private static SlidingMenu menu(View view) {
        if (view instanceof SlidingMenu) {
            return (SlidingMenu) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SlidingMenu found = menu(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the main screen's side menu and clicks its row with the name. */
    public static void openMenu(Activity main, String name) throws Exception {
        openMenu(main);
        // Looks for the row's text only within menu_list.
        click(main, main.findViewById(R.id.menu_list), name);
    }

    /** Opens the user centre from the main screen's side menu (the user's own row at its top). */
    public static Activity openUserCentre(Activity main) throws Exception {
        openMenu(main);
        // the menu is built again when the user changes: its header is looked up as it shows
        Screens.waitFor(() -> {
            openMenu(main);
            return main.findViewById(R.id.menu_header).isShown();
        });
        click(main, R.id.menu_header);
        return follow(main);
    }

    /** Opens the user centre and clicks its function with the name; returns the user centre. */
    public static Activity openFunction(Activity main, String name) throws Exception {
        Activity centre = openUserCentre(main);
        // Looks for the function's text only within vip_me_grid.
        click(centre, centre.findViewById(R.id.vip_me_grid), name);
        return centre;
    }

    /** Opens the more page from the user centre's function 更多. */
    public static Activity openMore(Activity main) throws Exception {
        // follow on the centre waits for the screen that 更多 starts.
        return follow(openFunction(main, "更多"));
    }

    /**
     * Waits until the screen has started another (the last one started, after the click before),
     * and builds that one from the intent that was started; a screen started for a result hands
     * it back through back().
     */
    public static Activity follow(final Activity from) throws Exception {
        final ShadowActivity shadow = shadowOf(from);
        // peek covers plain starts as well, with a request code below zero; only a start that
        // asked for a result (code 0 or more) goes into ASKED below.
        Screens.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Clearing the rest keeps a start left over from an earlier click from being followed next
        // time.
        shadow.clearNextStartedActivities();
        Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // Built from the very intent the app started, so its extras reach the new screen.
        Activity next = Robolectric.buildActivity(type, started.intent).setup().get();
        PARENTS.put(next, from);
        if (started.requestCode >= 0) {
            ASKED.put(next, started);
        }
        return next;
    }

    /**
     * Waits until the screen finishes (background work and the screen's own delays run meanwhile),
     * hands its result to the screen that started it for one, and returns that screen.
     */
    public static Activity back(final Activity screen) throws Exception {
        Screens.waitFor(() -> {
            // Each try advances the main looper by one second of clock time, so delayed posts run,
            // such as a screen closing itself after a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return screen.isFinishing();
        });
        shadowOf(screen).clearNextStartedActivities();
        Activity parent = PARENTS.remove(screen);
        ShadowActivity.IntentForResult asked = ASKED.remove(screen);
        if (asked != null) {
            ShadowActivity result = shadowOf(screen);
            // The parent receives the original request intent along with the result, so its
            // onActivityResult sees its own request code.
            shadowOf(parent).receiveResult(asked.intent, result.getResultCode(), result.getResultIntent());
        }
        // null when the screen was never followed.
        return parent;
    }

    /**
     * Waits until the view with the id can be tapped as click(screen, text) says, and taps it (the
     * screens that it starts are followed from here on).
     */
    public static void click(final Activity screen, final int id) {
        try {
            // The view is looked up again on each try, and the id's resource entry name names it
            // in failure messages. Checked exceptions are wrapped so that callers need not declare
            // them.
            tap(screen, () -> screen.findViewById(id), screen.getResources().getResourceEntryName(id));
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Like click(screen, id), looking only within the view (a dialog's content, a row). */
    public static void click(Activity screen, final View within, final int id) throws Exception {
        tap(screen, () -> within.findViewById(id), within.getResources().getResourceEntryName(id));
    }

    /**
     * Waits until the cell at the position of the list or grid (one that shows only an image, say)
     * can be tapped as click(screen, id) says, and taps it.
     */
    public static void clickCell(Activity screen, final AbsListView list, final int position) throws Exception {
        // Cells are children in visible order, so position 7 with first visible position 5 is
        // child 2.
        tap(screen, () -> list.getChildAt(position - list.getFirstVisiblePosition()), "cell " + position);
    }

    /** Waits until the view (looked up again each time) can be tapped, and taps it. */
    private static void tap(Activity screen, final Callable<View> view, String name) throws Exception {
        // One-element arrays let the lambdas record the failure reason and the found tap, since a
        // lambda can only capture effectively final locals.
        final String[] why = {"not shown"};
        final Runnable[] tap = {null};
        Screens.waitFor(() -> "no " + name + " to click: " + why[0],
                () -> !closed(screen, view.call(), why) && (tap[0] = tapper(view.call(), why)) != null);
        // A view showing no text, hint or picture is refused, because nothing on it tells a person
        // what to tap.
        if (!labelled(view.call())) {
            throw new AssertionError("no " + name + " to click: it shows no word or image");
        }
        // Cleared before the tap so follow() sees only what this tap starts.
        shadowOf(screen).clearNextStartedActivities();
        tap[0].run();
    }

    /** Whether the view, or a view shown within it, shows a word (or a field's hint) or an image, as a control does. */
    private static boolean labelled(View view) {
        // A view that isn't shown, or sits under one that isn't, never counts.
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && (((TextView) view).getText().length() > 0
                || ((TextView) view).getHint() != null && ((TextView) view).getHint().length() > 0)
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (labelled(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types the text into the field with the id. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The visible view on the screen that shows exactly the text, or null. */
    public static View find(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    /** The visible view within the view (itself included) that shows exactly the text, or null. */
    public static View find(View view, String text) {
        // Depth-first in child order, skipping hidden subtrees; the first exact match wins, and
        // partial text never matches.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a visible view on the screen shows exactly the text. */
    public static boolean shown(Activity screen, String text) {
        return find(screen, text) != null;
    }

    /**
     * The room in dp on the screen from the end of the first view's content (its right padding
     * aside) to the start of the second's, as a person reads two values side by side.
     */
    public static float gap(View first, View second) {
        int[] left = new int[2], right = new int[2];
        first.getLocationOnScreen(left);
        second.getLocationOnScreen(right);
        // The first view's content ends at its left plus its width minus its right padding, and
        // the second's starts at its left plus its left padding, in pixels divided by density. For
        // example: first at 0, width 100, right padding 10 ends at 90; second at 120 with left
        // padding 6 starts at 126; 36 px at density 3 is 12 dp.
        return (right[0] + second.getPaddingLeft() - left[0] - first.getWidth() + first.getPaddingRight())
                / first.getResources().getDisplayMetrics().density;
    }

    /** Waits until a visible view on the screen shows exactly the text (its content has loaded). */
    public static void waitForText(final Activity screen, final String text) throws Exception {
        final View within = screen.getWindow().getDecorView();
        final String[] why = {"not shown"};
        // Looks without scrolling first, and only pages the lists and looks again when that fails.
        Screens.waitFor(() -> "no " + text + " to read: " + why[0],
                () -> seen(within, text, why) != null || scroll(within) && seen(within, text, why) != null);
    }

    /**
     * Scrolls each visible list within the view down by what it shows, as a person looking for a
     * row does; a list at its end goes back to its top. Whether a list moved.
     */
    private static boolean scroll(View view) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            int count = list.getCount();
            // An empty list, or one whose rows are all present as children, has nothing to scroll
            // to and counts as not moved.
            if (count == 0 || list.getChildCount() == count) {
                return false;
            }
            int last = list.getLastVisiblePosition();
            // Selecting the last visible row brings in the next page. With 20 rows and 0 to 6 in
            // view it selects 6; with 14 to 19 in view the last row is showing, so it wraps to 0.
            // When only one row shows, first plus one keeps the list moving.
            list.setSelection(last >= count - 1 ? 0 : Math.max(last, list.getFirstVisiblePosition() + 1));
            // Measure and layout at the same size so the new rows exist before the next look.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            return true;
        }
        boolean moved = false;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // |= does not short-circuit, so every list in the tree scrolls, not only the
                // first.
                moved |= scroll(((ViewGroup) view).getChildAt(i));
            }
        }
        return moved;
    }

    /**
     * Scrolls the list a row at a time, as a person looking for a row does, until one of its rows
     * shows exactly the text within the screen (the scroll views around brought to it), and
     * returns that row (to click a control within it).
     */
    public static View row(final AbsListView list, final String text) throws Exception {
        final int[] at = {0};
        final String[] why = {"not shown"};
        Screens.waitFor(() -> "no row " + text + " in the list: " + why[0], () -> {
            if (seen(list, text, why) == null && list.getCount() > 0) {
                // Moves one row further on each try and wraps to the top at the end of the list.
                at[0] = (at[0] + 1) % list.getCount();
                list.setSelection(at[0]);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            }
            return seen(list, text, why) != null;
        });
        View view = seen(list, text, why);
        // Climbs from the matching text view up to the list's direct child, which is the row
        // itself.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Waits until a person can tap a view on the screen that shows exactly the text, and taps it:
     * the view shows within the screen (its scroll views scrolled to it, its lists a page at a
     * time, as a person looks for it), and it, or the nearest view around it, takes the click and
     * is enabled (a list's row is clicked through its list; a check box toggles itself, a spinner
     * opens). Fails, naming the text and why (not shown, off screen, disabled, nothing takes the
     * click), when none ever can be. The screens that the click starts are followed from here on.
     */
    public static void click(Activity screen, String text) throws Exception {
        click(screen, screen.getWindow().getDecorView(), text);
    }

    /** Like click(screen, text), looking only within the view (a menu, a dialog's content). */
    public static void click(Activity screen, final View within, final String text) throws Exception {
        final String[] why = {"not shown"};
        final Runnable[] tap = {null};
        Screens.waitFor(() -> "no " + text + " to click: " + why[0],
                () -> !closed(screen, within, why) && ((tap[0] = tapper(within, text, why)) != null
                        || scroll(within) && (tap[0] = tapper(within, text, why)) != null));
        shadowOf(screen).clearNextStartedActivities();
        tap[0].run();
    }

    /** Whether the view lies in the screen's own window and the screen has closed, so no one can tap it. */
    private static boolean closed(Activity screen, View view, String[] why) {
        // Only a view in the screen's own window counts; a dialog or popup has another root and
        // can still be tapped while the screen finishes.
        if (view != null && screen.isFinishing() && view.getRootView() == screen.getWindow().getDecorView()) {
            why[0] = "its screen has closed";
            return true;
        }
        return false;
    }

    /**
     * The tap on the first view within the view that shows the text and can be tapped, or null: a
     * text, or an image button whose picture shows the word (read from its description).
     */
    private static Runnable tapper(View view, String text, String[] why) {
        if (!view.isShown()) {
            return null;
        }
        // An ImageView matches by its content description, but only while it shows a drawable.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && text.equals(String.valueOf(view.getContentDescription()))) {
            // The first match on a branch decides that branch. If it can't be tapped, the search
            // goes on with its ancestors' later children, and why keeps the last reason.
            return tapper(view, why);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Runnable tap = tapper(((ViewGroup) view).getChildAt(i), text, why);
                if (tap != null) {
                    return tap;
                }
            }
        }
        return null;
    }

    /**
     * The tap of a person on the view, once it is brought into the screen: on the view itself or
     * the nearest view around it that takes clicks, when that one is enabled; else null, with why
     * the view can't be tapped in why[0].
     */
    private static Runnable tapper(View view, String[] why) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (!onScreen(view)) {
            why[0] = "off screen";
            return null;
        }
        // Climbs from the view through its ancestors until one takes the click. The loop ends only
        // through the returns, and a parent is cast to View only after the check at the bottom has
        // found it is one.
        for (View taker = view; ; taker = (View) taker.getParent()) {
            ViewParent parent = taker.getParent();
            final AdapterView<?> list = parent instanceof AdapterView ? (AdapterView<?>) parent : null;
            final View row = taker;
            // A click listener, a check box or a spinner takes the click directly; why is set
            // first so that a disabled one leaves "disabled" as the reason.
            if (taker.hasOnClickListeners() || taker instanceof CompoundButton || taker instanceof Spinner) {
                why[0] = "disabled";
                return taker.isEnabled() ? () -> row.performClick() : null;
            }
            // A row of an AdapterView with an item listener, or of an ExpandableListView, is
            // clicked through the list with its position and id, as a touch on the row would be.
            if (list != null && (list.getOnItemClickListener() != null || list instanceof ExpandableListView)) {
                why[0] = "disabled";
                return list.isEnabled() && row.isEnabled() ? () -> {
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                } : null;
            }
            if (!(parent instanceof View)) {
                why[0] = "nothing takes the click";
                return null;
            }
        }
    }

    /**
     * The view that shows exactly the text within the view, brought into the screen as a person
     * scrolls to it; null, with why in why[0], when none shows within the screen.
     */
    private static View seen(View within, String text, String[] why) {
        View view = find(within, text);
        if (view != null && !onScreen(view)) {
            why[0] = "off screen";
            return null;
        }
        return view;
    }

    /**
     * Whether the view shows within the screen (360x640dp) once the scroll views and lists around
     * it have scrolled to it, as a person brings a thing into view: a part of it lies within the
     * window and within each view around it.
     */
    private static boolean onScreen(View view) {
        // The view's bounds in its own coordinates, scroll offsets included, in the form
        // requestChildRectangleOnScreen takes.
        Rect rect = new Rect(view.getScrollX(), view.getScrollY(),
                view.getScrollX() + view.getWidth(), view.getScrollY() + view.getHeight());
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            // Each parent is asked to bring the rectangle into view at once, so scroll views and
            // lists scroll to it; the rectangle is then moved into that parent's coordinates for
            // the next level up.
            parent.requestChildRectangleOnScreen(child, new Rect(rect), true);
            rect.offset(child.getLeft() - child.getScrollX(), child.getTop() - child.getScrollY());
        }
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        Rect shown = new Rect();
        // After scrolling, some part of the view must be visible and lie within the display's
        // pixel bounds.
        return view.getGlobalVisibleRect(shown) && shown.intersect(0, 0, screen.widthPixels, screen.heightPixels);
    }

    /**
     * Pulls the list down from its top as a person refreshes it (a pull-to-refresh list), and
     * waits until its refresh has ended.
     */
    public static void pull(final com.handmark.pulltorefresh.library.PullToRefreshBase<?> list) throws Exception {
        long t = SystemClock.uptimeMillis();
        int x = list.getWidth() / 2;
        // Down at the top centre, then twenty moves of 50 px down to 1000 px, and the lift there.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 50; y <= 1000; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        // The list must already be refreshing when the pull ends; the wait then lets that refresh
        // finish.
        org.junit.Assert.assertTrue(list.isRefreshing());
        Screens.waitFor(() -> !list.isRefreshing());
    }
}
