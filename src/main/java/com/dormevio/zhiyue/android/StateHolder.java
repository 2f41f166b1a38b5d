/*
 * Lazily created singleton holding one int state, which is -1 until setState is called.
 * getInstance creates the instance on first call and reuses it afterwards.
 */
package com.dormevio.zhiyue.android;

public class StateHolder {

    public static StateHolder instance = null;

    public  int state = -1;

    private StateHolder() {

    }

    public static StateHolder getInstance() {
        if (instance == null) {
            instance = new StateHolder();
        }
        return instance;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
