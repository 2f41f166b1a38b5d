// Stand-in for the QQ open SDK's session token: open id, access token and its expiry.
package com.tencent.connect.auth;

public class QQToken {
    private String openId;
    private String accessToken;
    private long expiresIn;
    private long expireTime;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** expiresIn is the token's lifetime in seconds; a token without one is not trusted. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = 0;
        this.expireTime = 0;
        if (accessToken != null && expiresIn != null) {
            this.expiresIn = Long.parseLong(expiresIn);
            this.expireTime = System.currentTimeMillis() + this.expiresIn * 1000;
        }
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expireTime;
    }
}
