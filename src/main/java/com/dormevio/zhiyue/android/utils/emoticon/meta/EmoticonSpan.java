/*
 * An image span that draws an emoticon resource at a fixed square size, fetching its drawable
 * lazily from the registry's shared cache and keeping it afterwards.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class EmoticonSpan extends DynamicDrawableSpan {
	private final Context mContext;
	private final int resId;
	private final int mSize;
	private Drawable mDrawable;

	public EmoticonSpan(Context context, int resourceId, int size) {
		mContext = context;
		resId = resourceId;
		mSize = size;
	}

	@Override
	public Drawable getDrawable() {
		// A null result leaves the field null, so the next call retries.
		if (mDrawable == null)
			mDrawable = EmoticonRegistry.loadDrawable(mContext, resId, mSize);
		return mDrawable;
	}
}
