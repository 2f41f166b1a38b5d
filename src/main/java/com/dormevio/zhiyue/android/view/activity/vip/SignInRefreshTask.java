/*
 * Runnable that redraws the sign-in screen's time wheels: it reads four digits from the activity,
 * resets the wheels, then sets them to those digits.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class SignInRefreshTask implements Runnable {
    final VipSignInActivity activity;

    SignInRefreshTask(VipSignInActivity signInActivity) {
        activity = signInActivity;
    }

    @Override
    public void run() {
        Integer[] arrayOfInteger = activity.getTimeDigits();
        activity.resetTimeWheels();
        // The array must hold at least four entries, or indexing throws.
        activity.setTimeDigits(arrayOfInteger[0], arrayOfInteger[1], arrayOfInteger[2], arrayOfInteger[3]);
    }
}
