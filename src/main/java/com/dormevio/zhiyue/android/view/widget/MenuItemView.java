/*
 * A menu row whose layout is chosen by its MenuItemType when the two-argument constructor inflates
 * that layout into the view itself. typeLayouts maps MENU_SEP to the separator layout, and every
 * other type falls back to defaultLayout. The text setters look up children of that inflated
 * layout and do nothing when a child is missing, as after the one-argument constructor, which
 * inflates nothing. Selection and tag are kept in plain fields, so MenuView changes the drawable
 * state of the inflated child itself.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.HashMap;

public class MenuItemView extends RelativeLayout {

	public static enum MenuItemType {
		MENU_HOME, MENU_SEP, MENU_CHAT, MENU_DISCUSS, MENU_POSTNEW, MENU_LIKE, PRIVATED,SEARCH,MENU_ITEM,MENU_ORDER

	};

	/**
	 * Static and shared by all instances; the static block below fills it once.
	 */
	static HashMap<MenuItemType, Integer> typeLayouts = new HashMap<MenuItemType, Integer>();
	static int defaultLayout = R.layout.in_menu_list_item;
	static int separatorLayout = R.layout.in_menu_list_item_fixed;
	/**
	 * Holds the value for setTag and getTag in place of View's own tag storage.
	 */
	Object tag;

	static {
		typeLayouts.put(MenuItemType.MENU_SEP, separatorLayout);
	}

	@Override
	public void setTag(Object tag) {
		this.tag = tag;
	}

	@Override
	public Object getTag() {
		return tag;
	}

	private MenuItemType type = MenuItemType.MENU_ITEM;

	public MenuItemView(Context context) {
		super(context);
	}

	public MenuItemView(Context context, MenuItemType type) {
		this(context);
		this.type = type;
		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflateItem(inflater, type);
	}

	public void setTitle(String title) {
		TextView t = (TextView) findViewById(R.id.item_title);
		if (t != null) {
			// A blank title hides the view; a later non-blank title sets the text but does not
			// make the view visible again.
			if (StringUtils.isNotBlank(title))
				t.setText(title);
			else
				t.setVisibility(View.GONE);
		}
	}

	public void setDescription(String desc) {
		TextView t = (TextView) findViewById(R.id.item_desc);
		if (t != null) {
			if (StringUtils.isNotBlank(desc))
				t.setText(desc);
			else
				t.setVisibility(View.GONE);
		}
	}

	public void hideDescription() {
		TextView t = (TextView) findViewById(R.id.item_desc);
		if (t != null) {
			t.setVisibility(View.GONE);
		}
	}

	public void showDescription() {
		TextView t = (TextView) findViewById(R.id.item_desc);
		if (t != null) {
			t.setVisibility(View.VISIBLE);
		}
	}

	private boolean selected = false;

	@Override
	public boolean isSelected() {
		return selected;
	}

	/**
	 * Only records the flag; unlike View.setSelected, it does not change drawable state or redraw.
	 */
	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Inflating with this as the root attaches the layout's views as children of this view, so
	 * getChildAt(0) in MenuView returns the first of them.
	 */
	private void inflateItem(LayoutInflater inflater, MenuItemType type) {
		Integer resId = typeLayouts.get(type);
		if (resId != null) {
			inflater.inflate(resId, this);
		} else {
			inflater.inflate(defaultLayout, this);
		}
	}
}
