// Stand-in for the okhttplib HTTP helper's response: status, body and the parsed data of one request.
package com.okhttplib;

public class HttpResponse {

    int netCode;
    String body;
    boolean successful;
    String message;
    Object data;

    public boolean isSuccessful() {
        return successful;
    }

    public Object getData() {
        return data;
    }
}
