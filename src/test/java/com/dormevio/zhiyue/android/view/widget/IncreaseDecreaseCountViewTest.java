/*
 * Checks that IncreaseDecreaseCountView keeps its count between 0 and the maximum. Its plus and
 * minus buttons are disabled at those limits, and it reports every count to its handler. The plain
 * Application in @Config builds the view without the app's own application class.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Application;

import com.dormevio.zhiyue.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IncreaseDecreaseCountViewTest {

    @Test
    public void buttonsStepTheCountWithinZeroAndTheMaximum() {
        IncreaseDecreaseCountView view = new IncreaseDecreaseCountView(RuntimeEnvironment.getApplication());
        final List<Integer> counts = new ArrayList<Integer>();
        view.setCountHandler(new IncreaseDecreaseCountView.CountChangeHandler() {
            public void handle(int count) {
                counts.add(count);
            }
        });
        android.view.View plus = view.findViewById(R.id.btn_increase);
        android.view.View minus = view.findViewById(R.id.btn_decrease);
        // The count starts at 0, so decreasing is disabled from the start.
        assertEquals(0, view.getCount());
        assertFalse(minus.isEnabled());

        // With a maximum of 2, two plus clicks reach it and disable plus.
        view.setMaxCount(2);
        plus.performClick();
        plus.performClick();
        assertEquals(2, view.getCount());
        assertFalse(plus.isEnabled());
        assertTrue(minus.isEnabled());

        // setCount(5) is clamped to the maximum 2.
        view.setCount(5);
        assertEquals(2, view.getCount());
        minus.performClick();
        assertEquals(1, view.getCount());
        assertTrue(plus.isEnabled());
        // The handler got five reports: a 0 before the first click, 1 and 2 for the clicks, 2
        // again for the clamped setCount(5), and 1 for the minus click.
        assertEquals("[0, 1, 2, 2, 1]", counts.toString());
    }
}
