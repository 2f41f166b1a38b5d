/*
 * Only a namespace for the empty ListCallback interface; it holds no logic.
 */
package com.dormevio.zhiyue.android.view.commen;

public class ListLoader {

    public interface ListCallback {
    }
}
