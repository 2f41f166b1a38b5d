// Stand-in for the ShareSDK sharing platform: the client apps it shares through can't be reached
// here, so no platform reports a valid client and nothing is shared.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public class Platform {
    /**
     * Always false here; ShareSDK checks whether the client app is installed.
     */
    public boolean isClientValid() {
        return false;
    }

    public void share(ShareParams params) {
        // no client to hand the share to
    }

    /** What a share would hand the client app; with no client, it is not kept. */
    public static class ShareParams {
        public void setShareType(int shareType) {
        }

        public void setImageData(Bitmap imageData) {
        }

        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setUrl(String url) {
        }
    }
}
