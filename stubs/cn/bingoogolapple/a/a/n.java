// Stand-in for BGABaseAdapter's RecyclerView view holder (shortened name n): the row (field is), reporting clicks to the adapter with the row's adapter position (header views count).
package cn.bingoogolapple.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class n extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final View is;
    final m adapter;
    final p helper;

    public n(m adapter, View itemView) {
        super(itemView);
        this.is = itemView;
        this.adapter = adapter;
        this.helper = new p(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        if (adapter.itemClickListener != null && position != RecyclerView.NO_POSITION) {
            adapter.itemClickListener.c(adapter.mRecyclerView, view, position);
        }
    }
}
