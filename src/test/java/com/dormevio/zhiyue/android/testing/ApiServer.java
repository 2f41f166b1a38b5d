/*
 * Serves the tests' HTTP traffic from a JDK HttpServer on 127.0.0.1. Tests register canned JSON
 * per action with answer(). The app's requests are handled on the server's thread, and each is
 * recorded as a Call that tests read back with calls() or lastCall(). The answer map and the call
 * list are concurrent collections because the handler writes to them while the test thread reads.
 * A test creates one with start() in its setup and calls stop() in its teardown.
 */
package com.dormevio.zhiyue.android.testing;

import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's server for a test: a local HTTP server on a free port that the app's API host is
 * pointed at. It answers {host}/api/{action} with the JSON a test gives for that action (404 for
 * any other), and records each call with its parameters (query and form body).
 */
public class ApiServer {

    /**
     * One recorded request: action is the path after /api/, method is the HTTP verb, and params
     * holds the decoded query and form fields in arrival order.
     */
    public static class Call {
        public final String action;
        public final String method;
        public final Map<String, String> params;

        Call(String action, String method, Map<String, String> params) {
            this.action = action;
            this.method = method;
            this.params = params;
        }
    }

    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<String, String>();
    private final List<Call> calls = new CopyOnWriteArrayList<Call>();

    private ApiServer() throws IOException {
        // Port 0 lets the system pick a free port, which getHost() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                // A path of "/api/commitToken" gives the action "commitToken"; a path without that
                // prefix is used whole, so it matches only an answer registered under the full
                // path.
                String action = path.startsWith("/api/") ? path.substring(5) : path;
                Map<String, String> params = new LinkedHashMap<String, String>();
                parse(exchange.getRequestURI().getRawQuery(), params);
                // Query and body go into the same map, query first, so a body field overrides a
                // query field with the same name.
                parse(readBody(exchange.getRequestBody()), params);
                // Recorded before answering, so a call counts even when it gets a 404.
                calls.add(new Call(action, exchange.getRequestMethod(), params));
                String answer = answers.get(action);
                byte[] body = (answer == null ? "" : answer).getBytes("UTF-8");
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                // An action without an answer gets 404 and an empty body. A length of -1 tells the
                // server that no body follows, so an answer of "" gives 200 with no body.
                exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    /** Starts a server and points the app's API host at it (call after the app has started). */
    public static ApiServer start() throws IOException {
        ApiServer apiServer = new ApiServer();
        // The new server's address is handed to ImageUrlBuilder.setHost.
        ImageUrlBuilder.setHost(apiServer.getHost());
        return apiServer;
    }

    public String getHost() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public ApiServer answer(String action, String json) {
        answers.put(action, json);
        return this;
    }

    public List<Call> calls(String action) {
        List<Call> found = new ArrayList<Call>();
        for (Call call : calls) {
            if (call.action.equals(action)) {
                found.add(call);
            }
        }
        return found;
    }

    /** The last call of the action, or null if it was never called. */
    public Call lastCall(String action) {
        List<Call> found = calls(action);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    public void stop() throws InterruptedException {
        // Screens.settle() runs before the server closes; stop(0) then closes it without waiting
        // for exchanges still in progress.
        Screens.settle();
        server.stop(0);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads until read returns -1 at end of stream, then decodes the bytes as UTF-8.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void parse(String text, Map<String, String> params) throws IOException {
        // A JSON body, one starting with "{", adds no params; only form-encoded text is split.
        if (text == null || text.length() == 0 || text.startsWith("{")) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without "=" becomes a name with an empty value, so "a=1&b" gives a="1" and
            // b="". URLDecoder also turns "+" into a space.
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }
}
