/*
 * Keeps a like icon and its count label in step for one item. The icon swaps between a normal and
 * an active drawable resource. The container's type picks how the count is written: a LinearLayout
 * gets the plain number, and a RelativeLayout goes through updateCount, which also sets margins
 * and caps large numbers. A zero or negative count shows "0" when showZero is set and empty text
 * otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

public class LikeView {
    final View container;
    final ImageView icon;
    final TextView countText;
    int normalIconRes;
    int activeIconRes;
    /**
     * Set only by the six-argument constructor, after reset() has already run in the five-argument
     * one.
     */
    boolean showZero = false;

    public LikeView(View container, ImageView icon, TextView countText, int normalIconRes, int activeIconRes) {
        super();
        this.container = container;
        this.icon = icon;
        this.countText = countText;
        this.normalIconRes = normalIconRes;
        this.activeIconRes = activeIconRes;
        // Starts on the normal icon when a count label is present.
        reset();
    }

    public LikeView(View container, ImageView icon, TextView countText, int normalIconRes, int activeIconRes,
                    boolean showZero) {
        this(container, icon, countText, normalIconRes, activeIconRes);
        this.showZero = showZero;
    }

    public void setVisibility(int visibility) {
        if (container != null)
            container.setVisibility(visibility);
        icon.setVisibility(visibility);
        countText.setVisibility(visibility);
    }

    public void setLikeCount(int count) {
        if (container != null && container instanceof LinearLayout) {
            if (countText != null)
                if (count > 0) {
                    countText.setText(count + "");
                } else {
                    if (showZero) {
                        countText.setText("0");
                    } else {
                        countText.setText("");
                    }
                }

        } else if (container != null && container instanceof RelativeLayout) {
            // 999999 is the cap passed on, so a count of 1000000 shows as "999999+".
            updateCount(count, 999999);
        }
    }

    /**
     * Counts from 1 to 9999 get a 23dp left margin. Larger counts get a 10dp margin and are
     * centered horizontally, and they show as maxCount plus "+" once they pass maxCount. Example
     * with maxCount 999999: 42 gives "42", 12345 gives "12345", and 1500000 gives "999999+".
     */
    public void updateCount(int totalCount, int maxCount) {// 超过上限时显示为上限+

        if (countText != null)
            if (totalCount > 0) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                if (totalCount > 0 && totalCount <= 9999) {
                    params.setMargins(DisplayUtils.dp2px(countText.getContext(), 23.0F), 0,
                            0, 0);
                    countText.setText("" + totalCount);
                } else {
                    params.setMargins(DisplayUtils.dp2px(countText.getContext(), 10.0F), 0,
                            0, 0);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    if (totalCount > maxCount) {
                        countText.setText(maxCount + "+");
                    } else {
                        countText.setText("" + totalCount);
                    }

                }
            } else {
                if (showZero) {
                    countText.setText("0");
                } else {
                    countText.setText("");
                }
            }
    }

    public void setActiveIcon() {
        if (countText != null)
            icon.setImageResource(activeIconRes);
        else
            icon.setImageResource(activeIconRes);
    }

    public void markLiked() {
        setActiveIcon();
    }

    /**
     * Returns the icon to the normal resource; setActiveIcon and markLiked switch it to the active
     * one.
     */
    public void reset() {
        if (countText != null)
            icon.setImageResource(normalIconRes);
    }

    public ImageView getIcon() {
        return icon;
    }

    public void setNormalIconRes(int normalIconRes) {
        this.normalIconRes = normalIconRes;
    }

    /**
     * Only stores the ids; the shown icon changes on the next reset or setActiveIcon call.
     */
    public void setIconRes(int normalIcon, int activeIcon) {
        this.normalIconRes = normalIcon;
        this.activeIconRes = activeIcon;
    }

}
