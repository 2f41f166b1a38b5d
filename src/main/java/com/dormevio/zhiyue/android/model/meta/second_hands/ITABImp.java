/*
 * Implements every ITAB switch as an empty method, so each call returns without effect. A subclass
 * can override only the switches it needs.
 */
package com.dormevio.zhiyue.android.model.meta.second_hands;

import com.dormevio.zhiyue.android.view.activity.region.FilterCondition;

public class ITABImp implements ITAB {
    @Override
    public void switch1(String orderkey,String  orderASC) {

    }

    @Override
    public void switch2(String qid, String d) {

    }

    @Override
    public void switch3(String stype, String sorttype) {

    }

    @Override
    public void switch4(int index, String title) {

    }

    @Override
    public void switch5(FilterCondition filterCondition) {

    }
}
