/*
 * Shows a bottom-anchored dialog with a grid of share targets and hands the tapped target, with
 * the share content, to the callback. The constructor turns the enabled platforms from BMPlatform
 * into a list of names, and onCreate then builds the layout. That list backs both the grid adapter
 * and the click handler, so a clicked position indexes it directly. A tap only triggers a share,
 * and closes the dialog, while the network is reported available.
 */
package com.lorvirex.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvirex.CustomStyle;
import com.lorvirex.common.util.DrawableUtil;
import com.lorvirex.common.util.NetworkUtil;
import com.lorvirex.share.ShareCallback;
import com.lorvirex.share.adapter.ShareGridAdapter;
import com.lorvirex.share.domain.BMPlatform;
import com.lorvirex.share.domain.ShareContent;

import java.util.ArrayList;
import java.util.List;

/**
 *  @ClassName: ShareDialog
 *  @Description: 分享按钮的UI对话框
 *   
 */
@NBSInstrumented
public class ShareDialog extends Dialog implements OnItemClickListener {

    protected Context context;
    /**
     * Names in the order BMPlatform.getOpenedShare returns them; read by the adapter and by
     * onItemClick with the same indices.
     */
    private ArrayList<String> platformNames;
    private ShareCallback callback;
    private ShareContent shareContent;
    /**
     * Picks the popup background color and is also passed to the adapter as its image directory
     * argument.
     */
    private String styleKey;

    public ShareDialog(Context context, ShareCallback callback, ShareContent shareContent, String styleKey) {
        super(context);
        this.platformNames = new ArrayList<String>();
        this.context = context;
        this.callback = callback;
        this.shareContent = shareContent;
        this.styleKey = styleKey;
        // A null or empty result leaves the list empty. Each listed case adds the name of its own
        // constant, so any constant with no case here is left out of the grid.
        List<BMPlatform> sharedPlatforms = BMPlatform.getOpenedShare();
        if (sharedPlatforms != null && sharedPlatforms.size() > 0) {
            for (BMPlatform temp : sharedPlatforms) {
                switch (temp) {
                    case PLATFORM_WXSESSION:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_WXSESSION));
                        break;
                    case PLATFORM_WXTIMELINE:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_WXTIMELINE));
                        break;
                    case PLATFORM_TENCENTWEIBO:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_TENCENTWEIBO));
                        break;
                    case PLATFORM_EMAIL:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_EMAIL));
                        break;
                    case PLATFORM_MESSAGE:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_MESSAGE));
                        break;
                    case PLATFORM_COPYLINK:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_COPYLINK));
                        break;
                    case PLATFORM_SINAWEIBO:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_SINAWEIBO));
                        break;
                    case PLATFORM_RENN:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_RENN));
                        break;
                    case PLATFORM_QQ:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_QQ));
                        break;
                    case PLATFORM_QZONE:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_QZONE));
                        break;
                    case PLATFORM_MORE_SHARE:
                        platformNames.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_MORE_SHARE));
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView, because Android requires window
        // features to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        // An empty BitmapDrawable replaces the default window background, so only the rounded grid
        // background shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        LinearLayout content = createContentView();
        setContentView(content);
    }

    private LinearLayout createContentView() {
        LinearLayout masterLayout= new LinearLayout(context);
        masterLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams contentLayoutParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same params object is reused for the grid below, so both get the 25 px top and
        // bottom margins.
        contentLayoutParam.setMargins(0, 25, 0, 25);
        masterLayout.setLayoutParams(contentLayoutParam);

        // Rounded rectangle with corner radius 15, filled with the style's popup background color.
        ShapeDrawable shapeDrawable = DrawableUtil.createRoundRectDrawable(
		   (float) 15,CustomStyle.getSocialPopUpBg(styleKey));

        GridView gridView = new GridView(context);
        // An empty selector drawable hides the default pressed highlight on grid cells.
        gridView.setSelector(new BitmapDrawable());
        // Columns are the platform count capped at three: two platforms give two columns, and five
        // give three columns over two rows.
        int columns = platformNames.size();
        if(columns<3){
        	gridView.setNumColumns(columns);
        }else{
        	gridView.setNumColumns(3);
        }
        gridView.setBackgroundDrawable(shapeDrawable);
        gridView.setLayoutParams(contentLayoutParam);
        gridView.setPadding(0, 40, 0, 40);
        // The adapter shares platformNames by reference, which keeps grid positions aligned with
        // the lookup in onItemClick.
        ShareGridAdapter adapter = new ShareGridAdapter(context, platformNames, styleKey);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        masterLayout.addView(gridView);

        return masterLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Enter and exit calls to the tracing engine bracket the handler so the whole click is
        // recorded.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // With no network nothing is shared and the dialog stays open. Otherwise the name at the
        // clicked position is mapped back to its BMPlatform and shared before dismissing.
        if (NetworkUtil.isNetworkAvailable(context)) {
	        callback.share(BMPlatform.getBMPlatformByName(platformNames.get(position)), shareContent);
	        dismiss();
        }
        NBSEventTraceEngine.onItemClickExit();
    }

}
