/*
 * Holds the navigation callback shared by the tap listeners that extend it, such as the numbered
 * action and login listeners.
 */
package com.dormevio.zhiyue.android.view.utils.listener.action;

import com.dormevio.zhiyue.android.view.navigation.clip.NavigationCallback;

public abstract class ActionBaseListener {
    protected final NavigationCallback navigator;

    public ActionBaseListener(NavigationCallback navigator) {
        this.navigator = navigator;
    }

}
