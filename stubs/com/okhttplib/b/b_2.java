// Stand-in for the okhttplib HTTP helper's JSON handling: a converter for bodies and a network check before sending.
package com.okhttplib.b;

import com.okhttplib.b.a.c_2;

import java.io.IOException;

public class b_2 {

    private final c_2 converter;
    private final com.okhttplib.b.b.c_2 network;

    public b_2(c_2 converter, com.okhttplib.b.b.c_2 network) {
        this.converter = converter;
        this.network = network;
    }

    public Object parse(String json, Class bean, Class listOrMap) throws IOException {
        return converter.parse(json, bean, listOrMap);
    }

    public boolean isNetworkAvailable() {
        return network == null || network.isConnected();
    }
}
