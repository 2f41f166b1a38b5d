/*
 * Declares an empty ListCallback interface and nothing else; it has no refresh logic.
 */
package com.dormevio.zhiyue.android.view.commen;

public class RefreshListController {

    public interface ListCallback {
    }
}
