/*
 * Base for header navigation modules. It adds visible and enabled flags, lazy inflation of a
 * ViewStub content view, and lifecycle hooks with empty defaults. Subclasses must supply back
 * handling, loading state, finish, activity results, destroy and state saving. It also keeps a
 * registry of event-bus subscribers, one per event class, so that unregisterListeners can later
 * detach them from EventBus.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.EventBus;
import com.dormevio.zhiyue.android.utils.EventBus.Subscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * 头部导航管理对象
 * 
 */
public abstract class NavManager extends BaseViewDelegate {

	boolean visibleFlag = true;

	boolean enabledFlag = true;

	/**
	 * 管理侦听器语句集
	 */
	public Map<Class, Subscriber> listeners = new HashMap<Class, Subscriber>();

	public NavManager(Activity activity, View contentView) {
		super(activity, contentView);
	}

	public boolean getVisibleFlag() {
		return visibleFlag;
	}

	public void setVisibleFlag(boolean visibleFlag) {
		this.visibleFlag = visibleFlag;
	}

	public boolean getEnabledFlag() {
		return enabledFlag;
	}

	public void setEnabledFlag(boolean enabledFlag) {
		this.enabledFlag = enabledFlag;
	}

	/**
	 * 如果contentView是ViewStub，则将其展开并替换contentView
	 */
	public boolean inflateViewStub(Bundle savedInstanceState, Object data) {
		// After inflation, contentView points at the inflated layout, so later findViewById calls
		// search it. A second call finds no ViewStub and does nothing, and the method returns true
		// in every case.
		if (contentView != null && ViewStub.class.isAssignableFrom(contentView.getClass())) {
			contentView = ((ViewStub) contentView).inflate();
		}
		return true;
	}

	/**
	 * Scrolls the module's content to the top and reloads it; modules without a list have
	 * nothing to do.
	 */
	public void scrollToTopAndRefresh() {
	}

	/**
	 * 是否已经通过了Ready检测
	 */
	public boolean isReady() {
		return true;
	}

	/**
	 * 是否为匿名用户
	 */
	public boolean isAnonymousUser() {
		return ((ZhiyueApplication) activity.getApplication()).getModel().isUserAnonymous();
	}

	/**
	 * 处理用户的返回键
	 */
	public abstract boolean handleBack();

	public abstract void setLoading(Object view, boolean set);

	public abstract void finish();

	public void onPause() {

	}

	/**
	 * The module's page is no longer the selected one; nothing to do here.
	 */
	public void onPageUnselected() {
	}

	/**
	 * 处理onKeyDown事件
	 */
	public boolean handleKeyDown(int keyCode, KeyEvent event) {

		return false;

	}

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public void onResume() {

	}

	public abstract void onDestroy();

	public abstract void onSaveInstanceState(Bundle outState);

	/**
	 * 注册侦听器
	 * @param clazz
	 *            类
	 * @param subscriber
	 *            Subscriber对象
	 */
	public void registerListener(Class clazz, Subscriber subscriber) {
		// A null class or null subscriber is ignored without error. A second subscriber for the
		// same class replaces the first in the map, so only the newer one is later unregistered.
		if (clazz == null)
			return;
		if (subscriber == null)
			return;

		listeners.put(clazz, subscriber);
		EventBus.register(clazz, subscriber);
	}

	/**
	 * 移除所有侦听器
	 */
	public void unregisterListeners() {
		// Entries stay in the map after unregistering, so calling this again unregisters the same
		// pairs again.
		if (listeners == null || listeners.size() == 0)
			return;

		for (Class clazz : listeners.keySet()) {
			Subscriber subscriber = listeners.get(clazz);
			if (subscriber == null)
				return;
			EventBus.unregister(clazz, subscriber);
		}
	}
}
