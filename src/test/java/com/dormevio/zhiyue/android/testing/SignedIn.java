/*
 * Reads a server user record with the app's JSON mapper into a User and installs it in the
 * application model's user manager, which signed-in screens read. Malformed JSON throws before any
 * user is set. The no-argument form passes one fixed record.
 */
package com.dormevio.zhiyue.android.testing;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;

/**
 * Signs a user in for a test, as the app does after a login: the server's user record becomes
 * the model's user.
 */
public class SignedIn {

    /** userJson is the server's VoUserMe, e.g. {"userId":"100","name":"张三","phone":"13800000000"}. */
    public static User user(String userJson) throws Exception {
        VoUserMe vo = JsonMappers.getMapper().readValue(userJson, VoUserMe.class);
        User user = new User(vo);
        ZhiyueApplication.getInstance().getModel().getUserManager().setUser(user);
        return user;
    }

    public static User user() throws Exception {
        // The fixed record also sets anonymous and expireSeconds, fields VoUserMe reads.
        return user("{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"anonymous\":0,\"expireSeconds\":-1}");
    }
}
