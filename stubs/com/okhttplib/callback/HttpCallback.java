// Stand-in for the okhttplib HTTP helper's callback: names the bean the body is parsed into and receives the response on the main thread.
package com.okhttplib.callback;

import com.okhttplib.HttpResponse;

import java.io.IOException;

public class HttpCallback<T> {

    public void onResponse(HttpResponse response) throws IOException {
    }

    /** The class the response body is parsed into; null leaves the body unparsed. */
    public Class<T> parserResultBean() {
        return null;
    }

    /** List.class or Map.class when the body holds a list or a map of parserResultBean(). */
    public Class parserResultListOrMap() {
        return null;
    }
}
