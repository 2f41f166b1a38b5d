/*
 * Shows a full-screen dialog that pages through a list of image drafts, starting at a given index.
 * show builds the dialog around an inflated root layout, and setupPager places an ImagePager
 * inside that root. Listeners close the dialog on a tap on the root or on an image, and they
 * recycle the view's bitmaps once the dialog is dismissed. The context must be an Activity,
 * because both methods cast it to one.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.List;

public class ImageDialog {

	/**
	 * Optional extra button for the dialog: getText supplies the contact text shown over the
	 * images, and onClick runs when that text is tapped.
	 */
	public static interface DialogAction {
		void onClick();
		String getText();
	}
	
	public static void show(Context context, LayoutInflater inflater, List<ImageDraftImpl> objs, int currentItemNo, DialogAction action) {
		final Dialog dialog = new Dialog(context, R.style.order_good_dialog);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		final View view = inflater.inflate(R.layout.layout_none, null);
		// The pager is built and added to the root before the content view is set, so the root
		// already holds it when the dialog shows.
		setupPager(context, dialog, view, objs, currentItemNo, action);
		view.findViewById(R.id.lay_root).setOnClickListener(new ImageDialogDismissListener(dialog));
		// Recycles the bitmaps under the root view whenever the dialog goes away, whether a tap on
		// the root or an image closed it.
		dialog.setOnDismissListener(new ViewRecycleOnDismissListener(view));
		Window win = dialog.getWindow();
		// The display size in pixels sets both the root's minimum size and the window width, so
		// the dialog covers the whole screen.
		Display defaultDisplay = ((Activity)context).getWindowManager().getDefaultDisplay();
		((LinearLayout) view.findViewById(R.id.lay_root))
				.setMinimumHeight(defaultDisplay.getHeight());
		((LinearLayout) view.findViewById(R.id.lay_root))
				.setMinimumWidth(defaultDisplay.getWidth());
		dialog.setContentView(view);
		// Outside touches do not close the dialog; it closes only through the root or image tap
		// listeners.
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = defaultDisplay.getWidth();
		win.setAttributes(lp);
		dialog.show();
	}

	private static void setupPager(Context context, Dialog dialog, View container, List<ImageDraftImpl> objs, int currentItemNo, DialogAction action) {
		ZhiyueApplication app = (ZhiyueApplication)((Activity)context).getApplication();
		int sw = app.getDisplayMetrics().widthPixels;
		int sh = app.getDisplayMetrics().heightPixels;
		
		LinearLayout parent = (LinearLayout) container.findViewById(R.id.lay_root);
		// The pager is sized to the full display width and height taken from the application's
		// display metrics.
		ImagePager pagerView = new ImagePager(context, sw, sh, app.getImageDisplay(), action == null ? null : action.getText(), 
				new DialogPagerListener(dialog, action));
		
		// Converts 25 dp to pixels; for example, a density of 2.0 gives an indicator strip 50 px
		// high.
		pagerView.setIndicatorHeight((int) (app.getDisplayMetrics().density * 25.0F));
		pagerView.setData(objs);
		// This must come after setData, because setData moves the pager back to page 0 through
		// updateIndicators whenever the list changed.
		pagerView.setCurrentItem(currentItemNo);
		parent.addView(pagerView.getRootView());
	}
	
}
