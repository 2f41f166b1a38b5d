package com.dormevio.zhiyue.android.feed;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Listener for managing the behavior of two mutually exclusive radio buttons.
 * <p></p>
 * This class ensures that only one of the two provided radio buttons can be
 * selected at a time. When one radio button is checked, the other is
 * automatically unchecked.
 */
public class MutualRadioListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Either button may be null; binding skips a null button, but a click on the other one then
     * fails when unchecking it.
     */
    private RadioButton firstButton;
    private RadioButton secondButton;

    /**
     * Interface for callbacks to be invoked when one of the radio buttons is
     * selected.
     */
    public interface SelectionListener {
        /**
         * Called when the first radio button is selected.
         */
        void onFirstSelected();

        /**
         * Called when the second radio button is selected.
         */
        void onSecondSelected();
    }

    private SelectionListener listener;
    
    /**
     * Constructor
     * <p></p>
     * Parameters
     * ----------
     * firstButton : RadioButton
     *     The first radio button in the pair.
     * secondButton : RadioButton
     *     The second radio button in the pair.
     */
    public MutualRadioListener(RadioButton firstButton, RadioButton secondButton) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        // Binding in the constructor replaces any checked-change listener already set on either
        // button.
        bindListeners();
    }
    
    /**
     * Sets a listener to be called when one of the radio buttons is selected.
     * <p></p>
     * Parameters
     * ----------
     * listener : SelectionListener
     *     The listener to be notified of radio button selections.
     */
    
    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Sets this listener as the change listener for both radio buttons.
     */
    private void bindListeners() {
        if (firstButton != null) {
            firstButton.setOnCheckedChangeListener(this);
        }
        if (secondButton != null) {
            secondButton.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Called when the checked state of either radio button changes.
     * <p></p>
     * When one button is checked, this method unchecks the other and calls
     * the appropriate method on the registered `SelectionListener`.
     * <p></p>
     * Parameters
     * ----------
     * compoundButton : CompoundButton
     *     The radio button whose checked state has changed.
     * isChecked : boolean
     *     Whether the radio button is now checked or unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only a change to checked acts; unchecking the other button fires this method again with
        // isChecked false, which does nothing, so there is no loop.
        if (compoundButton == firstButton && isChecked) {
            secondButton.setChecked(false);
            if (listener != null) {
                // The selection callback runs after the other button is unchecked, so both buttons
                // already show the new state when it is called.
                listener.onFirstSelected();
            }
        }
        if (compoundButton == secondButton && isChecked) {
            firstButton.setChecked(false);
            if (listener != null) {
                listener.onSecondSelected();
            }
        }
    }
}
