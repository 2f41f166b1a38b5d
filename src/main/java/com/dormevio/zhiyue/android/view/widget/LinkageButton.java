/*
 * A Button that drives a linked view's visibility from its own. setLinkage chooses the linked view
 * and whether it copies the visibility or takes the opposite. init attaches a LinkageTextWatcher
 * built around this button.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 联动 Button: 可见性变化时同步设置被关联 View 的可见性
 *
 * @see #mirrorVisibility
 */
public class LinkageButton extends Button {
    private View linkedView;
    private boolean mirrorVisibility = false;

    public LinkageButton(Context context) {
        super(context);
        init();
    }

    public LinkageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinkageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        addTextChangedListener(new LinkageTextWatcher(this));
    }

    /**
     * @param linkedView
     * @param mirrorVisibility Button 状态同步
     */
    public void setLinkage(View linkedView, boolean mirrorVisibility) {
        this.linkedView = linkedView;
        this.mirrorVisibility = mirrorVisibility;
    }

    /**
     * With mirrorVisibility false, VISIBLE makes the linked view GONE, and INVISIBLE or GONE makes
     * it VISIBLE. The linked view changes before this button. Calls made before setLinkage,
     * including any during construction, skip it because linkedView is null.
     */
    @Override
    public void setVisibility(int visibility) {
        if (linkedView != null) {
            linkedView.setVisibility(mirrorVisibility ? visibility : visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        super.setVisibility(visibility);
    }

}
