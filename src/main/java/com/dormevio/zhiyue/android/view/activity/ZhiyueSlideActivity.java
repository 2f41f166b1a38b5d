/*
 * Base activity that builds a SlidingMenu through SlidingMenuFactory and can switch its sliding on
 * or off. slidingMenu stays null until one of the init methods runs.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.header.SlidingMenuFactory;
import com.slidingmenu.lib.SlidingMenu;

/**
 * 需要添加侧边栏的页面的基类
 */
public class ZhiyueSlideActivity extends ZhiyueActivity {

    public SlidingMenu slidingMenu;

    /**
     * 需要添加侧边栏的主页面实现类实例化侧边栏
     */
    protected void initSlidingMenu() {
        slidingMenu = new SlidingMenuFactory(this).createMenu();
    }

    protected void initSlidingMenu(boolean needSlidingMenu) {
        setSlidingMenuEnabled(needSlidingMenu);
    }

    /**
     * 根据参数以不同模式创建侧边栏
     */
    protected void setSlidingMenuEnabled(boolean needSlidingMenu) {
        // Both branches build a new menu. Only the touch mode passed to the factory differs: 1 for
        // true, 0 for false.
        if (needSlidingMenu) {
            slidingMenu = new SlidingMenuFactory(this).createMenuWithTouchMode(1);
        } else {
            slidingMenu = new SlidingMenuFactory(this).createMenuWithTouchMode(0);
        }
    }

    /**
     * Turns the slide gesture that leaves the screen on or off.
     */
    public void setSlideBackEnabled(boolean enabled) {
        // Does nothing when called before any menu has been built.
        if (slidingMenu != null) {
            slidingMenu.setSlidingEnabled(enabled);
        }
    }

}
