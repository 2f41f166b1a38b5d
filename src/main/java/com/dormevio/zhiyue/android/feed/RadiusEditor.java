/*
 * Holds the radius picker popup it was created with.
 */
package com.dormevio.zhiyue.android.feed;

/**
 * Saves the radius chosen on a radius picker's wheel.
 */
class RadiusEditor {
	final RadiusPickerPopup picker;

	RadiusEditor(RadiusPickerPopup picker) {
		this.picker = picker;
	}
}
