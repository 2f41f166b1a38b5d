package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Bottom popup with a cyclic wheel of IdNameMeta items. OK reports the centred item, and the
 * activity window is dimmed while shown.
 */
@NBSInstrumented
public class RadiusWheelPopup extends PopupWindow implements
        View.OnClickListener {
    Activity activity;

    private WheelView wheelView;
    private IdNameSelectListener listener;
    private List<IdNameMeta> items;

    public void setOnItemSelectedListener(IdNameSelectListener listener) {
        this.listener = listener;
    }

    public RadiusWheelPopup(Activity ctx) {
        super();
        activity = ctx;
        View contentView = ctx.getLayoutInflater().inflate(
                R.layout.pop_radius_wheel, null);
        initViews(contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background is needed for outside touches to dismiss the popup on older platform
        // versions; colour 0 keeps it transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.popupwindow_animation2);
    }

    private void initViews(View contentView) {
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        TextView submitBtn = (TextView) contentView.findViewById(R.id.btn_ok);
        wheelView = (WheelView) contentView.findViewById(R.id.wheel_radius);
        styleWheel(wheelView);
        cancelBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // Empty adapter until show supplies the real list.
        wheelView.setViewAdapter(new IdNameWheelAdapter(activity, new ArrayList<IdNameMeta>()));
        wheelView.setVisibleItems(5);
        wheelView.setCyclic(true);
    }

    private void styleWheel(WheelView wheelView) {
        wheelView.setWheelBackground(R.drawable.wheel_bg_holo);
        wheelView.setWheelForeground(R.drawable.wheel_val_holo);
        wheelView.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
    }

    public void show(View parent, ArrayList<IdNameMeta> objTypes) {
        // Calls while already showing are ignored and keep the old list.
        if (!RadiusWheelPopup.this.isShowing()) {
            this.items = objTypes;
            wheelView.setViewAdapter(new IdNameWheelAdapter(activity,objTypes));
            // Starts third from the end, e.g. 10 items select index 7.
            wheelView.setCurrentItem(objTypes.size() - 3);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Dims the window to 0.7; PopupDismissListener restores 1.0.
            lp.alpha = 0.7f;
            activity.getWindow().setAttributes(lp);
            setOnDismissListener(new PopupDismissListener(RadiusWheelPopup.this));
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Enter and exit bracket the click for the monitoring agent and must stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_cancel:
                RadiusWheelPopup.this.dismiss();
                break;
            case R.id.btn_ok:
                if (listener != null && wheelView.getCurrentItem() < items.size()) {
                    // items is the list from the last show, indexed by the wheel's current
                    // position.
                    listener.onItemSelected(items.get(wheelView.getCurrentItem()));
                }
                RadiusWheelPopup.this.dismiss();
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Text adapter over IdNameMeta. It yields null text for an out-of-range index or a null entry,
     * and a count of 0 for a null list.
     */
    class IdNameWheelAdapter extends AbstractWheelTextAdapter {
        public ArrayList<IdNameMeta> items;

        protected IdNameWheelAdapter(Context context, ArrayList<IdNameMeta> items) {
                super(context, R.layout.layout_wheel_text, 0);
                this.items = items;
                setItemTextResource(R.id.tv_wheel_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }
        @Override
        protected CharSequence getItemText(int index) {
            String text = null;
            if (items != null && index >= 0 && index < items.size()) {
                IdNameMeta item = items.get(index);
                if (item != null) {
                    text = item.getName();
                }
            }
            return text;
        }
        @Override
        public int getItemsCount() {
            return items == null ? 0 : items.size();
        }

    }

    public interface IdNameSelectListener {
        void onItemSelected(IdNameMeta data);
    }
}
