// Stand-in for the Tencent XG push registration result: carries the device token.
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    private String token;

    /**
     * Always null here, since nothing sets the token.
     */
    public String getToken() {
        return token;
    }
}
