/*
 * Static helpers for views: a cached child lookup, watchers and length filters for text fields,
 * sizing a list to its rows, keyboard control, text measuring and truncation, the loading overlay,
 * dial, call and SMS intents, and hidden indent characters. The attach helpers create this
 * package's watcher and listener classes. The phone formatter calls removeSpaces and countChar
 * from here.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.system.SystemManagers;

public class ViewUtils {

	// Looks up a child view, caching the result in the parent's tag
	public static <T extends View> T findCachedView(View parent, int id) {
		// The parent's tag must be unset or already hold this cache; any other tag object makes
		// this cast throw.
		SparseArray<View> cache = (SparseArray<View>) parent.getTag();
		if (cache == null) {
			cache = new SparseArray<View>();
			parent.setTag(cache);
		}
		View cached = cache.get(id);
		// A lookup that finds nothing stores null, so it is retried on the next call.
		if (cached == null) {
			cached = parent.findViewById(id);
			cache.put(id, cached);
		}
		return (T) cached;
	}
	public static void attachTextWatcher(final TextView tv) {
		tv.addTextChangedListener(new TextInputWatcher(tv));
	}
	public static void bindCharCount(final TextView editText, final TextView charCountText, final int maxLength, final Context context) {
		editText.addTextChangedListener(new CharCountTextWatcher(charCountText, context, editText, maxLength));
		// Sets the first label now, because the watcher only updates it after an edit. The length
		// filter keeps typed text within maxLength.
		charCountText.setText(String.format(context.getString(R.string.text_char_count_hint), String.valueOf(editText.getText().toString().length()), String.valueOf(maxLength)));
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}
	
	/**
	 * 
	 * @param edit
	 * @return 去除手机号码输入过程中的空格
	 * 
	 */
	public static String removeSpaces(String edit) {
		// Blank input returns an empty string rather than the input.
		if (StringUtils.isNotBlank(edit)) {
			edit = edit.replaceAll(" ", "");
		} else {
			edit = "";
		}
		return edit;
	}
	
	public static void attachPhoneFormatter(EditText editText) {
		editText.addTextChangedListener(new PhoneNumberFormatWatcher(editText));
	}
	
	/**
	 * Counts every occurrence of c; the phone formatter passes ' ' to count spaces.
	 */
	public static int countChar(String text, char c) {
		int n = 0;
		for (int i = 0; i < text.length(); i++) {
			if(text.charAt(i)==c)
				n++;
		}
		return n;
	}

	public static void limitInputLength(final TextView editText, final int length, final String name, final Context context) {
		editText.addTextChangedListener(new LengthLimitWatcher(editText, length, context, name));
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
	}

	/**
	 * 计算ListView的子项高度，重新确定ListView高度
	 *
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int height = 0;
		// Each row view is built fresh with no convert view and measured with unspecified size (0,
		// 0), so each row reports its natural height.
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);

			if (listItem != null) {
				listItem.measure(0, 0);
				height += listItem.getMeasuredHeight();
			}

		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows. For example, three 100 px rows with 2 px
		// dividers give 300 + 2 * 2 = 304.
		params.height = height + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	public static void toggleKeyboard(View view, Context context, boolean hide) {
		if (view == null || context == null)
			return;
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding passes the view's window token, so the view must be attached to a window.
		if (hide)
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		else
			imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	public static float measureTextWidth(float textSize, String text) {
		// A new TextPaint with only the size set, so the width uses the default typeface rather
		// than any view's typeface.
		TextPaint paint = new TextPaint();
		paint.setTextSize(textSize);

		float width = 0;
		if (StringUtils.isNotBlank(text)) {
			width = paint.measureText(text);
		}
		return width;
	}

	public static float measureViewTextWidth(TextView textView, String text) {
		TextPaint paint = textView.getPaint();

		float width = 0;
		if (StringUtils.isNotBlank(text)) {
			width = paint.measureText(text);
		}
		return width;
	}

	public static String truncateToWidth(TextView textView, String text, float width) {
		if (!StringUtils.isNotBlank(text))
			return "";

		// The first cut drops two characters, and each later cut drops one. For "abcdef" that is
		// too wide, it tries "abcd", then "abc", until the text fits.
		int truncatedNum = 1;
		int oriLength = text.length();
		float textWidth = measureViewTextWidth(textView, text);
		while (textWidth > width) {
			text = text.substring(0, oriLength - (++truncatedNum));
			textWidth = measureViewTextWidth(textView, text);
		}
		return text;
	}

	public static View getLoadingView(Activity activity) {
		// The activity's layout must contain loading_field (and loading_text for setLoadingText);
		// otherwise these helpers throw.
		return activity.findViewById(R.id.loading_field);
	}

	public static void showLoading(Activity activity) {
		getLoadingView(activity).setVisibility(View.VISIBLE);
	}

	public static void hideLoading(Activity activity) {
		getLoadingView(activity).setVisibility(View.GONE);
	}

	public static void setLoadingText(Activity activity, int resId) {
		TextView view = (TextView) activity.findViewById(R.id.loading_text);
		view.setText(resId);
	}

	public static void clearDrawingCache(TextView tv) {
		if (tv != null && tv.getDrawingCache() != null)
			tv.destroyDrawingCache();
	}

	/**
	 * number is parsed as a uri as given, so it needs its scheme, such as "tel:". ACTION_DIAL only
	 * opens the dialer, and any failure to start it becomes a toast.
	 */
	public static void dialNumber(Context context, String number) {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			Logger.d("ViewUtils", "call " + number);
			intent.setData(Uri.parse(number));
			context.startActivity(intent);
		} catch (Exception e) {
			ToastUtils.show(context, "无法调用拨号程序");
		}
	}

	/**
	 * Calls a plain phone number, as callNumber does for a "tel:" uri.
	 */
	public static void callPhone(Context context, String phone) {
		callNumber(context, "tel:" + phone);
	}

	/**
	 * ACTION_CALL places the call directly and needs the call permission. A refusal or a missing
	 * handler throws and is caught as a toast.
	 */
	public static void callNumber(Context context, String number) {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			Logger.d("ViewUtils", "call " + number);
			intent.setData(Uri.parse(number));
			context.startActivity(intent);
		} catch (Exception e) {
			ToastUtils.show(context, "无法拨打");
		}
	}

	/**
	 * Returns true once the messaging screen starts. If it cannot start, it shows a toast and
	 * returns false. The body goes in the sms_body extra.
	 */
	public static boolean sendSms(Context context, String number, String body) {
		try {
			Uri smsToUri = Uri.parse("smsto:" + number);

			Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			intent.putExtra("sms_body", body);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			ToastUtils.show(context, "无法调用短信程序");
			return false;
		}
	}

	public static void setMaxLinesWithEllipsis(TextView view, int lines) {
		// A count of 0 or below leaves the view unchanged, and the end ellipsis is set only above
		// SDK level 8.
		if (lines > 0) {
			view.setMaxLines(lines);
			if (SystemManagers.getSdkVersion() > 8) {
				view.setEllipsize(TextUtils.TruncateAt.END);
			}
		}
	}

	public static void attachKeyboardHider(final View view, final Context context) {
		view.setOnTouchListener(new KeyboardHideTouchListener(view, context));
	}

	public static void disableBriefly(View v) {
		// The delay is 3000 ms. The Handler binds to the calling thread's looper, so call this on
		// a thread that has one, such as the main thread.
		final int delay = 3 * 1000;
		v.setEnabled(false);
		new Handler().postDelayed(new ViewEnableRunnable(v), delay);
	}

	public static void attachInputWatcher(final TextView textView, final int maxLen, final int minLen) {
		textView.addTextChangedListener(new TextLengthWatcher(textView, maxLen, minLen));
	}

	public static void setMaxLength(TextView textView, int maxLen) {
		textView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLen) });
	}

	/**
	 * Returns false for a null field, null text or blank text.
	 */
	public static boolean hasText(EditText editText) {
		return editText != null && editText.getText() != null && StringUtils.isNotBlank(editText.getText().toString());
	}
	
	public static void setIndentedText(TextView textView, String text, int indents) {
		// indents + 1 placeholder characters are added in front, then made transparent and shrunk
		// to font_size_small2, so they take up space without showing. For example, indents 2 gives
		// three hidden characters spanning 0 to 3.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < indents + 1; i++)
			sb.append("缩");
		SpannableStringBuilder ssb = new SpannableStringBuilder(sb.toString() + text);
		ssb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, indents + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new AbsoluteSizeSpan(textView.getResources().getDimensionPixelSize(R.dimen.font_size_small2)), 0, indents + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		textView.setText(ssb);
	}
}
