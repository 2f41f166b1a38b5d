// Stand-in for the Tencent XG push notification click result.
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
