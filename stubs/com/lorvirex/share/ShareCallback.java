// Stand-in for the Magic Window share SDK's hook that performs a share the user picked.
package com.lorvirex.share;

import com.lorvirex.share.domain.BMPlatform;
import com.lorvirex.share.domain.ShareContent;

public interface ShareCallback {

    void share(BMPlatform platform, ShareContent content);
}
