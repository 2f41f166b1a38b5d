/*
 * Pairs the application with a ClipNavigator as a Navigator implementation, keeping both in final
 * fields fixed at construction.
 */
package com.dormevio.zhiyue.android.view.navigation.impl;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.navigation.Navigator;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

public class MainNavigator implements Navigator {

    private final ZhiyueApplication app;

    private final ClipNavigator menuConfig;

    public MainNavigator(ZhiyueApplication app, ClipNavigator menuConfig) {
        this.app = app;
        this.menuConfig = menuConfig;
    }

}
