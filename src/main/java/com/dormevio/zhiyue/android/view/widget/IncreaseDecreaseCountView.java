/*
 * A quantity picker made of an EditText between increase and decrease buttons, with an optional
 * upper limit where -1 means none. Text changes go to CountTextWatcher, and clicks go to the two
 * click listeners, each built around this view. setCount and setMaxCount only write the text. The
 * count field changes only in updateButtons, which also notifies countHandler and switches the
 * buttons' enabled state and colour. checkCount tests a value against a limit and shows a toast
 * when it is exceeded.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

public class IncreaseDecreaseCountView extends LinearLayout {
    static final int BG_WHITE = Color.parseColor("#ffffff");
    static final int BG_GRAY = Color.parseColor("#D2D2D6");

    private ImageButton increaseButton;
    private ImageButton decreaseButton;
    EditText countEdit;
    private Context context;
    int count = 0;// 目前购买数
    int maxCount = -1;
    CountChangeHandler countHandler;
    OnCountChangeListener changeListener;

    public IncreaseDecreaseCountView(Context context) {
        this(context, null);
    }

    public IncreaseDecreaseCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Enabling restores only the buttons the current bounds allow: decrease when count is not 0,
     * and increase when there is no limit or count is below it. For example, count 0 with max 5
     * enables only increase. Disabling turns both buttons off unconditionally.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            if (count != 0) {
                this.decreaseButton.setEnabled(enabled);
            }
            if (maxCount == -1 || count < maxCount) {
                this.increaseButton.setEnabled(enabled);
            }
        } else {
            this.decreaseButton.setEnabled(enabled);
            this.increaseButton.setEnabled(enabled);
        }
        this.countEdit.setEnabled(enabled);
    }

    public IncreaseDecreaseCountView setCountHandler(CountChangeHandler countHandler) {
        this.countHandler = countHandler;
        return this;
    }

    /**
     * The layout is inflated into this LinearLayout, so the buttons and the edit field are its own
     * children.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(R.layout.increase_decrease_count_widget, this);
        increaseButton = (ImageButton) content.findViewById(R.id.btn_increase);
        decreaseButton = (ImageButton) content.findViewById(R.id.btn_decrease);
        countEdit = (EditText) content.findViewById(R.id.text_count);

        increaseButton.setOnClickListener(new IncreaseClickListener(this));
        decreaseButton.setOnClickListener(new DecreaseClickListener(this));
        countEdit.addTextChangedListener(new CountTextWatcher(this));

        // take the initial count from the input field
        setCount(Integer.parseInt(countEdit.getText().toString()));
    }

    public int getCount() {
        return count;
    }

    /**
     * Max count, -1 means no limit
     *
     * @param maxCount
     */
    public void setMaxCount(int maxCount) {
        // The limit is stored first. Only the text is clamped here: count 8 with max 5 writes "5",
        // while count 3 rewrites "3". The local variable shadows the field, so the field is
        // untouched.
        this.maxCount = maxCount;
        int count = this.count;
        if (maxCount != -1 && this.count > maxCount) {
            count = maxCount;
        }
        countEdit.setText(Integer.toString(count));
    }

    public void setCount(int count) {
        countEdit.setText(Integer.toString(count));
    }

    /**
     * The handler is called before the buttons change, with the count already stored. Only exactly
     * 0 or exactly maxCount disable a button; any other value, including one above the limit,
     * leaves both enabled.
     */
    final void updateButtons(int count) {
        this.count = count;
        // notify the count handler
        if (null != countHandler)
            countHandler.handle(count);

        if (count == 0) {
            increaseButton.setEnabled(true);
            increaseButton.setBackgroundColor(BG_WHITE);
            decreaseButton.setEnabled(false);
            decreaseButton.setBackgroundColor(BG_GRAY);
        } else if (maxCount != -1 && count == maxCount) {
            increaseButton.setEnabled(false);
            increaseButton.setBackgroundColor(BG_GRAY);
            decreaseButton.setEnabled(true);
            decreaseButton.setBackgroundColor(BG_WHITE);
        } else {
            increaseButton.setEnabled(true);
            increaseButton.setBackgroundColor(BG_WHITE);
            decreaseButton.setEnabled(true);
            decreaseButton.setBackgroundColor(BG_WHITE);
        }
    }

    /**
     * Returns true when skuCount is -1 or count is at most skuCount. For example, count 6 with
     * skuCount 5 shows the order-count toast and returns false.
     */
    final boolean checkCount(int count, int skuCount) {
        if (skuCount != -1 && count > skuCount) {
            ToastUtils.show(context, context.getString(R.string.order_count_notice));
            return false;
        }
        return true;
    }

    public interface CountChangeHandler {
        void handle(int count);
    }

    public interface OnCountChangeListener {
        void onCountChanged(String count);
    }

    public void setOnCountChangeListener(OnCountChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
