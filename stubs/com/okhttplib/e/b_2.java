// Stand-in for the okhttplib HTTP helper's cache settings: the update mode and the charset of cached text.
package com.okhttplib.e;

import java.nio.charset.Charset;

public final class b_2 {

    /** Network first; a cached answer is handed to memery when the network fails. */
    public static final int cMu = 1;

    public static final Charset cMv = Charset.forName("UTF-8");

    private b_2() {
    }
}
