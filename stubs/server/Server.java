// The stand-in for the app's server (it can't be had here): answers {host}/api/{action} from a store in memory.
package server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens on 127.0.0.1 and hands each /api/{action} to the area that answers it (an Integer
 * answer is an HTTP status without a body); /files/{name} and /img/{name}, where the app looks
 * for images, serve uploaded bytes back; /clip/, /article/ and /page/ are the server's web pages. Requests are answered one at a time, so the store needs
 * no locks.
 */
public class Server {

    static final ObjectMapper JSON = new ObjectMapper();

    final Store store;
    private final HttpServer http;
    private final List<Area> areas = new ArrayList<Area>();
    private final Map<String, String> inbox = new HashMap<String, String>();

    public Server(int port, File seed) throws IOException {
        store = new Store(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        areas.add(new Accounts(this));
        areas.add(new Content(this));
        areas.add(new Boards(this));
        areas.add(new Shop(this));
        areas.add(new Provider(this));
        areas.add(new Member(this));
        areas.add(new Social(this));
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    Server.this.handle(exchange);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
                }
            }
        });
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Server server = new Server(port, new File(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        server.start();
        System.out.println("server stand-in at " + server.getHost());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** Its host as the app names it (api_host's localhost), under which its pages and images are served. */
    public String getHost() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    /** An SMS that the gateway would send: printed, and kept as the phone's last message. */
    void sms(String phone, String text) {
        System.out.println("SMS to " + phone + ": " + text);
        inbox.put(phone, text);
    }

    /** The last SMS sent to the phone, as its owner would read it, or null. */
    public String lastSms(String phone) {
        return inbox.get(phone);
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/") || path.startsWith("/img/")) {
            byte[] bytes = store.files.get(path.substring(path.indexOf('/', 1) + 1));
            send(exchange, bytes == null ? 404 : 200, "application/octet-stream", bytes);
            return;
        }
        if (path.startsWith("/clip/") || path.startsWith("/page/") || path.startsWith("/article/")) {
            String html;
            synchronized (store) {
                html = page(path, new Request(exchange, path));
            }
            send(exchange, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? null : html.getBytes("UTF-8"));
            return;
        }
        String action = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
        Request request = new Request(exchange, action);
        System.out.println(request);
        Object answer = Area.NOT_MINE;
        synchronized (store) {
            for (Area area : areas) {
                answer = area.answer(action, request);
                if (answer != Area.NOT_MINE) {
                    break;
                }
            }
        }
        if (answer == Area.NOT_MINE) {
            System.out.println("  unknown action " + action);
            send(exchange, 404, "text/plain", null);
            return;
        }
        if (answer instanceof Integer) {
            send(exchange, (Integer) answer, "text/plain", null);
            return;
        }
        String text = answer instanceof String ? (String) answer : JSON.writeValueAsString(answer);
        send(exchange, 200, "application/json; charset=utf-8", text.getBytes("UTF-8"));
    }

    /**
     * The server's web pages that the app's browser opens, made from the store: a column's page
     * (its published posts), an article, and the pages that the user's and the app's URLs name
     * (help, rules, inform, invite, a user's page, the score mall and the user's exchanges, the app's download).
     */
    private String page(String path, Request r) {
        String[] parts = path.split("/");
        String id = parts.length > 2 ? parts[2] : "";
        Map<String, Object> app = store.list("apps").get(0);
        StringBuilder body = new StringBuilder();
        String title;
        if (parts[1].equals("clip")) {
            Map<String, Object> clip = store.get("clips", id);
            if (clip == null) {
                return null;
            }
            title = String.valueOf(clip.get("name"));
            for (Map<String, Object> a : store.list("articles")) {
                if ("published".equals(a.get("state")) && id.equals(a.get("clipId"))) {
                    body.append("<p><a href=\"/article/").append(a.get("id")).append("\">")
                            .append(escape(a.get("title"))).append("</a></p>");
                }
            }
        } else if (parts[1].equals("article")) {
            Map<String, Object> a = store.get("articles", id);
            if (a == null || !"published".equals(a.get("state"))) {
                return null;
            }
            title = String.valueOf(a.get("title"));
            body.append("<p>").append(escape(a.get("text"))).append("</p>");
        } else if (id.equals("user")) {
            Map<String, Object> user = store.get("users", r.param("userId"));
            if (user == null) {
                return null;
            }
            title = String.valueOf(user.get("name"));
            for (Map<String, Object> a : store.find("articles", "userId", user.get("id"))) {
                if ("published".equals(a.get("state"))) {
                    body.append("<p><a href=\"/article/").append(a.get("id")).append("\">")
                            .append(escape(a.get("title"))).append("</a></p>");
                }
            }
        } else if (id.equals("help") || id.equals("rules")) {
            Map<String, Object> text = store.get("texts", id);
            title = String.valueOf(text.get("title"));
            body.append("<p>").append(escape(text.get("content"))).append("</p>");
        } else if (id.equals("inform")) {
            title = "投诉";
            for (Map<String, Object> reason : store.list("informReasons")) {
                body.append("<p>").append(escape(reason.get("text"))).append("</p>");
            }
        } else if (id.equals("invite") || id.equals("app")) {
            title = String.valueOf(app.get("name"));
            body.append("<p>").append(escape(app.get("intro"))).append("</p><p>")
                    .append(escape(app.get("version"))).append("</p>");
        } else if (id.equals("mall") || id.equals("history")) {
            Map<String, Object> user = store.get("users", r.param("userId"));
            if (user == null) {
                return null;
            }
            // the mall offers nothing to exchange here, so the user's exchanges (history) are none
            title = id.equals("mall") ? "积分商城" : "我的兑换";
            Object score = user.get("scoreTotal");
            body.append("<p>").append(escape(user.get("name"))).append("：").append(score == null ? 0 : score)
                    .append("积分</p>").append(id.equals("mall") ? "" : "<p>暂无兑换</p>");
        } else {
            return null;
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String escape(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        if (body != null) {
            out.write(body);
        }
        out.close();
    }
}
