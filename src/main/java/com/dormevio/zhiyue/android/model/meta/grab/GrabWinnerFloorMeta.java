/*
 * Serializable pair of strings, a bonus and a floors value, stored as text with no parsing or
 * validation.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabWinnerFloorMeta implements Serializable {

    String bonus;
    /**
     * Stored as a string, so any numeric reading is left to callers.
     */
    String floors;

    public GrabWinnerFloorMeta() {
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getFloors() {
        return floors;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }
}
