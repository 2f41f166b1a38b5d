// Stand-in for BGARefreshLayout's refresh view holder (shortened name i): the header (fz), its states (fA-fE, c) and the footer.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class i {

    protected Context mContext;
    protected View oD;
    /** Background colour resource and drawable resource of the header, -1 when unset. */
    protected int px = -1;
    protected int py = -1;
    private final boolean loadingMoreEnabled;
    private View footer;

    public i(Context context, boolean loadingMoreEnabled) {
        this.mContext = context;
        this.loadingMoreEnabled = loadingMoreEnabled;
    }

    public abstract View fz();

    public abstract void fA();

    public abstract void fB();

    public abstract void fC();

    public abstract void fD();

    public abstract void fE();

    public abstract void c(float scale, int moveYDistance);

    View loadMoreFooter() {
        if (!loadingMoreEnabled) {
            return null;
        }
        if (footer == null) {
            TextView text = new TextView(mContext);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    mContext.getResources().getDisplayMetrics());
            text.setPadding(padding, padding, padding, padding);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.GRAY);
            text.setText("加载中...");
            footer = text;
        }
        return footer;
    }
}
