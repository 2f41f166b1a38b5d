// Stand-in for the okhttplib HTTP helper's response under its shortened name (success, body, status code, error message).
package com.okhttplib;

public class a_2 extends HttpResponse {

    public boolean alW() {
        return successful;
    }

    public String alX() {
        return body;
    }

    public int alZ() {
        return netCode;
    }

    public String ama() {
        return message;
    }
}
