// Stand-in for the RongCloud IM kit's portrait view: shows the default portrait and fetches nothing.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * imageUri is ignored here, unlike the IM kit, which loads it.
     */
    public void setAvatar(String imageUri, int defaultResId) {
        setImageResource(defaultResId);
    }
}
