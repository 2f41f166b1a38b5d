/*
 * Builds and runs a three-button font size picker, shown as a full-width dialog near the top of
 * the screen. The Builder holds optional click listeners, a vertical offset and a preselected
 * style. Its create method inflates the layout, attaches handlers that call the stored listener,
 * highlight their button and dismiss, and then marks the starting selection. Separately, a static
 * cache of font size value strings, loaded once from resources by the constructor, maps between a
 * style index and its stored value.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dormevio.zhiyue.android.R;

public class FontSizeDialog extends Dialog {

	public static class Builder {

		DialogInterface.OnClickListener largeClickListener;
		DialogInterface.OnClickListener normalClickListener;
		DialogInterface.OnClickListener smallClickListener;
		private Context context;
        private final int gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		/**
		 * Vertical window offset in pixels, used when setOffsetY is not called.
		 */
		private int offsetY = 40;
		/**
		 * -1 matches no case in selectStyle, so by default no button starts highlighted.
		 */
		private int selectedStyle = -1;

        public Builder(Context context) {
			this.context = context;
		}

		public Builder setLargeClickListener(DialogInterface.OnClickListener listener) {
			this.largeClickListener = listener;
			return this;
		}

		public Builder setNormalClickListener(DialogInterface.OnClickListener listener) {
			this.normalClickListener = listener;
			return this;
		}

		public Builder setSmallClickListener(DialogInterface.OnClickListener listener) {
			this.smallClickListener = listener;
			return this;
		}

		public Builder setOffsetY(int y) {
			this.offsetY = y;
			return this;
		}

		public Builder setSelectedStyle(int style) {
			this.selectedStyle = style;
			return this;
		}

		public FontSizeDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final FontSizeDialog dialog = new FontSizeDialog(context, R.style.common_dialog);
			View layout = inflater.inflate(R.layout.dialog_fontsize, null);
			// The window attributes are changed in place: full width, content height, top-centred
			// and shifted down by offsetY.
			WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
			wmlp.width = FrameLayout.LayoutParams.MATCH_PARENT;
			wmlp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
			wmlp.gravity = gravity;
			wmlp.y = offsetY;
			dialog.addContentView(layout,
					new ViewGroup.LayoutParams(wmlp));

			// Each button gets a click handler only when its listener is set. Every button is
			// looked up, so selectStyle can always reach all three.
			dialog.smallButton = (Button) layout.findViewById(R.id.btn_fontsize_small);
			dialog.largeButton = (Button) layout.findViewById(R.id.btn_fontsize_large);
			dialog.normalButton = (Button) layout.findViewById(R.id.btn_fontsize_normal);
			if (this.smallClickListener != null) {
				dialog.smallButton.setOnClickListener(new SmallFontButtonClickListener(this, dialog));

			}
			if (this.largeClickListener != null) {
				dialog.largeButton.setOnClickListener(new LargeFontButtonClickListener(this, dialog));

			}
			if (this.normalClickListener != null) {
				dialog.normalButton.setOnClickListener(new NormalFontButtonClickListener(this, dialog));
			}
			dialog.setContentView(layout);
			// Touching outside closes the dialog without calling any of the size listeners.
			dialog.setCanceledOnTouchOutside(true);
			dialog.selectStyle(selectedStyle);
			return dialog;
		}

	}

	/**
	 * These hold the buttons of this dialog instance.
	 */
	private Button smallButton;
	private Button normalButton;
	private Button largeButton;

	public FontSizeDialog(Context context, int theme) {
		super(context, theme);
		ensureFontSizeValues(context);
	}

	/**
	 * Shared by every instance and filled once. It stays null until a dialog is constructed or
	 * ensureFontSizeValues runs, and both lookups below need it filled.
	 */
	private static String[] fontSizeValues;

	public static void ensureFontSizeValues(Context context) {
		if (null == fontSizeValues) {
			Resources res = context.getResources();
			fontSizeValues = res.getStringArray(R.array.pref_font_size_values);
		}
	}

	/**
	 * Style 0 is small, 1 is normal and 2 is large. The chosen button gets the pressed shape and
	 * the other two get the plain style. Any other value leaves all backgrounds as they are.
	 */
	final void selectStyle(int style) {
		switch (style) {
		case 0:
			smallButton.setBackgroundResource(R.drawable.shape_style0_pressed);
			normalButton.setBackgroundResource(R.drawable.btn_style0);
			largeButton.setBackgroundResource(R.drawable.btn_style0);
			break;
		case 1:
			smallButton.setBackgroundResource(R.drawable.btn_style0);
			normalButton.setBackgroundResource(R.drawable.shape_style0_pressed);
			largeButton.setBackgroundResource(R.drawable.btn_style0);
			break;
		case 2:
			smallButton.setBackgroundResource(R.drawable.btn_style0);
			normalButton.setBackgroundResource(R.drawable.btn_style0);
			largeButton.setBackgroundResource(R.drawable.shape_style0_pressed);
			break;
		default:
			break;
		}
	}

	/**
	 * The index is not range-checked, so a type outside the array's bounds throws.
	 */
	public static String getFontSizeValue(int type) {
		return fontSizeValues[type];
	}

	/**
	 * Linear search by string equality; for example, the string stored at index 1 returns 1. An
	 * unmatched or null input returns -1.
	 */
	public static int indexOfFontSizeValue(String appFontSize) {
		for (int i = 0; i < fontSizeValues.length; i++) {
			String value = fontSizeValues[i];
			if (value.equals(appFontSize)) {
				return i;
			}
		}
		return -1;
	}

}
