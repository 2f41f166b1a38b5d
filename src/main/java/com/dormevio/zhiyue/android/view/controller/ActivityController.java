/*
 * Declares two calls: set to show a count and clear to remove it.
 */
package com.dormevio.zhiyue.android.view.controller;

/**
 * A page part that shows a badge count; BaseController sets or clears it when a badge broadcast
 * for its id arrives.
 */
public interface ActivityController {
	void set(int count);

	void clear();
}
