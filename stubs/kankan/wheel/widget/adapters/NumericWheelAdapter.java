// Stand-in for android-wheel's numeric adapter: the whole numbers from min to max, as text.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;

    /**
     * Unlike android-wheel, no format argument is taken; values print as plain decimals.
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return Integer.toString(minValue + index);
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }
}
