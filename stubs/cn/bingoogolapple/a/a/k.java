// Stand-in for BGABaseAdapter's item click listener (shortened name k): told the RecyclerView, the row and its data position.
package cn.bingoogolapple.a.a;

import android.view.View;
import android.view.ViewGroup;

public interface k {
    void c(ViewGroup parent, View itemView, int position);
}
