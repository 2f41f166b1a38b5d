/*
 * Runs the test server and keeps the app pointed at it. start binds a server seeded from a file
 * and points ImageUrlBuilder at its host. restartApp reruns the application's onCreate and
 * restores that host, and stop settles the screens before stopping. signIn registers through the
 * model, reading the SMS code back from the server's record, so start must come first and stop
 * last.
 */
package com.dormevio.zhiyue.android.testing;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.vip.VipStepType;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Server;

/**
 * The app's server stand-in (stubs/server) for a test: started on a free port from its seed,
 * with the app's API host pointed at it, so that a job runs against a server that keeps what it
 * is sent.
 */
public class StandIn {

    /** Starts a fresh stand-in and points the app's API host at it (call after the app has started). */
    public static Server start() throws IOException {
        // Port 0 lets the system choose a free port, so parallel or repeated servers do not clash.
        // The seed path is relative to the working directory.
        Server server = new Server(0, new File("stubs/server/seed.json"));
        server.start();
        ImageUrlBuilder.setHost(server.getHost());
        return server;
    }

    /**
     * Starts the app again as a new process does (ZhiyueApplication.onCreate, once the screens'
     * background loads have ended), still against the test's stand-in: the new model's ApiClient
     * points the app at api_host, and the app is pointed back at the stand-in, as start does.
     */
    public static void restartApp() throws InterruptedException {
        Screens.settle();
        // Read before onCreate, since the rebuilt model resets the host.
        String host = ImageUrlBuilder.getServerPrefix();
        ZhiyueApplication.getInstance().onCreate();
        ImageUrlBuilder.setHost(host);
    }

    /** Stops the stand-in once the screens' background loads have ended (Screens.settle). */
    public static void stop(Server server) throws InterruptedException {
        Screens.settle();
        server.stop();
    }

    /** The password that signIn gives each account. */
    public static final String PASSWORD = "pass1234";

    /**
     * Registers a new user with the phone and signs in, through the app's own calls, as the
     * registration screens do: the stand-in sends the code, the user reads it from the SMS, the
     * code is checked, the account is created with PASSWORD, and the name is set. The model then
     * holds the user and the session token, as a login leaves it.
     */
    public static User signIn(Server server, String phone, String name) throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        // The send's result is not checked; if no SMS went out, code throws "no code sent".
        model.memberSendSms(VipStepType.REGISTE.ordinal(), phone, "", "0");
        String code = code(server, phone);
        // A refused code stops here, before any account is created.
        if (model.memberVerify(phone, code).getCode() != 0) {
            throw new IllegalStateException("code refused for " + phone);
        }
        // Creation is judged by getResult, a different field from the getCode checked for
        // verification.
        if (model.memberCreate(phone, PASSWORD, null, "", "", false, false).getResult() != 0) {
            throw new IllegalStateException("registration refused for " + phone);
        }
        // The rename's result is ignored, and the method returns whatever user the model holds
        // afterwards.
        model.updateUserName(name);
        return model.getUser();
    }

    /** The code in the last SMS that the stand-in sent to the phone. */
    public static String code(Server server, String phone) {
        // String.valueOf turns a null message into the text "null", which has no digits, so that
        // case ends in the exception below rather than a NullPointerException. The first run of
        // four to six digits wins: "code 482913, valid 5 minutes" gives 482913, and a longer run
        // yields only its first six digits.
        Matcher m = Pattern.compile("[0-9]{4,6}").matcher(String.valueOf(server.lastSms(phone)));
        if (!m.find()) {
            throw new IllegalStateException("no code sent to " + phone);
        }
        return m.group();
    }
}
