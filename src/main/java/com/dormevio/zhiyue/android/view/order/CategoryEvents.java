/*
 * Plain value classes for the event tracker: a MenuEvent pairs a MenuType with the clip opened
 * from that menu, and a CategoryChangedEvent carries a type code and possibly the chosen category
 * ids. All fields are final and set only in the constructors.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.ArrayList;

/**
 * Events of the menus and category choices, posted to the event tracker.
 */
public class CategoryEvents {

    public enum MenuType {
        DISTRICT_MENU, GROUP_MENU, STREET_MENU
    }

    /**
     * A clip opened from a menu.
     */
    public static class MenuEvent {
        public final MenuType type;
        public final ClipMeta clip;

        public MenuEvent(MenuType type, ClipMeta clip) {
            this.type = type;
            this.clip = clip;
        }
    }

    /**
     * The categories chosen changed, or the choice screen was opened.
     */
    public static class CategoryChangedEvent {
        public static final int TYPE_OPEN_SELECT = 1;
        public static final int TYPE_CHANGED = 0;

        public final int type;
        public final ArrayList<String> categoryIds;

        /**
         * Leaves categoryIds null, so a reader must check the type or the list before using it;
         * any int is accepted as the type, such as TYPE_OPEN_SELECT.
         */
        public CategoryChangedEvent(int type) {
            this.type = type;
            this.categoryIds = null;
        }

        /**
         * The type is always TYPE_CHANGED here, and the list is stored as passed.
         */
        public CategoryChangedEvent(ArrayList<String> categoryIds) {
            this.type = TYPE_CHANGED;
            this.categoryIds = categoryIds;
        }
    }
}
