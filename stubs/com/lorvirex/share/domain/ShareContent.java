// Stand-in for the Magic Window share SDK's content of one share.
package com.lorvirex.share.domain;

public class ShareContent {
    private final String title;
    private final String text;
    private final String url;
    private final String imagePath;

    public ShareContent(String title, String text, String url, String imagePath) {
        this.title = title;
        this.text = text;
        this.url = url;
        this.imagePath = imagePath;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImagePath() {
        return imagePath;
    }
}
