package com.dormevio.zhiyue.android.feed;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

import java.util.ArrayList;

class RadiusSaveCallback implements com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback {
    final RadiusEditor owner;

    /**
     * Callback that saves the radius selected on the wheel once the radius
     * list has been loaded.
     * <p></p>
     * Parameters
     * ----------
     * owner : RadiusEditor
     *     The owning RadiusEditor instance.
     */
    RadiusSaveCallback(RadiusEditor owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        // The raw cast assumes the result is a list of IdNameMeta; elements of any other type fail
        // when they are read.
        onRadiusSaved(e, (ArrayList) result, count);
    }

    @Override
    public void onBegin() {

    }

    public void onRadiusSaved(Exception e, ArrayList<IdNameMeta> meta, int count) {
        // The index is checked against the size of the loaded list, because it comes from the
        // wheel and may be beyond the end of this list.
        if (meta != null && owner.picker.wheelView.getCurrentItem() < meta.size()) {
            IdNameMeta idNameMeta = meta.get(owner.picker.wheelView.getCurrentItem());
            if (idNameMeta != null) {
                String radius = idNameMeta.getId();
                owner.picker.serviceApi.saveRadius(radius, new RadiusResultCallback(this));
            }
        }
    }
}
