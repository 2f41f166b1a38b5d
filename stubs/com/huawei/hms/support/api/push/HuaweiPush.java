// Stand-in for the Huawei push API: no token is ever issued without Huawei Mobile Services.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

public class HuaweiPush {

    public static final Api PUSH_API = new Api();

    public static class HuaweiPushApi {

        public static PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            return new PendingResult<TokenResult>(new TokenResult());
        }
    }
}
