// Stand-in for the ShareSDK sharing platform: the client apps it shares through can't be reached
// here, so no platform reports a valid client and nothing is shared.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public class Platform {
    public boolean isClientValid() {
        return false;
    }

    public void share(ShareParams params) {
        // no client to hand the share to
    }

    public static class ShareParams {
        private int shareType;
        private Bitmap imageData;
        private String title;
        private String text;
        private String url;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
