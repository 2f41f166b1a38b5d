// The stand-in for the app's server: what every area of actions shares.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One area of actions (shared/server/actions.tsv). answer() gives the JSON of the type that
 * ApiClient parses for the action (a map or list, or text that is JSON already), or NOT_MINE for
 * an action of another area. The app's result types read success as code 0 or result 0.
 */
public abstract class Area {

    static final Object NOT_MINE = new Object();

    protected final Server server;
    protected final Store store;

    protected Area(Server server) {
        this.server = server;
        this.store = server.store;
    }

    abstract Object answer(String action, Request r) throws Exception;

    static Map<String, Object> map(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    /** Success, with the given fields beside the result code. */
    static Map<String, Object> ok(Object... namesAndValues) {
        Map<String, Object> map = map("code", 0, "result", 0, "message", "");
        map.putAll(map(namesAndValues));
        return map;
    }

    /** A refusal: the code that the app tests and the message that it shows. */
    static Map<String, Object> fail(int code, String message) {
        return map("code", code, "result", code, "message", message);
    }

    /** The user that the request's session token belongs to, or null for a guest. */
    Map<String, Object> user(Request r) {
        String token = r.credential("token");
        Map<String, Object> session = store.get("sessions", token);
        return session == null ? null : store.get("users", String.valueOf(session.get("userId")));
    }

    /** The user record as others see it: without its password. */
    static Map<String, Object> visible(Map<String, Object> user) {
        if (user == null) {
            return null;
        }
        Map<String, Object> copy = new LinkedHashMap<String, Object>(user);
        copy.remove("password");
        return copy;
    }

    /** Records newest first. */
    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> records) {
        List<Map<String, Object>> copy = new ArrayList<Map<String, Object>>(records);
        Collections.reverse(copy);
        return copy;
    }

    /** The part of a list from offset, at most size long. */
    static <T> List<T> slice(List<T> all, int offset, int size) {
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = size <= 0 ? all.size() : Math.min(all.size(), from + size);
        return new ArrayList<T>(all.subList(from, to));
    }
}
