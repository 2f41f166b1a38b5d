/*
 * Wraps a single host string, which is null until setHost is called.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class HostItem implements Serializable {

    String host;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
