/*
 * Side menu panel that inflates a fixed layout holding a list, an optional user header and an
 * optional footer, and lets callers plug in the list adapter, user details and click handlers. The
 * constructor flags decide which sections are shown, and the user and footer click setters attach
 * listeners only when their section is shown. setSelectedMenu keeps at most one highlighted
 * MenuItemView. It clears the previous item, sets the selected state on the new item's first child
 * and its title, and resets that child's padding.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.badge.MessageQueueUtil;
import com.dormevio.zhiyue.android.view.navigation.ClipMenuAdapter;

public class MenuView extends LinearLayout {

	private final Context context;
	private final boolean showUser;
    private final boolean showFooter;

    private ListView menuList;
	private MenuItemView selectedItem;


	public MenuView(Context context, boolean showUser, boolean showFooter, boolean appHeaderVisible) {
		super(context);
		this.context = context;
		this.showUser = showUser;
        this.showFooter = showFooter;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.in_menu, this);
		menuList = (ListView) findViewById(R.id.menu_list);
		// With the user header shown, the unread-message cue is bound to its bubble image;
		// otherwise the whole header is hidden.
		if (showUser) {
			MessageQueueUtil.bindCueView(context, (ImageView) findViewById(R.id.btn_buble));
		} else {
			findViewById(R.id.menu_header).setVisibility(View.GONE);
		}
        findViewById(R.id.app_menu_header).setVisibility(
                appHeaderVisible ? View.VISIBLE : View.GONE);
		if (!showFooter) {
			findViewById(R.id.menu_footer).setVisibility(View.GONE);
		}
	}

	public void setMainMenuAdapter(ClipMenuAdapter menuAdapter) {
		menuList.setAdapter(menuAdapter);
	}

	/**
	 * item must not be null. Selecting the item that is already selected first deselects it and
	 * then selects it again, so it ends up selected.
	 */
	public void setSelectedMenu(MenuItemView item) {
		if (selectedItem != null) {
			deselectItem(selectedItem);
		}
		item.setSelected(true);
		selectedItem = item;
		View v = selectedItem.getChildAt(0);
		setViewSelected(v, true);

		TextView textView = (TextView) v.findViewById(R.id.item_title);
		setViewSelected(textView, true);

		// 根据密度进行像素点的变换
		float density = getContext().getResources().getDisplayMetrics().density;
		// Converts dp to pixels, rounded to the nearest pixel; at density 1.5 the values 25, 10
		// and 6 dp give 38, 15 and 9 px.
		int left = (int) (density * 25 + 0.5f);
		int vertical = (int) (density * 10 + 0.5f);
		int right = (int) (density * 6 + 0.5f);

		v.setPadding(left, vertical, right, vertical);
		this.invalidate();
	}

	private void deselectItem(MenuItemView item) {
		item.setSelected(false);
		View v = item.getChildAt(0);
		setViewSelected(v, false);

		TextView textView = (TextView) v.findViewById(R.id.item_title);
		setViewSelected(textView, false);

		// 根据密度进行像素点的变换
		float density = getContext().getResources().getDisplayMetrics().density;
		// These values are truncated, not rounded, so at density 1.5 the left padding becomes 37
		// px, not the 38 px set on selection.
		int left = (int) (density * 25);
		int vertical = (int) (density * 10);
		int right = (int) (density * 6);

		v.setPadding(left, vertical, right, vertical);
	}

	public void setUserInfo(User user) {
		if (showUser) {
			loadAvatar(user, (ImageView) findViewById(R.id.user_avatar),
					R.drawable.default_avatar_v1);
			loadUserName(user, (TextView) findViewById(R.id.user_name));
		}
	}

	/**
	 * A null or anonymous user, or one with a blank avatar, gets the default drawable; otherwise
	 * the application's image display loads the avatar at a requested 50 by 50.
	 */
	private void loadAvatar(User user, ImageView view, int defaultAvatar) {
		if (user != null && !user.isAnonymous()
				&& StringUtils.isNotBlank(user.getAvatar())) {
			((ZhiyueApplication) getContext().getApplicationContext())
					.getImageDisplay().displayImageWithTracker(user.getAvatar(), 50, 50, view);
		} else {
			view.setImageResource(defaultAvatar);
		}
	}

	private void loadUserName(User user, TextView view) {
		if (user != null && !user.isAnonymous()
				&& StringUtils.isNotBlank(user.getName())) {
			view.setText(user.getName());
		} else {
			view.setText(R.string.visitor);
		}
	}

	/**
	 * With a null listener or a hidden header, any listener already set stays in place.
	 */
	public void setUserItemClickListener(View.OnClickListener listener) {
		if(listener != null && showUser){
			findViewById(R.id.menu_header).setOnClickListener(listener);
		}
	}

    public void setSettingsClickListener(View.OnClickListener listener) {
        if(listener != null && showFooter){
            findViewById(R.id.btn_setting).setOnClickListener(listener);
        }
    }

	/**
	 * refreshDrawableState makes state-list backgrounds and text colours pick up the new selected
	 * flag at once.
	 */
	private void setViewSelected(View view, boolean selected) {
		view.setSelected(selected);
		view.refreshDrawableState();
	}

	public void setNewPostClickListener(View.OnClickListener listener) {
        if(listener != null && showFooter){
            findViewById(R.id.btn_newpost).setOnClickListener(listener);
        }
	}

    /**
     * Unlike setNewPostClickListener, this is not gated on showFooter.
     */
    public void setPublishVisible(boolean visible) {
        findViewById(R.id.btn_newpost).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
