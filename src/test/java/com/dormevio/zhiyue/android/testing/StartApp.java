/*
 * Starts the launcher screen under Robolectric, follows the activities it starts, and prints the
 * class and visible texts of the last screen reached. `start` reads the port from the api_host
 * string and uses `listening` to probe it. It runs its own `Server` only when nothing answers, and
 * stops it in `finally` only in that case. It then drives the main looper in a timed loop,
 * rebuilding `screen` whenever the current one starts an explicit activity. `print` walks the
 * final window's view tree.
 */
package com.dormevio.zhiyue.android.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

import server.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here, not a test: Robolectric as the host runs the launcher SplashActivity under
 * the real ZhiyueApplication against the server's stand-in at api_host (started here when nothing
 * listens on its port), and prints the screen that the start leads to: its activity and the texts
 * of its visible views. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        URL host = new URL(RuntimeEnvironment.getApplication().getString(R.string.api_host));
        int port = host.getPort() < 0 ? 80 : host.getPort();
        Server server = null;
        // `server` stays null when something already listens, so a server this run did not start
        // is never stopped by it.
        if (!listening(port)) {
            server = new Server(port, new File("stubs/server/seed.json"));
            server.start();
        }
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // At most 300 rounds of 50 ms each, about 15 s. A hop sets `i` to 260, which leaves 40
            // more rounds (about 2 s) for the new screen to settle or to hop again.
            for (int i = 0; i < 300; i++) {
                Intent next = shadowOf(screen).getNextStartedActivity();
                // An intent without a component, such as an implicit one, is skipped and the
                // current screen stays.
                if (next != null && next.getComponent() != null) {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    screen = Robolectric.buildActivity(type, next).setup().get();
                    i = 260;
                }
                Thread.sleep(50);
                // The sleep gives background threads time to post their results, and `idle` runs
                // whatever is queued on the main looper.
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("screen: " + screen.getClass().getName());
            print(screen.getWindow().getDecorView());
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    /**
     * Any connect failure, including the 500 ms timeout, counts as not listening.
     */
    private static boolean listening(int port) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress("localhost", port), 500);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A view that is not shown ends the walk for its whole subtree. Texts print depth first, and
     * empty texts are skipped.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
