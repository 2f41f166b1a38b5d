// Stand-in for the RongCloud IM kit's row container: holds the view that an item provider builds.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import io.rong.imkit.widget.provider.IContainerItemProvider;

public class ProviderContainerView extends FrameLayout {

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View inflate(IContainerItemProvider provider) {
        removeAllViews();
        View view = provider.newView(getContext(), this);
        addView(view);
        return view;
    }
}
