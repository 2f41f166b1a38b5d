// Stand-in for android-wheel's scroll listener; implementers use either the full names or the shortened b and c.
package kankan.wheel.widget;

public interface OnWheelScrollListener {

    /**
     * Abstract in android-wheel; here both callbacks pass to b and c, which are empty by default.
     */
    default void onScrollingStarted(WheelView wheel) {
        b(wheel);
    }

    default void onScrollingFinished(WheelView wheel) {
        c(wheel);
    }

    default void b(WheelView wheel) {
    }

    default void c(WheelView wheel) {
    }
}
