// Stand-in for android-wheel's text adapter: makes each item's view (a given layout, or a plain TextView) and sets its text.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {

    protected Context context;
    private final LayoutInflater inflater;
    private final int itemResource;
    private int itemTextResource;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, 0, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = itemResource != 0 ? inflater.inflate(itemResource, parent, false) : newTextView();
        }
        TextView textView = itemTextResource != 0 ? (TextView) convertView.findViewById(itemTextResource)
                : convertView instanceof TextView ? (TextView) convertView : null;
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
        }
        return convertView;
    }

    /**
     * The style is fixed here at 18sp, dark grey, with 8dp padding; android-wheel's adapter lets
     * setTextColor and setTextSize change it.
     */
    private TextView newTextView() {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        view.setPadding(padding, padding, padding, padding);
        view.setLines(1);
        return view;
    }
}
