/*
 * A serializable record of four strings, version, minVer, url and changes, each with a plain
 * getter and setter. Nothing here compares or parses the versions.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class AppVersion implements Serializable {

    String version;
    String minVer;
    String url;
    String changes;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMinVer() {
        return minVer;
    }

    public void setMinVer(String minVer) {
        this.minVer = minVer;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChanges() {
        return changes;
    }

    public void setChanges(String changes) {
        this.changes = changes;
    }
}
