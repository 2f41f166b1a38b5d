package server;

import java.util.LinkedHashMap;
import java.util.Map;

/** TEMPORARY until StandIn.signIn lands: a user and its session in the stand-in's store. */
public class Sessions {
    public static String add(Server s, String id, String name, String phone, int role) {
        Map<String, Object> u = new LinkedHashMap<String, Object>();
        u.put("id", id);
        u.put("name", name);
        u.put("phone", phone);
        u.put("role", role);
        s.store.insert("users", u);
        Map<String, Object> session = new LinkedHashMap<String, Object>();
        session.put("id", "t" + id);
        session.put("userId", id);
        s.store.insert("sessions", session);
        return "t" + id;
    }
}
