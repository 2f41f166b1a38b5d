/*
 * Holds the page types of the fixed navigation; PageResult carries one immutable int code that
 * tells how a page was reached.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

/**
 * A page of the fixed navigation.
 */
public class FixNavPage {

    /**
     * What a page is opened with: a code that tells how it was reached.
     */
    public static class PageResult {
        /**
         * The code is final and set only by the constructor.
         */
        public final int resultCode;

        public PageResult(int resultCode) {
            this.resultCode = resultCode;
        }
    }
}
