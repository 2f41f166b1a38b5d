// Stand-in for the Huawei push token result: without the services it holds no token response.
package com.huawei.hms.support.api.push;

public class TokenResult {

    /**
     * Always null here, so a caller must check it before asking it for a token.
     */
    public TokenResp getTokenRes() {
        return null;
    }

    public static class TokenResp {

        public String getToken() {
            return null;
        }
    }
}
