// Stand-in for the okhttplib HTTP helper's callback under its shortened name; memery receives a cached answer when the network fails.
package com.okhttplib.a;

import com.okhttplib.HttpResponse;
import com.okhttplib.a_2;
import com.okhttplib.callback.HttpCallback;

import java.io.IOException;

public class e<T> extends HttpCallback<T> {

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        onResponse((a_2) response);
    }

    public void onResponse(a_2 response) throws IOException {
    }

    public void memery(a_2 response) {
    }
}
