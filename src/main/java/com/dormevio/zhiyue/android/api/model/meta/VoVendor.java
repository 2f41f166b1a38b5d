/*
 * Serializable vendor entry: id, name, icon, url, bindName and weiboUrl strings, a binded flag, a
 * long expiredInSeconds and a nested Key holding a token and a secret, all with plain accessors.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoVendor implements Serializable {

    String id;
    String name;
    String icon;
    String url;
    String bindName;
    /**
     * Defaults to false; bindName is set on its own, and nothing here ties it to this flag.
     */
    boolean binded;
    String weiboUrl;
    /**
     * A long count of seconds, kept as given; no conversion to a clock time and no expiry check
     * happens here.
     */
    long expiredInSeconds;
    /**
     * May be null; the token and secret live in a separate object that callers reach through
     * getKey().
     */
    Key key;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBindName() {
        return bindName;
    }

    public void setBindName(String bindName) {
        this.bindName = bindName;
    }

    public boolean isBinded() {
        return binded;
    }

    public void setBinded(boolean binded) {
        this.binded = binded;
    }

    public String getWeiboUrl() {
        return weiboUrl;
    }

    public void setWeiboUrl(String weiboUrl) {
        this.weiboUrl = weiboUrl;
    }

    public long getExpiredInSeconds() {
        return expiredInSeconds;
    }

    public void setExpiredInSeconds(long expiredInSeconds) {
        this.expiredInSeconds = expiredInSeconds;
    }

    public Key getKey() {
        return key;
    }

    public void setKey(Key key) {
        this.key = key;
    }

    /**
     * Static nested, so a Key can be deserialized on its own; both strings are stored as given.
     */
    public static class Key implements Serializable {

        String token;
        String secret;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }
    }
}
