/*
 * Base for UI modules hosted by an activity, working either on the whole activity or on a
 * contentView subtree. View lookups search contentView when one is set and the activity otherwise.
 * Toasts, resources, strings and the application all come from the activity. The activity is also
 * kept as a FragmentActivity when it is one, and the visible flag is changed together with the
 * contentView's own visibility.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Activity模块基类，包含常用方法，如显示提示消息、获取控件、执行Toast、获取Context等
 * 
 */
public class BaseViewDelegate {

	/**
	 * 所属Activity
	 */
	public final Activity activity;

	/**
	 * Activity为FragmentActivity时的引用，否则为null
	 */
	protected final FragmentActivity fragmentActivity;

	/**
	 * 使用非Activity作为载体时，这里存放contentView
	 */
	public View contentView;

	/**
	 * 当前模块是否可见
	 */
	protected boolean visible = true;

	/**
	 * Read from the application singleton when the delegate is built, not from the activity it was
	 * given.
	 */
	public ZhiyueApplication app = ZhiyueApplication.getInstance();

	public BaseViewDelegate(Activity activity, View contentView) {
		this.activity = activity;
		this.contentView = contentView;
		if (activity instanceof FragmentActivity) {
			this.fragmentActivity = (FragmentActivity) activity;
		} else {
			fragmentActivity = null;
		}
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * 模块是否可见
	 */
	public boolean isVisible() {
		return visible;

	}

	/**
	 * 隐藏/显示模块
	 */
	public void setVisible(boolean visible) {
		// Without a contentView there is nothing to hide, so the flag is forced back to true
		// whatever was asked.
		if (contentView != null) {
			this.visible = visible;
			contentView.setVisibility(visible ? View.VISIBLE : View.GONE);

		} else {
			this.visible = true;
		}

	}

	/**
	 * 获取控件
	 */
	public View findViewById(int resID) {
		return (contentView != null ? contentView.findViewById(resID) : activity.findViewById(resID));
	}

	public Application getApplication() {
		return getActivity().getApplication();
	}

	protected Context getApplicationContext() {
		return getActivity().getApplicationContext();
	}

	/**
	 * 显示文本消息
	 * @param toast
	 *            要显示的文本
	 */
	public void showToast(String toast) {
		ToastUtils.show(getActivity(), toast);
	}

	/**
	 * 显示消息
	 */
	public void showToastRes(int resTitleId) {
		ToastUtils.show(getActivity(), resTitleId);
	}

	public Resources getResources() {
		return getActivity().getResources();
	}

	public String getString(int resID) {
		return getActivity().getString(resID);
	}

}
