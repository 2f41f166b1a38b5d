/*
 * Holds just an empty nested ListCallback class, with no fields or behaviour.
 */
package com.dormevio.zhiyue.android.view.commen;

public class PagedListController {

    public static class ListCallback {
    }
}
