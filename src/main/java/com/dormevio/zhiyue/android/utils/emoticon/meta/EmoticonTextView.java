/*
 * A TextView whose setText runs every non-null text through EmoticonUtils.applyEmoticons on SDK 12
 * and above, so bracketed codes display as images at emoticonSize.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.system.SystemManagers;

public class EmoticonTextView extends TextView {

	private int emoticonSize;

	public EmoticonTextView(Context context) {
		super(context);
		init(null);
	}

	public EmoticonTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public EmoticonTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		if (attrs == null) {
			emoticonSize = (int) getTextSize();
		} else {
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.Emojicon);
			emoticonSize = (int) a.getDimension(0, getTextSize());
			a.recycle();
		}
		// The superclass constructor can set text before emoticonSize is assigned, so the text is
		// set again here to rebuild spans at the final size.
		setText(getText());
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Null text is ignored and the existing text stays. Non-null text is copied into a
		// SpannableStringBuilder so spans can be added without altering the caller's sequence.
		if (text != null) {
			if (SystemManagers.getSdkVersion() < 12) {
				super.setText(text, type);
			} else{
				SpannableStringBuilder ssb = new SpannableStringBuilder(text);
				EmoticonUtils.applyEmoticons(getContext(), ssb, emoticonSize);
				super.setText(ssb, type);
			}
		}
	}

}
