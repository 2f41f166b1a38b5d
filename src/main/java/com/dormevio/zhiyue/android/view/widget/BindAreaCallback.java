/*
 * Callback passed to bindArea by CityItemClickListener; both overrides only call the base class,
 * so it adds no handling of the response.
 */
package com.dormevio.zhiyue.android.view.widget;

import java.io.IOException;

class BindAreaCallback extends com.okhttplib.a.e {
    final CityItemClickListener owner;

    BindAreaCallback(CityItemClickListener owner) {
        this.owner = owner;
    }

    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
    }

    public Class parserResultBean() {
        return super.parserResultBean();
    }
}
