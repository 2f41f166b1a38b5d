// Stand-in for android-wheel's WheelView: shows the adapter's items round the current one, dragged through, reporting changes.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Unlike android-wheel's WheelView, this one takes no scrolling listeners, so
 * OnWheelScrollListener is never called, and it has no fling or animated scroll.
 */
public class WheelView extends View {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final LinearLayout itemsLayout;
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private Drawable centerDrawable;
    private int[] shadowColors = {0xFF111111, 0x00AAAAAA, 0x00AAAAAA};
    private int itemHeight;
    private float scrollingOffset;
    private float lastTouchY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setWheelForeground(int resource) {
        centerDrawable = getResources().getDrawable(resource);
        invalidate();
    }

    public void setShadowColor(int start, int middle, int end) {
        shadowColors = new int[]{start, middle, end};
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void a(OnWheelChangedListener listener) {
        addChangingListener(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Only the unanimated form exists here; android-wheel also has setCurrentItem(index,
     * animated), which scrolls to the item.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = (index % count + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Lays out the items from half a wheel above the current one to half a wheel below it, one extra each side. */
    private void buildItems(int width) {
        itemsLayout.removeAllViews();
        int count = itemsCount();
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            int index = cyclic && count > 0 ? (i % count + count) % count : i;
            View item = count > 0 ? adapter.getItem(index, null, itemsLayout) : null;
            itemsLayout.addView(item != null ? item : new View(getContext()),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemsLayout.measure(widthSpec, heightSpec);
        int height = 0;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            height = Math.max(height, itemsLayout.getChildAt(i).getMeasuredHeight());
        }
        if (height == 0) {
            height = (int) (40 * getResources().getDisplayMetrics().density);
        }
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            itemsLayout.getChildAt(i).getLayoutParams().height = height;
        }
        itemsLayout.measure(widthSpec, heightSpec);
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        itemHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        buildItems(width);
        int desiredWidth = itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int desiredHeight = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (itemsCount() > 0) {
            buildItems(width - getPaddingLeft() - getPaddingRight());
            int half = visibleItems / 2 + 1;
            canvas.save();
            canvas.translate(getPaddingLeft(), height / 2f - itemHeight * half - itemHeight / 2f + scrollingOffset);
            itemsLayout.draw(canvas);
            canvas.restore();
        }
        int centerTop = height / 2 - itemHeight / 2;
        GradientDrawable top = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        top.setBounds(0, 0, width, centerTop);
        top.draw(canvas);
        GradientDrawable bottom = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
        bottom.setBounds(0, centerTop + itemHeight, width, height);
        bottom.draw(canvas);
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, centerTop, width, centerTop + itemHeight);
            centerDrawable.draw(canvas);
        }
    }

    private boolean canMove(int delta) {
        int count = itemsCount();
        return count > 0 && (cyclic || (currentItem + delta >= 0 && currentItem + delta < count));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0 || itemHeight == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollingOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                while (scrollingOffset > itemHeight / 2f && canMove(-1)) {
                    scrollingOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (scrollingOffset < -itemHeight / 2f && canMove(1)) {
                    scrollingOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                if ((scrollingOffset > 0 && !canMove(-1)) || (scrollingOffset < 0 && !canMove(1))) {
                    scrollingOffset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the partial offset drops to zero at once; android-wheel instead
                // flings on and then scrolls the nearest item to the centre.
                scrollingOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
