/*
 * Posted with a 3-second delay by ProductOrderClickListener. When it runs, it marks that click
 * listener selected and notifies the tab bar listener, which sees whatever lbs holds at that
 * moment.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

class LocationTimeoutTask implements Runnable {
    final ProductOrderClickListener owner;

    LocationTimeoutTask(ProductOrderClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.selected = true;
        if (this.owner.owner.listener != null)
            this.owner.owner.listener.onSelected();
    }
}
