/*
 * Sentence-shaped input where the user types an amount into an edit field that sits inside the
 * first line of text. The first line is a spanned string whose fourth character is replaced by a
 * blank ImageSpan as wide as the gap plus the field. A second, smaller hint line is appended after
 * it. The field is laid over that blank using a left margin equal to the measured width of the
 * first three characters plus the gap, and a height of one text line. Both children share this
 * layout's 15dp padding, so their offsets line up.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.DigitsKeyListener;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

public class GrabEditText extends FrameLayout {

	private EditText editText;

	public GrabEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GrabEditText(Context context) {
		super(context);
		init();
	}

	private void init() {
		Context context = getContext();
		int padding_15 = DisplayUtils.dp2px(context, 15);
		int drawable_space = DisplayUtils.dp2px(context, 4);
		int editText_width = DisplayUtils.dp2px(context, 77);
		int textSize = getResources().getDimensionPixelSize(R.dimen.font_size_little_large);
		String text = "我就出0元红包，具体设置扔给" + ZhiyueApplication.getInstance().getCurrentAppName() + "帮我搞定";

		setPadding(padding_15, padding_15, padding_15, padding_15);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				new int[] { R.attr.cuttColorText, R.attr.cuttColorTextSub });
		int color_text = typedArray.getColor(0, 0x000000);
		int color_subtext = typedArray.getColor(1, 0x000000);
		typedArray.recycle();

		paint.setTextSize(textSize);
		Rect rect = new Rect();
		// Measures only the first three characters, the text before the blank, to find where the
		// blank starts; the glyph height becomes the blank's height.
		paint.getTextBounds(text, 0, 3, rect);
		float text_width_1_3 = rect.width();
		int text_height = rect.height();

		SpannableString upperText = new SpannableString(text);
		upperText.setSpan(new AbsoluteSizeSpan(textSize), 0, upperText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		upperText.setSpan(new ForegroundColorSpan(color_text), 0,
				upperText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Uses the solid colour background of this view when present, else a transparent colour.
		// The gap is painted in that colour so it looks empty.
		Drawable drawable = new ColorDrawable(getBackground() instanceof ColorDrawable
				? ((ColorDrawable) getBackground()).getColor() : Color.TRANSPARENT);
		// At density 2 the gap is 8px and the field 154px, so the blank is 162px wide. If the
		// first three characters measure 90px, the field's left margin is 98px and it covers the
		// blank's last 154px.
		drawable.setBounds(0, 0, drawable_space + editText_width, text_height);
		// Replaces the character at index 3 with the blank; ALIGN_BASELINE keeps it on the text
		// baseline.
		upperText.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 3,
				4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableString lowerText = new SpannableString("（填写的红包数额不能低于50元）");
		lowerText
				.setSpan(
						new AbsoluteSizeSpan(getResources()
								.getDimensionPixelSize(R.dimen.font_size_small2)),
						0, lowerText.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		lowerText.setSpan(new ForegroundColorSpan(color_subtext), 0,
				lowerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextColor(color_text);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(params);
		textView.append(upperText);
		textView.append(lowerText);
		// Line spacing is set before getLineHeight is read, so the field height includes the 1.4
		// multiplier.
		textView.setLineSpacing(0, 1.4f);

		int lineHeight = textView.getLineHeight();
		
		editText = new EditText(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				editText_width, lineHeight);
		layoutParams.leftMargin = (int) text_width_1_3 + drawable_space;
		editText.setLayoutParams(layoutParams);
		// Zero padding and top gravity keep the typed text within the one-line height.
		editText.setPadding(0, 0, 0, 0);
		editText.setBackgroundResource(R.drawable.grab_et_bg);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		editText.setTextColor(color_text);
		editText.setSingleLine();
		editText.setGravity(Gravity.TOP);
		// Decimal input: the key listener accepts digits and a single decimal point but no sign.
		editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
		editText.setKeyListener(new DigitsKeyListener(false, true));
		// Text changes go to a GrabTextWatcher that holds this view.
		editText.addTextChangedListener(new GrabTextWatcher(this));

		// The text is added first, so the field added after it draws on top.
		addView(textView);
		addView(editText);
		
	}

	public EditText getEditText() {
		return editText;

	}
}
