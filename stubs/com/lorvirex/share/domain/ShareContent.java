// Stand-in for the Magic Window share SDK's content of one share. The SDK that makes it is absent
// here, so none is made; the share code only reads it.
package com.lorvirex.share.domain;

public abstract class ShareContent {
    public abstract String getTitle();

    public abstract String getText();

    public abstract String getUrl();

    public abstract String getImagePath();
}
