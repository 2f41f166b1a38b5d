package com.dormevio.zhiyue.android.view.commen;

/**
 * Opens a mixed-feed item by its link, the same dispatch as LinkActionHandler.
 */
public class MixFeedHandler extends LinkActionHandler {
}
