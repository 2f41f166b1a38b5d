package com.dormevio.zhiyue.android.view.widget;

/**
 * Maps switch callbacks to SwitchView state codes: off sets 4, on sets 1.
 */
class SwitchViewListener implements com.dormevio.zhiyue.android.view.widget.SwitchView.SwitchListener {
    final SwitchView switchView;


    SwitchViewListener(SwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public void onSwitchOff() {
        switchView.setSwitchState(4);
    }

    @Override
    public void onSwitchOn() {
        switchView.setSwitchState(1);
    }
}
