/*
 * An option-dialog callback for one second-hand post. When the chosen option view's tag is the
 * integer 0, it asks the fragment to change that post's trade status; any other option does
 * nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.view.activity.header.OptionDialog;

class SecondHandActionCallback implements OptionDialog.ClickActionCallback {
    final ArticleBvo articleBvo;
    final MySecondHandFragment fragment;

    SecondHandActionCallback(MySecondHandFragment mySecondHandFragment, ArticleBvo articleBvo) {
        this.fragment = mySecondHandFragment;
        this.articleBvo = articleBvo;
    }

    @Override
    public void onOptionSelected(View view) {
        // The tag must be an Integer: a tag of another type fails the cast, and a null tag fails
        // on unboxing.
        if (((Integer) view.getTag()).intValue() == 0) {
            this.fragment.changeTradeStatus(this.articleBvo);
        }
    }
}
