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
 * for images, serve uploaded bytes back. Requests are answered one at a time, so the store needs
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

    public String getHost() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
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
