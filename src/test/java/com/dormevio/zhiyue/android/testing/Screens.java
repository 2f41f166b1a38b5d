/*
 * Opens activities under Robolectric and waits for the app's background work so tests see finished
 * loads. waitFor polls a condition while draining the main looper, and settle polls the app's
 * three thread pools until they are idle, then drains the looper once more. picture and onTop
 * inspect what an image view shows. A launch test calls host, runs a launch method on it, reads
 * the intent with started, passes it to open, then waits with waitFor.
 */
package com.dormevio.zhiyue.android.testing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Supplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening screens the way the app does, and waiting for their background work. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until done holds (background tasks get up to twenty seconds). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        waitFor("", done);
    }

    /** Like waitFor(done), failing with the message. */
    public static void waitFor(String message, Callable<Boolean> done) throws Exception {
        waitFor(() -> message, done);
    }

    /** Like waitFor(done), failing with the message as it reads then (what was last seen). */
    public static void waitFor(Supplier<String> message, Callable<Boolean> done) throws Exception {
        // 400 rounds of 50 ms give about twenty seconds. The condition is checked before the first
        // sleep, so one already true returns at once. Each idle runs what worker threads posted to
        // the main looper, so their results reach the screens.
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // done is called once more so the assertion sees the latest state, and message.get() runs
        // only here, so a supplier reports what it sees at failure.
        assertTrue(message.get(), done.call());
    }

    /**
     * Lets the screens' background loads end (up to ten seconds) and their answers reach the
     * screens, before a test stops its server: a late answer then lands in this test, not in the
     * next one's.
     */
    public static void settle() throws InterruptedException {
        // 200 rounds of 50 ms give ten seconds. After that the method returns without failing,
        // even if a pool is still busy.
        for (int i = 0; i < 200 && (busy(AsyncTask.THREAD_POOL_EXECUTOR) || busy(BaseAsyncTask.THREAD_POOL_EXECUTOR)
                || busy(BaseAsyncTask.DUAL_THREAD_EXECUTOR)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Delivers results posted by tasks that ended during the last sleep, and also runs when
        // the pools were idle from the start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the pool (the app's, or its image loader's) runs or holds a task. */
    private static boolean busy(Executor executor) {
        // The cast requires a ThreadPoolExecutor; any other Executor throws ClassCastException. A
        // task counts while it runs or waits in the queue.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }

    /**
     * The decoded picture that the app's loader shows in the view (fading it in over its
     * placeholder), or null while it shows its placeholder or another image.
     */
    public static Bitmap picture(ImageView view) {
        Drawable shown = view.getDrawable();
        // A TransitionDrawable is read as the loader's fade: layer 1 is the incoming image and
        // must be a BitmapDrawable, or the cast throws. Any other drawable gives null.
        return shown instanceof TransitionDrawable ? ((BitmapDrawable) ((TransitionDrawable) shown).getDrawable(1)).getBitmap() : null;
    }

    /**
     * Whether the view's loaded picture is what is drawn in its place: no view shown beside it in
     * its frame is drawn over it, and one drawn under it (a loading ring) lies within it.
     */
    public static boolean onTop(ImageView view) {
        ViewGroup frame = (ViewGroup) view.getParent();
        Rect picture = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        for (int i = 0; i < frame.getChildCount(); i++) {
            View other = frame.getChildAt(i);
            Rect at = new Rect(other.getLeft(), other.getTop(), other.getRight(), other.getBottom());
            // Children after the view in child order draw over it, so a visible one fails if it
            // overlaps at all. Earlier children draw under it and fail only if they reach outside
            // it. With the view at (0,0,100,100), a ring at (40,40,60,60) passes as an earlier
            // child but fails as a later one. Invisible and gone children are skipped.
            if (other != view && other.getVisibility() == View.VISIBLE && (i > frame.indexOfChild(view)
                    ? Rect.intersects(picture, at) : !picture.contains(at))) {
                return false;
            }
        }
        // Also demands a drawable and non-empty bounds, so a view not yet laid out, with zero
        // size, is never on top.
        return view.getDrawable() != null && !picture.isEmpty();
    }

    /** A plain screen to launch others from, as the app's screens do. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The intent that host started last, after its launch method ran on it. */
    public static Intent started(Activity host) {
        // Robolectric takes the recorded intent off its list, so a repeated call does not return
        // it again; with none left it returns null.
        return shadowOf(host).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent becomes the activity's launch intent before setup runs it through create,
        // start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
