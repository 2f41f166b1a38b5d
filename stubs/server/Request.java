// The stand-in for the app's server: one request, with the parameters that ApiClient sends.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The query of a GET and the form body of a POST, by name; the credentials that DefaultAuthHandler
 * adds (app, token, userId, device) come as headers or, on the app's async calls, as parameters.
 */
public class Request {

    final String action;
    final String method;
    final Map<String, String> params = new LinkedHashMap<String, String>();
    /** The body as it came, for uploads that are not a form. */
    final byte[] body;
    private final HttpExchange exchange;

    Request(HttpExchange exchange, String action) throws IOException {
        this.exchange = exchange;
        this.action = action;
        this.method = exchange.getRequestMethod();
        body = read(exchange.getRequestBody());
        parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, "UTF-8"));
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String otherwise) {
        String value = params.get(name);
        return value == null || value.length() == 0 ? otherwise : value;
    }

    public int intParam(String name, int otherwise) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public long longParam(String name, long otherwise) {
        try {
            return Long.parseLong(params.get(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public boolean boolParam(String name) {
        String value = params.get(name);
        return "true".equals(value) || "1".equals(value);
    }

    /** A credential: its header, or the parameter of the same name. */
    public String credential(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value != null && value.length() > 0 ? value : params.get(name);
    }

    public String toString() {
        return method + " " + action + " " + params.keySet();
    }

    private void parse(String text) throws IOException {
        if (text == null || text.length() == 0 || text.startsWith("{") || text.startsWith("[")) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
