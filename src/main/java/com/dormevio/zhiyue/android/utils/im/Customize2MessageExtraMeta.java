/*
 * Plain holder for the four string values of a customize2 extra, with no checks or defaults: each
 * stays null until set, and type is kept as text, not a number.
 */
package com.dormevio.zhiyue.android.utils.im;

import java.io.Serializable;

/**
 * The extra JSON of a customize2 message: a line of text and a link under it; type "1" is the
 * one shown.
 */
public class Customize2MessageExtraMeta implements Serializable {

    /**
     * Package-private fields, so classes in this package can read them without the getters.
     */
    String type;
    String word;
    String linkword;
    String linkurl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getLinkword() {
        return linkword;
    }

    public void setLinkword(String linkword) {
        this.linkword = linkword;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }
}
