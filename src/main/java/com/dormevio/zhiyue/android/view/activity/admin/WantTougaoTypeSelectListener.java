/*
 * Applies a type picked in the sort popup to the activity, where the first argument is the parent
 * type and the second is the sub-type.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

class WantTougaoTypeSelectListener implements SortPopupWindow.SortSelectListener {
    final SecondHandWantTougaoActivity activity;

    WantTougaoTypeSelectListener(SecondHandWantTougaoActivity secondHandWantTougaoActivity) {
        this.activity = secondHandWantTougaoActivity;
    }

    @Override
    public void onSelected(IdNameMeta idNameMeta, IdNameMeta idNameMeta2) {
        // The sort view shows the sub-type name. The draft keeps the sub-type id as its type id,
        // and the parent's id and name as its parent type id and type name.
        this.activity.sortView.setText(idNameMeta2.getName());
        this.activity.draft3.setTypeId(idNameMeta2.getId());
        this.activity.draft3.setParentTypeId(idNameMeta.getId());
        this.activity.draft3.setTypeName(idNameMeta.getName());
        this.activity.draft3.setSubTypeName(idNameMeta2.getName());
    }
}
