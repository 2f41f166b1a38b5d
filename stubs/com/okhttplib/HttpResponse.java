// Stand-in for the okhttplib HTTP helper's response: status, body and the parsed data of one request.
package com.okhttplib;

public class HttpResponse {

    final String url;
    int netCode;
    String body;
    boolean successful;
    String message;
    Object data;

    HttpResponse(String url) {
        this.url = url;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Object getData() {
        return data;
    }
}
